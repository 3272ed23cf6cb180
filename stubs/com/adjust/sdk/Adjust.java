/*
 * Stand-in for the Adjust tracking SDK (an ad service, not rebuilt here): it logs under the tag
 * "Adjust" what would be sent.
 */
package com.adjust.sdk;

import android.util.Log;

public class Adjust {
    private static final String TAG = "Adjust";
    private static AdjustConfig config;

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
        Log.d(TAG, "start " + config.appToken + " " + config.environment + " " + config.logLevel);
    }

    public static void onResume() {
        Log.d(TAG, "resume");
    }

    public static void onPause() {
        Log.d(TAG, "pause");
    }

    public static void trackEvent(AdjustEvent event) {
        Log.d(TAG, "event " + event.token + " revenue=" + event.revenue + " currency=" + event.currency);
    }
}
