/*
 * Reads and writes typed values in the GarmeVik_SDK preferences, picking the typed getter or
 * putter from the value's runtime class. delTradeNo builds on both to keep a JSON array of trades
 * under the key "trade".
 */
package garmevik.jedigames.platform;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

public class GarmeVikSharedPreferencesUtils {

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("GarmeVik_SDK", Context.MODE_PRIVATE);
	}

	/**
	 * Reads a value of the default's type.
	 */
	public static Object getParam(Context context, String key, Object defaultObject) {
		SharedPreferences sp = prefs(context);
		if (defaultObject instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defaultObject);
		} else if (defaultObject instanceof Integer) {
			return sp.getInt(key, (Integer) defaultObject);
		} else if (defaultObject instanceof Long) {
			return sp.getLong(key, (Long) defaultObject);
		} else if (defaultObject instanceof Float) {
			return sp.getFloat(key, (Float) defaultObject);
		}
		// Any other default is cast to String, so a non-String default throws ClassCastException,
		// and a null default returns null for a missing key.
		return sp.getString(key, (String) defaultObject);
	}

	/**
	 * Writes a value by its type.
	 */
	public static void setParam(Context context, String key, Object object) {
		SharedPreferences.Editor editor = prefs(context).edit();
		if (object instanceof Boolean) {
			editor.putBoolean(key, (Boolean) object);
		} else if (object instanceof Integer) {
			editor.putInt(key, (Integer) object);
		} else if (object instanceof Long) {
			editor.putLong(key, (Long) object);
		} else if (object instanceof Float) {
			editor.putFloat(key, (Float) object);
		} else {
			// A null value goes through putString, which removes the key.
			editor.putString(key, (String) object);
		}
		// commit writes the file synchronously before returning.
		editor.commit();
	}

	/**
	 * Removes the trade from the lost trades stored under "trade".
	 */
	public static void delTradeNo(Context context, String tradeNo) {
		String stored = (String) getParam(context, "trade", "");
		if (stored.isEmpty()) {
			return;
		}
		try {
			JSONArray trades = new JSONArray(stored);
			JSONArray kept = new JSONArray();
			for (int i = 0; i < trades.length(); i++) {
				// Every entry with that tradeNo is dropped; for example, [{tradeNo:A},{tradeNo:B}]
				// minus A stores [{tradeNo:B}].
				if (!trades.getJSONObject(i).optString("tradeNo").equals(tradeNo)) {
					kept.put(trades.getJSONObject(i));
				}
			}
			setParam(context, "trade", kept.toString());
		} catch (JSONException e) {
			// Stored text that cannot be parsed is left unchanged.
			e.printStackTrace();
		}
	}
}
