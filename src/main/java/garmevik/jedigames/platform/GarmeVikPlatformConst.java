/*
 * Holds the server endpoints and POST field names the SDK uses. Most URLs are built from URL_HOST,
 * which is read once from the system property garmevik.url_host when the class loads, with a
 * built-in fallback. Because of that, changing the property later does not change these strings.
 * The final constants are fixed, while the non-final static ones can be reassigned at run time.
 */
package garmevik.jedigames.platform;

public class GarmeVikPlatformConst {
	public static final String URL_HOST = System.getProperty("garmevik.url_host", "https://api.example");

	public static final String URL_GUEST_REGISTER = URL_HOST + "/api/user/register_guest";
	
	public static final String URL_FIRST_UP = URL_HOST + "/api/user/first_up";

	public static final String URL_PHONE_CODE = URL_HOST + "/api/user/email_code";

	public static final String URL_FOUND_PASSWORD = URL_HOST + "/api/user/found";

	public static final String URL_REGISTER_ACCOUNT = URL_HOST + "/api/user/register_account";
	
	public static final String URL_LINE_LOGIN = URL_HOST + "/api/user/login_line";
	
	public static final String URL_GOOGLE_LOGIN = URL_HOST + "/api/user/login_google";
	
	public static final String URL_FACE_BOOK_LOGIN = URL_HOST + "/api/user/login_fb";
	
	//绑定邮箱 
	public static final String URL_BIND_PHONE = URL_HOST + "/api/user/bind_email";
	
	public static final String URL_GOOGLE_CALLBACK = URL_HOST + "/api/pay/callback_google";
	
	/**
	 * Reads the same property as URL_HOST but falls back to its own default host, so it shares
	 * URL_HOST's host only when the property is set.
	 */
	public static final String URL_ONESTORE_CALLBACK = System.getProperty("garmevik.url_host", "http://10.0.0.33:8005") + "/api/pay/callback_onestore";
	
	/**
	 * From here on the fields are not final and can be reassigned at run time; their starting
	 * values are still derived from URL_HOST at class load.
	 */
	public static String URL_THIRD_FACEBOOK_LOGIN = URL_HOST + "/api/login/fb";
	
	public static String URL_THIRD_GOOGLE_LOGIN = URL_HOST + "/api/login/google";
	
	public static String URL_CREATE_ORDER = URL_HOST + "/api/pay/create";
	
	public static String URL_ERROR = URL_HOST + "/api/log/error";

	public static String URL_FACEBOOK_CORRELATION = URL_HOST + "/api/bind/fb";
	public static String URL_LINE_CORRELATION = URL_HOST + "/api/bind/line";
	public static String URL_GOOGLE_CORRELATION = URL_HOST + "/api/bind/google";
	public static String URL_LOGIN = URL_HOST + "/api/user/login";

	/**
	 * These two links do not depend on URL_HOST or the system property.
	 */
	public static String URL_PRIVACY = "https://games.example/privacy_policy";
	public static String URL_AGREEMENT = "https://games.example/terms_of_service";
	
	/**
	 * Field names for POST bodies.
	 */
	public static String URL_POST_FIELDS_KEY_ACCOUNT = "account";
	public static String URL_POST_FIELDS_KEY_TOKEN = "token";
	public static String URL_POST_FIELDS_KEY_UID = "uid";
	public static String URL_POST_FIELDS_KEY_APP_KEY = "app_key";
	public static String URL_POST_FIELDS_KEY_APP_ID = "app_id";
	public static String URL_POST_FIELDS_KEY_CHANNEL = "channel";
	public static String URL_POST_FIELDS_KEY_FUNC = "func";
}
