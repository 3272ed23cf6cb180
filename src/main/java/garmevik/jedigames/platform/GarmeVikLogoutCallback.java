/*
 * Callback pair through which the platform reports logout success or failure.
 */
package garmevik.jedigames.platform;

public interface GarmeVikLogoutCallback {
	public void onSuccess();

	public void onFail();
}
