/*
 * Receives a payment's result code and message; ONE store delivers 0 or 1.
 */
package garmevik.jedigames.platform;

public interface GarmeVikPayCallback {
	public void callback(int code, String msg);
}
