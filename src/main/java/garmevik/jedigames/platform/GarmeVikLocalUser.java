/*
 * Keeps the last account and password in the GarmeVik_SDK_USER preferences and mirrors them in two
 * static fields that other code reads directly.
 */
package garmevik.jedigames.platform;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The account last logged in on this device.
 */
public class GarmeVikLocalUser {
	public static String sLastLoginAccount;
	public static String sLastLoginPwd;

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("GarmeVik_SDK_USER", Context.MODE_PRIVATE);
	}

	/**
	 * Loads the stored account; true when there is one.
	 */
	public static boolean readLocalUser(Context context) {
		// Missing keys read as empty strings, so a fresh install returns false.
		sLastLoginAccount = prefs(context).getString("account", "");
		sLastLoginPwd = prefs(context).getString("password", "");
		return !TextUtils.isEmpty(sLastLoginAccount);
	}

	public static void writeLocalUser(Context context, String account, String pwd) {
		// commit writes synchronously, before the static fields change.
		prefs(context).edit().putString("account", account).putString("password", pwd).commit();
		sLastLoginAccount = account;
		sLastLoginPwd = pwd;
	}
}
