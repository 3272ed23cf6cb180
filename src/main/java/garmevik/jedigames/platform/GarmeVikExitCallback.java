/*
 * Tells the game the outcome of an exit request, with a code and a message.
 */
package garmevik.jedigames.platform;

public interface GarmeVikExitCallback {
	public void onExit(int code, String msg);
}
