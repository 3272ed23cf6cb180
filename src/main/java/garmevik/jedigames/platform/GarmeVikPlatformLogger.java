/*
 * Writes debug logs under the tag garmevik, but only after setDebug(true); logging is off by
 * default.
 */
package garmevik.jedigames.platform;

import android.util.Log;

public class GarmeVikPlatformLogger {
	private static boolean debug;

	public static void setDebug(boolean isDebug) {
		debug = isDebug;
	}

	public static void doLogger(String msg) {
		if (debug) {
			Log.d("garmevik", msg);
		}
	}
}
