/*
 * Checks what the game does at launch with the GarmeVik SDK. It covers the settings read at start,
 * the authorize line logged under the test package's tag, the delayed device info and first-launch
 * report, and the SDK parameter and meta-data lookups. Each test uses the game and recording
 * server that GameTestBase provides. grantedPermissionsAuthorizeOnce resets the platform and
 * builds a second MainActivity, so that its log count covers only that launch.
 */
package com.quasano.and.crazytandy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Build;
import android.os.Looper;

import garmevik.jedigames.platform.GarmeVikSDKBean;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class StartTest extends GameTestBase {

    @Test
    public void startReadsSettingsAndReportsTheFirstLaunch() throws Exception {
        assertEquals("YOUR_GARMEVIK_PACKAGE_ID", GarmeVikSDKBean.packageId);
        assertEquals("0", GarmeVikSDKBean.is_hide_line_login);
        assertEquals("en", GarmeVikSDKBean.language);
        assertTrue(ShadowLog.getLogsForTag(getClass().getPackage().getName()).toString().contains("authorize result =true"));

        // Permissions are denied here: device info follows 2 s later, the first-launch report 3 s after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(Build.MODEL, GarmeVikSDKBean.device_os);
        // The flag is polled rather than read once, because the 5 s idle only reaches the report's
        // start and the stored value lands after that.
        await("first-launch report stored",
                () -> "1".equals(game.getSharedPreferences("GarmeVik_SDK_ACTIVATION", 0).getString("is_activation", "")));
        assertEquals("1", game.GetSdkParam("isFirstOpen"));
        // The server's records show that the first-launch report was actually sent, not only
        // flagged.
        assertTrue(server.getRecords().toString().contains("/api/user/first_up"));
    }

    @Test
    public void grantedPermissionsAuthorizeOnce() throws Exception {
        resetPlatform();
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        // Logs are cleared after the grant, so the count below sees only this second launch.
        ShadowLog.clear();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Exactly one authorize line: the granted-permission path must not authorize a second
        // time.
        assertEquals(1, ShadowLog.getLogsForTag(getClass().getPackage().getName()).stream()
                .filter(item -> item.msg.equals("authorize result =true")).count());
    }

    @Test
    public void sdkParamsAndMetaData() {
        assertEquals("YOUR_GARMEVIK_GAME_ID", game.GetSdkParam("gameID"));
        assertEquals("YOUR_CHANNEL_NAME", game.GetSdkParam("thirdChannelFlag"));
        assertEquals("false", game.GetSdkParam("bindFacebook"));
        // An unknown key gives an empty string, not null.
        assertEquals("", game.GetSdkParam("no such key"));
        assertEquals("YOUR_GARMEVIK_APPKEY", game.ReadMetaDataFromApplication("GARMEVIK_APPKEY"));
    }
}
