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
 * report, then prints what the SDK server received. Unless garmevik.url_host is given, the SDK
 * server stand-in is started and the app pointed at it.
 *
 *   mvn -q test -Drobolectric.logging=stdout -Dtest=AppStart#game        the game, MainActivity
 *   mvn -q test -Drobolectric.logging=stdout -Dtest=AppStart#sdkSample   the SDK's sample screen
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private SdkServer server;

    @Before
    public void pointAtServer() throws Exception {
        if (System.getProperty("garmevik.url_host") == null) {
            server = new SdkServer(0);
            System.setProperty("garmevik.url_host", "http://127.0.0.1:" + server.getPort());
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

    private void start(Class<? extends Activity> activity) throws Exception {
        Robolectric.buildActivity(activity).setup();
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(25);
        }
        if (server != null) {
            System.out.println("The SDK server stand-in received: " + server.getRecords());
        }
    }
}
