/*
 * Process-wide mutable state for the SDK: static fields hold app configuration, device details and
 * login flags. GarmeVikHttpParams reads many of these fields into every request and signs with
 * appKey, so they need values before any request is built. Unassigned fields keep Java defaults:
 * strings null, booleans false and ints 0. device_type and sdk_version start with preset values.
 */
package garmevik.jedigames.platform;

public class GarmeVikSDKBean {
	
	public static String  appKey;
	public static String  gameID;
	public static String  line_appid;
	public static String  channel_name;
	public static String  google_client_id;
	public static int charge_type_gate;
	public static String language;
	public static String packageId;
	public static String androidID;
	public static int device_type = 1;
	public static String imei;
	public static String device_os;
	public static String device_system;
	public static String sdk_version = "2.5.1";//SDK version
	public static String device_factory;
	public static String device_screen;
	public static String uuid;
	public static String google_adid;
	public static String serial;
	public static String ip;
	public static String net_work;
	public static String mac;
	public static String device_num;
	public static boolean loginFacebook;
	public static boolean loginPreFacebook;
	public static boolean isBindFacebook;
	public static boolean bindFacebook;
	public static boolean isBindGoogle;
	public static String payDebug;
	public static String oneStore_pay;
	public static String is_channel_open;
	public static String is_hide_line_login;
	public static String isFirstOpen;
}
