package com.quasano.and.crazytandy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import garmevik.jedigames.platform.GarmeVikStartActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sdkserver.SdkServer;

/**
 * The host's part of the two starts: Android (here Robolectric) creates MainApplication and the
 * activity, and runs the main looper past the SDK's delayed permission step and first-launch
 * report. The app's log is printed. Unless garmevik.url_host is given, the SDK server stand-in is
 * started and the app pointed at it.
 *
 *   mvn -q test -Dtest=AppStart#game        the game, MainActivity
 *   mvn -q test -Dtest=AppStart#sdkSample   the SDK's sample screen, GarmeVikStartActivity
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Before
    public void pointAtServer() throws Exception {
        if (System.getProperty("garmevik.url_host") == null) {
            System.setProperty("garmevik.url_host", "http://127.0.0.1:" + new SdkServer(0).getPort());
        }
    }

    @Test
    public void game() throws Exception {
        start(MainActivity.class);
    }

    @Test
    public void sdkSample() throws Exception {
        start(GarmeVikStartActivity.class);
    }

    private static void start(Class<? extends Activity> activity) throws Exception {
        Robolectric.buildActivity(activity).setup();
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(25);
        }
    }
}
