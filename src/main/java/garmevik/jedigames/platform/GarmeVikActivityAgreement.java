/*
 * Shows the agreement page by putting its address in the intent's url extra before the web view's
 * own onCreate runs.
 */
package garmevik.jedigames.platform;

import android.os.Bundle;

/**
 * The terms of service page.
 */
public class GarmeVikActivityAgreement extends GarmeVikWebView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("url", GarmeVikPlatformConst.URL_AGREEMENT);
        super.onCreate(savedInstanceState);
    }
}
