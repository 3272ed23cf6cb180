/*
 * Wraps the login data object and reads each field as text on demand.
 */
package garmevik.jedigames.platform;

import org.json.JSONObject;

/**
 * The logged-in user, read from the server's login data. A field the server left out gives null.
 */
public class GarmeVikUserInfo {
	private JSONObject data;

	public GarmeVikUserInfo(JSONObject data) {
		this.data = data;
	}

	private String get(String key) {
		// isNull covers both an absent key and a JSON null; other values come back as text, e.g.
		// is_bind_fb 1 gives "1".
		return data.isNull(key) ? null : data.optString(key);
	}

	public String getUserId() {
		return get("user_id");
	}

	public String getUserToken() {
		return get("token");
	}

	public String getUserNickName() {
		return get("nickname");
	}

	public String getHeadurl() {
		return get("headurl");
	}

	public String getTime() {
		return get("time");
	}

	public String getSign() {
		return get("sign");
	}

	public String getIsBindFB() {
		return get("is_bind_fb");
	}

	public String getIsBindGoogle() {
		return get("is_bind_google");
	}

	public String getUserAccount() {
		return get("account");
	}

	@Override
	public String toString() {
		// Returns the whole login object as JSON text.
		return data.toString();
	}
}
