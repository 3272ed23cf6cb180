package garmevik.jedigames.platform;

import android.content.Context;

/**
 * Looks resources up by name in the app's own package.
 */
public class GarmeVikRESFinder {

	public static int getId(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
