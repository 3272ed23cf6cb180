/*
 * Drives the account screens of the running game: binding Facebook from the account settings,
 * switching to a Google account, and opening the terms and privacy pages. Each test clicks dialog
 * views by id and answers the login screen that the SDK starts with a made-up result. It then
 * waits for the callback messages that reach the game.
 */
package com.quasano.and.crazytandy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import garmevik.jedigames.platform.GarmeVikActivityAgreement;
import garmevik.jedigames.platform.GarmeVikActivityPrivacy;
import garmevik.jedigames.platform.GarmeVikDialogAccountSetting;
import garmevik.jedigames.platform.GarmeVikPlatformConst;
import garmevik.jedigames.platform.GarmeVikSDKBean;

import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class AccountTest extends GameTestBase {

    @Test
    public void facebookBindFromTheAccountSettings() throws Exception {
        // The guest's id is kept so the check below can find it at the end of the settings
        // dialog's account line.
        String userId = guestLogin().getString("user_id");
        // FaceBookBind opens the account settings dialog, and binding goes on from there through
        // the bind dialog.
        game.FaceBookBind();
        Dialog settings = latestDialog();
        assertTrue(settings instanceof GarmeVikDialogAccountSetting);
        assertTrue(((TextView) settings.findViewById(R.id.foreign_account_id)).getText().toString().endsWith(userId));

        click(settings, R.id.foreign_bind_account);
        Dialog bind = latestDialog();
        assertTrue(bind.findViewById(R.id.foreign_bind_facebook).isEnabled());
        click(bind, R.id.foreign_bind_facebook);
        // A successful login result for user "fb9" completes the bind, and the game gets
        // BIND_SUCCESS.
        answerScreen(LoginManager.ACTION_LOGIN, Activity.RESULT_OK, "user_id", "fb9", "token", "fbtoken");
        awaitMessage("BIND_SUCCESS");
        // The row may be disabled after the message arrives, so this polls instead of asserting at
        // once.
        await("the bound row", () -> !bind.findViewById(R.id.foreign_bind_facebook).isEnabled());
        assertEquals("Bound", ((TextView) bind.findViewById(R.id.foreign_isbind_facebook)).getText().toString());
        assertTrue(GarmeVikSDKBean.isBindFacebook);
    }

    @Test
    public void switchingAccountsTakesTheNewAccountsBindFlags() throws Exception {
        guestLogin();
        // The flag is set by hand to show that the switch replaces it with the new account's
        // flags.
        GarmeVikSDKBean.isBindFacebook = true;
        game.AccountSetting();
        click(latestDialog(), R.id.foreign_switch_account);
        Dialog switchAccount = latestDialog();
        click(switchAccount, R.id.foreign_switch_goolge);
        answerScreen(GoogleSignIn.ACTION_SIGN_IN, Activity.RESULT_OK, "id", "g7", "id_token", "gtoken");
        // A switch first logs out and then logs in. awaitMessage only searches after messages
        // already read, so LOGOUT_SUCCESS must come before LOGIN_SUCCESS.
        awaitMessage("LOGOUT_SUCCESS");
        JSONObject login = awaitMessage("LOGIN_SUCCESS");
        // A Google login with id "g7" gets the nickname "google_g7".
        assertEquals("google_g7", login.getString("nickname"));
        assertTrue(GarmeVikSDKBean.isBindGoogle);
        assertFalse(GarmeVikSDKBean.isBindFacebook);
        await("the switch dialog closed", () -> !switchAccount.isShowing());
    }

    /**
     * Clicks a link in the latest dialog and checks that the started intent names the page class.
     * It then builds that activity from the same intent and checks the URL its WebView last
     * loaded. The controller is returned so the caller can drive the page's lifecycle.
     */
    private ActivityController<? extends Activity> openPage(int link, Class<? extends Activity> page, String url) {
        click(latestDialog(), link);
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(page.getName(), started.getComponent().getClassName());
        ActivityController<? extends Activity> opened = Robolectric.buildActivity(page, started).setup();
        assertEquals(url, shadowOf((WebView) opened.get().findViewById(R.id.jd_webView1)).getLastLoadedUrl());
        return opened;
    }

    @Test
    public void termsAndPrivacyLinksOpenTheirPages() throws Exception {
        // GuestLogin shows the agreement dialog. Only its terms and privacy links are used here,
        // so no login completes.
        game.GuestLogin();
        Activity terms = openPage(R.id.foreign_rule, GarmeVikActivityAgreement.class, GarmeVikPlatformConst.URL_AGREEMENT).get();
        terms.findViewById(R.id.jd_btnClose).performClick();
        assertTrue(terms.isFinishing());
        ActivityController<? extends Activity> privacyPage = openPage(R.id.foreign_privacy, GarmeVikActivityPrivacy.class, GarmeVikPlatformConst.URL_PRIVACY);
        Activity privacy = privacyPage.get();
        // The loaded page's countdown ends when the closed page is destroyed.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        WebView web = privacy.findViewById(R.id.jd_webView1);
        // The client's start and finish callbacks are called by hand, in load order. The finish is
        // what starts the countdown thread.
        shadowOf(web).getWebViewClient().onPageStarted(web, GarmeVikPlatformConst.URL_PRIVACY, null);
        shadowOf(web).getWebViewClient().onPageFinished(web, GarmeVikPlatformConst.URL_PRIVACY);
        // java.util.Timer names its threads "Timer-" followed by a number. The thread is found as
        // the first such one that was not alive before.
        Thread countdown = Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> !before.contains(thread) && thread.getName().startsWith("Timer-")).findFirst().get();
        privacy.findViewById(R.id.jd_btnClose).performClick();
        assertTrue(privacy.isFinishing());
        // Finishing alone does not destroy the page, so the controller runs pause, stop and
        // destroy. The join then waits up to 5 seconds for the thread to end.
        privacyPage.pause().stop().destroy();
        countdown.join(5000);
        assertFalse(countdown.isAlive());
    }
}
