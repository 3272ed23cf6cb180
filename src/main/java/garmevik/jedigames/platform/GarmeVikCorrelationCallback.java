package garmevik.jedigames.platform;

/**
 * Receives a third-party login or bind: the status and the server's raw reply.
 */
public interface GarmeVikCorrelationCallback {
	public void result(int accountStatus, String originStr);
}
