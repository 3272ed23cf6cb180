package garmevik.jedigames.platform;

import org.json.JSONException;

/**
 * Receives a server reply on the request's worker thread.
 */
public interface GarmeVikRequestCallback {
	public void onSuccess(String info) throws JSONException;

	public void onError(String errorMsg) throws JSONException;
}
