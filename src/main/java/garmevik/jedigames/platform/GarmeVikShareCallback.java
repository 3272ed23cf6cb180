/*
 * Receives the outcome of a share as a single integer code.
 */
package garmevik.jedigames.platform;

public interface GarmeVikShareCallback {
	public void callback(int code);
}
