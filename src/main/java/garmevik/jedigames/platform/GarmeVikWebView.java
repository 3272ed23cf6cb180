/*
 * Shows a web page for the intent's "url" extra. onCreate sets the layout named
 * "garmevik_activity_agreement", makes the "jd_btnClose" view finish the activity, and loads the
 * URL into the "jd_webView1" WebView.
 */
package garmevik.jedigames.platform;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page in the "url" extra, with a close button.
 */
public class GarmeVikWebView extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout and view ids are looked up from these name strings, so the names must match the
        // resources the app ships.
        setContentView(GarmeVikResourcesManager.getLayoutId(this, "garmevik_activity_agreement"));
        GarmeVikResourcesManager.getViewTypeId(this, "jd_btnClose").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        WebView webView = (WebView) GarmeVikResourcesManager.getViewTypeId(this, "jd_webView1");
        // JavaScript and DOM storage are turned on before the load, so they apply from the first
        // page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links open in this page, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
