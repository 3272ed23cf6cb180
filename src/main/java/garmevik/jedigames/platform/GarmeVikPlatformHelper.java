package garmevik.jedigames.platform;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class GarmeVikPlatformHelper {

	/**
	 * Shows the toast on the UI thread; any thread may call this.
	 */
	public static void showToast(final Context context, final String msg) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public static Dialog createLoadingDialog(Context context, String msg) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(msg);
		dialog.setCancelable(false);
		return dialog;
	}

	/**
	 * The CHANNEL_NAME meta-data, which GarmeVikApplication reads at start.
	 */
	public static String getChannel(Context context) {
		return GarmeVikSDKBean.channel_name;
	}
}
