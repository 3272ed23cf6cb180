/*
 * Shortcuts that resolve a layout, view or string by name through GarmeVikRESFinder.
 */
package garmevik.jedigames.platform;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class GarmeVikResourcesManager {

	public static int getLayoutId(Context context, String name) {
		return GarmeVikRESFinder.getId(context, "layout", name);
	}

	public static View getViewTypeId(Activity activity, String name) {
		return activity.findViewById(GarmeVikRESFinder.getId(activity, "id", name));
	}

	public static String getString(Context context, String name) {
		// An unknown name resolves to id 0, and getString then throws Resources.NotFoundException.
		return context.getString(GarmeVikRESFinder.getId(context, "string", name));
	}
}
