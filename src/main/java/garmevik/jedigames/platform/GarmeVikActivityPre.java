package garmevik.jedigames.platform;

import android.content.Context;

/**
 * The login dialog shown before the game's own login.
 */
public class GarmeVikActivityPre extends GarmeVikActivityLogin {

    public GarmeVikActivityPre(Context context) {
        super(context);
    }
}
