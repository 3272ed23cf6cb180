/*
 * Reports whether an authorization succeeded, as a single true or false.
 */
package garmevik.jedigames.platform;

public interface GarmeVikAuthorizeCallback {
	public void authorize(boolean result);
}
