/*
 * Calls the game's remaining entry points and checks what each one visibly does. These cover exit
 * and share callbacks, the notch string, Adjust event logs, the app check and the intents it
 * starts, and the lifecycle and input that are passed on to the player. The player's calls are
 * read back from the "Unity" log tag in the order they were made.
 */
package com.quasano.and.crazytandy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.facebook.share.widget.ShareDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class GameCallsTest extends GameTestBase {

    @Test
    public void exitIsLeftToTheGame() throws Exception {
        game.ExitApp();
        // The exit is only reported to the game, as EXIT_SELF with code 2.
        assertEquals(2, awaitMessage("EXIT_SELF").getInt("code"));
    }

    @Test
    public void facebookShareAnswersSuccessOrFail() throws Exception {
        // A content URI shared as "img" succeeds when the share screen returns RESULT_OK. A link
        // shared as "link" fails when the screen returns RESULT_CANCELED.
        game.FaceBookShare("content://media/external/images/1", "img");
        answerScreen(ShareDialog.ACTION_SHARE, Activity.RESULT_OK, "post_id", "post1");
        awaitMessage("SHARE_SUCCESS");
        game.FaceBookShare("https://games.invalid/share", "link");
        answerScreen(ShareDialog.ACTION_SHARE, Activity.RESULT_CANCELED);
        awaitMessage("SHARE_FAIL");
    }

    /**
     * The answer is a '#'-joined string: false for no notch, then four zeros.
     */
    @Test
    public void notchScreenOfThisDevice() {
        // Robolectric's screen has no cutout.
        assertEquals("false#0#0#0#0", game.NotchScreen());
    }

    @Test
    public void adjustEvents() {
        game.AdjustTrackNormalEvent("open1");
        game.AdjustTrackPayEvent("pay1", 1.5f, "EUR");
        String tracked = ShadowLog.getLogsForTag("Adjust").toString();
        // The normal event logs null revenue and currency. The pay event logs the amount and
        // currency it was given.
        assertTrue(tracked.contains("event open1 revenue=null currency=null"));
        assertTrue(tracked.contains("event pay1 revenue=1.5 currency=EUR"));
    }

    @Test
    public void installedAppsPhoneCallsAndReinstall() {
        String qq = "mqqwpa://im/chat?chat_type=wpa&uin=10001";
        // Before the package is installed, OpenQQ only shows a toast and starts no activity.
        assertFalse(game.IsInstalled("com.tencent.mobileqq"));
        game.OpenQQ(qq);
        assertEquals("打开QQ失败!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(game).getNextStartedActivity());

        // Adding a PackageInfo with just the package name to the shadow PackageManager is enough
        // for IsInstalled to become true, after which OpenQQ starts a view intent with the link.
        PackageInfo mobileQq = new PackageInfo();
        mobileQq.packageName = "com.tencent.mobileqq";
        shadowOf(game.getPackageManager()).installPackage(mobileQq);
        assertTrue(game.IsInstalled("com.tencent.mobileqq"));
        game.OpenQQ(qq);
        Intent view = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(qq, view.getDataString());

        // CallPhone starts ACTION_CALL with the same tel: URI.
        game.CallPhone("tel:10086");
        Intent call = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:10086", call.getDataString());

        // An APK path that does not exist starts nothing and leaves the activity running.
        game.ApkReinstallActive("/no/such/game.apk");
        assertNull(shadowOf(game).getNextStartedActivity());
        assertFalse(game.isFinishing());
    }

    @Test
    public void lifecycleAndInputReachThePlayer() {
        gameController.pause().resume();
        KeyEvent key = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A);
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_A, key));
        game.dispatchKeyEvent(new KeyEvent(0, "ab", 0, 0));
        assertTrue(game.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        game.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        game.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        game.onLowMemory();
        game.onConfigurationChanged(new Configuration());
        game.onWindowFocusChanged(false);
        // onKeyUp returns false but still passes the event on, which logs the last injectEvent.
        assertFalse(game.onKeyUp(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
        gameController.stop().destroy();

        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            // The first word of each log message is the name of the player call.
            calls.add(item.msg.split(" ")[0]);
        }
        // Key down, the two-character key event and the touch give three injectEvent entries. The
        // two trims and onLowMemory give two lowMemory entries. stop and destroy end the list with
        // stop and quit.
        assertEquals(List.of("resume", "windowFocusChanged", "resume", "pause", "resume", "injectEvent", "injectEvent",
                "injectEvent", "lowMemory", "lowMemory", "configurationChanged", "windowFocusChanged", "injectEvent",
                "stop", "quit"), calls);
    }
}
