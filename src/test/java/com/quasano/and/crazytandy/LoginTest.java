/*
 * Covers the login paths. An account is registered and then logged into with the same name and
 * password, and a wrong password gets the server's message. Logins through the Facebook, Google
 * and Line screens use made-up results. A repeat guest login uses the stored account, and after a
 * logout pay has no session.
 */
package com.quasano.and.crazytandy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.linecorp.linesdk.auth.LineLoginApi;

import garmevik.jedigames.platform.GarmeVikActivityLogin;
import garmevik.jedigames.platform.GarmeVikDialogAgreement;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends GameTestBase {

    /**
     * Calls Login, checks that the latest dialog is the login dialog and fills both fields. The
     * dialog is returned without clicking anything, so the caller picks the button.
     */
    private Dialog openLogin(String account, String password) {
        game.Login();
        Dialog login = latestDialog();
        assertTrue(login instanceof GarmeVikActivityLogin);
        ((EditText) login.findViewById(R.id.foreign_account)).setText(account);
        ((EditText) login.findViewById(R.id.foreign_password)).setText(password);
        return login;
    }

    @Test
    public void accountLoginRefusesAWrongPasswordAndTakesANewAccount() throws Exception {
        Dialog login = openLogin("tandy", "secret");
        // Registering a new name logs in at once and closes the login dialog.
        click(login, R.id.foreign_register);
        JSONObject registered = awaitMessage("LOGIN_SUCCESS");
        assertFalse(login.isShowing());

        Dialog again = openLogin("tandy", "wrong");
        click(again, R.id.foreign_login);
        // The server's answer shows a new dialog on top of the login dialog. Waiting for the
        // latest dialog to change means the answer has arrived, and the login dialog stays open
        // for another try.
        await("the server's message", () -> latestDialog() != again);
        assertTrue(((TextView) latestDialog().findViewById(R.id.garmevik_content_2)).getText().toString().contains("wrong account or password"));
        assertTrue(again.isShowing());

        // Only the message dialog is dismissed. The corrected password is then tried on the same
        // login dialog.
        latestDialog().dismiss();
        ((EditText) again.findViewById(R.id.foreign_password)).setText("secret");
        click(again, R.id.foreign_login);
        JSONObject loggedIn = awaitMessage("LOGIN_SUCCESS");
        // The same user id as the registration shows that the account was kept. No Facebook bind
        // gives "0".
        assertEquals(registered.getString("user_id"), loggedIn.getString("user_id"));
        assertEquals("0", loggedIn.getString("is_bind_fb"));
    }

    @Test
    public void facebookGoogleAndLineLogins() throws Exception {
        // The fields are left blank because only the third-party button is used.
        click(openLogin("", ""), R.id.foreign_facebook_login);
        answerScreen(LoginManager.ACTION_LOGIN, Activity.RESULT_OK, "user_id", "fb1", "token", "fbtoken");
        // A Facebook login marks is_bind_fb as "1", a Google login marks is_bind_google, and
        // Line's user "line1" gets the nickname "line_line1".
        assertEquals("1", awaitMessage("LOGIN_SUCCESS").getString("is_bind_fb"));

        click(openLogin("", ""), R.id.foreign_google_login);
        answerScreen(GoogleSignIn.ACTION_SIGN_IN, Activity.RESULT_OK, "id", "g1", "id_token", "gtoken");
        assertEquals("1", awaitMessage("LOGIN_SUCCESS").getString("is_bind_google"));

        click(openLogin("", ""), R.id.foreign_line_login);
        answerScreen(LineLoginApi.ACTION_LOGIN, Activity.RESULT_OK, "user_id", "line1", "access_token", "ltoken");
        assertEquals("line_line1", awaitMessage("LOGIN_SUCCESS").getString("nickname"));
    }

    @Test
    public void guestLoginAgreesOnceThenLogsInWithTheStoredAccount() throws Exception {
        game.GuestLogin();
        assertTrue(latestDialog() instanceof GarmeVikDialogAgreement);
        click(latestDialog(), R.id.foreign_btn_agree);
        JSONObject first = awaitMessage("LOGIN_SUCCESS");

        // The agreement dialog is kept for comparison. The second GuestLogin shows no new dialog
        // and logs in with the same user id.
        Dialog agreement = latestDialog();
        game.GuestLogin();
        JSONObject again = awaitMessage("LOGIN_SUCCESS");
        assertEquals(agreement, latestDialog());
        assertEquals(first.getString("user_id"), again.getString("user_id"));
        // The server must have recorded a "/api/user/login " request.
        assertTrue(server.getRecords().stream().anyMatch(request -> request.startsWith("/api/user/login ")));
    }

    @Test
    public void logoutClearsTheSessionSoPayAsksForALogin() throws Exception {
        guestLogin();
        game.Logout();
        // Idling lets the logout finish before pay is called, and pay then shows the "please login
        // first" toast.
        idle();
        pay("gem_1");
        idle();
        assertEquals("please login first", ShadowToast.getTextOfLatestToast());
    }
}
