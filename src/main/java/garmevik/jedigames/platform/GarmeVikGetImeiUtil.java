/*
 * Reads device identifiers from TelephonyManager and turns a null result or a thrown exception
 * into an empty string, so callers get text rather than null.
 */
package garmevik.jedigames.platform;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The phone's IMEI and MEID. Without the phone permission they come back empty.
 */
public class GarmeVikGetImeiUtil {

	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	private static String orEmpty(String value) {
		return value == null ? "" : value;
	}

	public static String getImei1(Context context) {
		try {
			// getImei takes a slot index: 0 is the first SIM slot and 1 is the second.
			return orEmpty(telephony(context).getImei(0));
		} catch (Exception e) {
			return "";
		}
	}

	public static String getImei2(Context context) {
		try {
			return orEmpty(telephony(context).getImei(1));
		} catch (Exception e) {
			return "";
		}
	}

	public static String getMeid(Context context) {
		try {
			return orEmpty(telephony(context).getMeid());
		} catch (Exception e) {
			return "";
		}
	}
}
