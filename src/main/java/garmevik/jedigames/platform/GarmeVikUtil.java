package garmevik.jedigames.platform;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

/**
 * Device facts for the server. A value that the system refuses comes back empty.
 */
public class GarmeVikUtil {

	public static String getLocalMacAddress(Context context) {
		try {
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			String mac = wifi.getConnectionInfo().getMacAddress();
			return mac == null ? "" : mac;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * The first IPv4 address that is not a loopback one.
	 */
	public static String getPhoneIp() {
		try {
			for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(nif.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static String getSerialNumber() {
		try {
			return Build.getSerial();
		} catch (Exception e) {
			return "";
		}
	}

	public static String getAndroidID(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	/**
	 * A device id made from the build's fields, the same on every start of this device.
	 */
	public static String getUniquePsuedoID() {
		String build = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
		return new UUID(build.hashCode(), Build.FINGERPRINT.hashCode()).toString();
	}

	public static String getSystemModel() {
		return Build.MODEL;
	}

	public static String getSystemVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getDeviceBrand() {
		return Build.BRAND;
	}

	/**
	 * The screen as width*height in pixels.
	 */
	public static String getScreenSize(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return metrics.widthPixels + "*" + metrics.heightPixels;
	}

	/**
	 * "wifi", "mobile", or empty without a network.
	 */
	public static String isWifiOrMobile(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			if (info == null || !info.isConnected()) {
				return "";
			}
			return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
		} catch (Exception e) {
			return "";
		}
	}
}
