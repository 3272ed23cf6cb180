package com.quasano.and.crazytandy;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.android.vending.billing.util.IabHelper;

import garmevik.jedigames.platform.GarmeVikPlatform;
import garmevik.jedigames.platform.GarmeVikSDKBean;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import overseas.channel.overseas_2;
import sdkserver.SdkServer;

/**
 * Starts the game as the host does, against the SDK server stand-in, and reads what reaches the
 * game from UnitySendMessage's log.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    private static final String TO_GAME = "SdkHelper _SdkHelperCallback ";
    protected static SdkServer server;
    protected ActivityController<MainActivity> gameController;
    protected MainActivity game;
    private int messagesRead;

    @Before
    public void startGame() throws Exception {
        resetPlatform();
        gameController = Robolectric.buildActivity(MainActivity.class).setup();
        game = gameController.get();
        // The start's permission request.
        shadowOf(game).clearNextStartedActivities();
    }

    /** A new process's platform and stand-ins, pointed at the SDK server stand-in. */
    protected static void resetPlatform() throws Exception {
        if (server == null) {
            server = new SdkServer(0);
            System.setProperty("garmevik.url_host", "http://127.0.0.1:" + server.getPort());
        }
        server.setDown(false);
        server.setPayRoutes("google");
        // The platform is a singleton in static fields: each test starts it anew, as a new process would.
        for (Field field : GarmeVikPlatform.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                field.setAccessible(true);
                field.set(null, field.getType() == boolean.class ? (Object) false : field.getType() == int.class ? (Object) 0 : null);
            }
        }
        GarmeVikSDKBean.isBindFacebook = GarmeVikSDKBean.isBindGoogle = GarmeVikSDKBean.bindFacebook = GarmeVikSDKBean.loginFacebook = false;
        IabHelper.setPaid(false);
        overseas_2.setPaid(false);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void await(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        idle();
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(10);
            idle();
        }
    }

    /** What reached the game, oldest first, as "EVENT#json". */
    protected static List<String> gameMessages() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            if (item.msg.startsWith(TO_GAME)) {
                messages.add(item.msg.substring(TO_GAME.length()));
            }
        }
        return messages;
    }

    /** Waits for the next message of this event after those already read, and gives its json. */
    protected JSONObject awaitMessage(final String event) throws Exception {
        final int[] found = {-1};
        await(event + " message", () -> {
            List<String> messages = gameMessages();
            for (int i = messagesRead; i < messages.size() && found[0] < 0; i++) {
                if (messages.get(i).startsWith(event + "#")) {
                    found[0] = i;
                }
            }
            return found[0] >= 0;
        });
        messagesRead = found[0] + 1;
        return new JSONObject(gameMessages().get(found[0]).substring(event.length() + 1));
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    /** Answers the screen that the game started for a result with this action. */
    protected void answerScreen(String action, int resultCode, String... extras) throws InterruptedException {
        final Intent[] started = {null};
        await(action + " screen", () -> {
            for (ShadowActivity.IntentForResult next; started[0] == null
                    && (next = shadowOf(game).getNextStartedActivityForResult()) != null; ) {
                started[0] = action.equals(next.intent.getAction()) ? next.intent : null;
            }
            return started[0] != null;
        });
        Intent answer = new Intent();
        for (int i = 0; i < extras.length; i += 2) {
            answer.putExtra(extras[i], extras[i + 1]);
        }
        shadowOf(game).receiveResult(started[0], resultCode, answer);
    }

    /** The game pays for these goods, 0.99 of them. */
    protected void pay(String goodsId) {
        game.Pay("1", "Gem", goodsId, "0.99", "g1", "1", "S1", "r1", "Role", 1, false, 10);
    }

    /** Guest login through the agreement dialog; gives the LOGIN message. */
    protected JSONObject guestLogin() throws Exception {
        game.GuestLogin();
        click(latestDialog(), R.id.foreign_btn_agree);
        return awaitMessage("LOGIN_SUCCESS");
    }
}
