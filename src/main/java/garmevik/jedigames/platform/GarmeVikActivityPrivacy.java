/*
 * Shows the privacy page in a full-screen WebView, with a loading dialog up until the page
 * finishes and a close button that ends the activity. Each page start restarts a countdown. If the
 * WebView's progress is still under 100 after 20 seconds, the dialog is dismissed, a toast is
 * shown and the activity finishes. onPageFinished, the timer and onDestroy all dismiss the same
 * shared dialog.
 */
package garmevik.jedigames.platform;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import java.util.Timer;
import java.util.TimerTask;

public class GarmeVikActivityPrivacy extends Activity {

	private WebView mWebView;
	private Dialog mDialog;

	/**
	 * Delay before the first progress check: 20 * 1000 = 20000 ms, i.e. 20 seconds.
	 */
	private long mTimeout = 20 * 1000;
	/**
	 * Countdown for the current page load; onPageStarted replaces it each time a page starts.
	 */
	private Timer mTimer = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(GarmeVikResourcesManager.getLayoutId(this, "garmevik_activity_agreement"));

		Button btn_close = (Button) GarmeVikResourcesManager.getViewTypeId(this, "jd_btnClose");
		btn_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		mWebView = (WebView) GarmeVikResourcesManager.getViewTypeId(this, "jd_webView1");

		/**
		 * WebView setting
		 */
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setUseWideViewPort(true); //设置此属性，可任意比例缩放
		mWebView.getSettings().setLoadWithOverviewMode(true);
		mWebView.getSettings().setBuiltInZoomControls(false);//缩放
		mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		mWebView.getSettings().setSupportZoom(false);
		mWebView.setHorizontalScrollBarEnabled(false);
		mWebView.setVerticalScrollBarEnabled(false);
		mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		mWebView.getSettings().setDomStorageEnabled(true);
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			//页面加载完成
			@Override
			public void onPageFinished(WebView view, String url) {
				mDialog.dismiss();
				super.onPageFinished(view, url);
			}

			//页面开始加载
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);

				// Cancels the previous page's countdown so only one timer runs, which gives a
				// redirect a fresh 20-second window.
				if (mTimer != null) {
					mTimer.cancel();
					mTimer.purge();
					mTimer = null;
				}

				mTimer = new Timer();
				TimerTask task = new TimerTask() {
					@Override
					public void run() {
						// A TimerTask runs on the Timer's background thread, so the WebView and
						// dialog are only touched through the UI thread.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								int progress = mWebView.getProgress();

								// At progress 100 the page loaded in time and nothing happens; the
								// task still fires every 1000 ms until the timer is cancelled.
								if (progress < 100) {
									mTimer.cancel();
									mTimer.purge();
									mDialog.dismiss();
									GarmeVikPlatformHelper.showToast(GarmeVikActivityPrivacy.this, getString(R.string.jd_label_text91));
									finish();
								}
							}
						});
					}
				};

				// The first run comes after mTimeout (20000 ms) and then repeats every 1000 ms.
				mTimer.schedule(task, mTimeout, 1000);
			}
		});

		mWebView.loadUrl(GarmeVikPlatformConst.URL_PRIVACY);
		Log.d("xcc", "loadUrl =" + GarmeVikPlatformConst.URL_PRIVACY + "zh-FT");

		// The dialog is shown as loading begins and is dismissed by onPageFinished, by the timeout
		// or by onDestroy.
		mDialog = GarmeVikPlatformHelper.createLoadingDialog(GarmeVikActivityPrivacy.this, "");
		mDialog.show();
	}

	@Override
	protected void onDestroy() {
		// The countdown and the loading dialog end with the page, loaded or not.
		if (mTimer != null) {
			mTimer.cancel();
		}
		mDialog.dismiss();
		super.onDestroy();
	}
}
