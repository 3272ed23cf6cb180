package garmevik.jedigames.platform;

import java.util.Map;

/**
 * Receives a login: the code, the user and the extra fields for the game.
 */
public interface GarmeVikCallback {
	public void callback(int code, GarmeVikUserInfo userInfo, Map<String, Object> map);
}
