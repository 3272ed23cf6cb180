/*
 * Sends one form-encoded POST per call, with ten-second connect and read timeouts, and reads the
 * whole body as UTF-8. Only status 200 goes to onSuccess; other statuses and transport failures go
 * to onError.
 */
package garmevik.jedigames.platform;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a form to the SDK server on a new worker thread, and calls back on that thread.
 */
public class GarmeVikHttpRequest {

	public static void doPost(Context context, final String url, final String params, final GarmeVikRequestCallback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String body;
					int status;
					try {
						HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
						conn.setRequestMethod("POST");
						conn.setConnectTimeout(10000);
						conn.setReadTimeout(10000);
						conn.setDoOutput(true);
						conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
						OutputStream out = conn.getOutputStream();
						out.write(params.getBytes("UTF-8"));
						out.close();
						status = conn.getResponseCode();
						// At status 400 and above the body comes from the error stream, which can
						// be null; the loop then reads nothing and body stays empty.
						InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
						ByteArrayOutputStream bytes = new ByteArrayOutputStream();
						byte[] buffer = new byte[4096];
						for (int n; in != null && (n = in.read(buffer)) != -1; ) {
							bytes.write(buffer, 0, n);
						}
						body = bytes.toString("UTF-8");
					} catch (Exception e) {
						callback.onError(e.toString());
						return;
					}
					if (status == HttpURLConnection.HTTP_OK) {
						callback.onSuccess(body);
					} else {
						// For example, a 201 reply counts as an error and is reported as "HTTP 201
						// " followed by its body.
						callback.onError("HTTP " + status + " " + body);
					}
				} catch (JSONException e) {
					// A JSONException thrown by either callback ends here in the log, and nothing
					// more is sent to the callback.
					Log.e("garmevik", "reply of " + url, e);
				}
			}
		}).start();
	}
}
