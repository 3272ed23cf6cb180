/*
 * Covers pay flows after a guest login, with the routes set by server.setPayRoutes and results
 * made up on the purchase screens. Google billing fails until IabHelper is marked paid. The
 * chooser starts each route's web page, one-store results are reported to the server, and a
 * purchase whose report failed is kept in shared preferences and sent again at the next login.
 */
package com.quasano.and.crazytandy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.vending.billing.util.IabHelper;
import com.onestore.iap.api.PurchaseClient;

import garmevik.jedigames.platform.GarmeVikDialogChoosePay;
import garmevik.jedigames.platform.GarmeVikSDKBean;
import garmevik.jedigames.platform.GarmeVikWebView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class PayTest extends GameTestBase {

    /**
     * Reads the "trade" entry of the "GarmeVik_SDK" preferences, a JSON array of unreported
     * purchases, or "" if there is none.
     */
    private String lostTrades() {
        return game.getSharedPreferences("GarmeVik_SDK", 0).getString("trade", "");
    }

    @Test
    public void googlePayIsUnpaidUnlessPaid() throws Exception {
        guestLogin();
        pay("gem_1");
        awaitMessage("PAY_FAIL");

        // After setPaid(true) the same goods succeed, log the Adjust pay event with revenue 0.99
        // and reach the server's Google callback.
        IabHelper.setPaid(true);
        pay("gem_1");
        awaitMessage("PAY_SUCCESS");
        assertTrue(ShadowLog.getLogsForTag("Adjust").toString().contains("YOUR_ADJUST_PAY_EVENT_TOKEN revenue=0.99"));
        assertTrue(server.getRecords().stream().anyMatch(request -> request.startsWith("/api/pay/callback_google ")));
    }

    private Dialog chooser() throws Exception {
        pay("gem_1");
        // The test waits until the pay dialog is both the latest dialog and showing.
        await("the pay chooser", () -> latestDialog() instanceof GarmeVikDialogChoosePay && latestDialog().isShowing());
        return latestDialog();
    }

    @Test
    public void theChooserOffersAndStartsEachRoute() throws Exception {
        // With four routes and the channel open, clicking the coin, inner and nl views each closes
        // the chooser. Each click starts GarmeVikWebView with a URL that contains that route's
        // path.
        server.setPayRoutes("google", "platform_coin", "payssion", "nl_checkout");
        GarmeVikSDKBean.is_channel_open = "1";
        guestLogin();
        int[] pages = {R.id.foreign_pay_coin, R.id.foreign_pay_inner, R.id.foreign_pay_nl};
        String[] urls = {"/pay/platform_coin", "/pay/payssion", "/pay/nl_checkout"};
        for (int i = 0; i < pages.length; i++) {
            Dialog chooser = chooser();
            assertEquals(View.VISIBLE, chooser.findViewById(R.id.foreign_pay_google).getVisibility());
            click(chooser, pages[i]);
            assertFalse(chooser.isShowing());
            Intent page = shadowOf(game).getNextStartedActivity();
            assertEquals(GarmeVikWebView.class.getName(), page.getComponent().getClassName());
            assertTrue(page.getStringExtra("url").contains(urls[i]));
        }
        // The Google route fails because billing is unpaid. The channel route fails with
        // "errorCode=3" in its msg.
        click(chooser(), R.id.foreign_pay_google);
        awaitMessage("PAY_FAIL");
        click(chooser(), R.id.foreign_pay_channel);
        assertTrue(awaitMessage("PAY_FAIL").getString("msg").contains("errorCode=3"));

        // With only the Google route and the channel closed, pay shows no chooser and goes
        // straight to Google, which fails.
        server.setPayRoutes("google");
        GarmeVikSDKBean.is_channel_open = "0";
        pay("gem_1");
        awaitMessage("PAY_FAIL");
        assertFalse(latestDialog().isShowing());
    }

    @Test
    public void oneStorePayIsReportedToTheServer() throws Exception {
        server.setPayRoutes("one_store");
        guestLogin();
        pay("gem_1");
        // A RESULT_OK from the purchase screen gives PAY_SUCCESS and a call to the server's
        // one-store callback. A canceled screen gives PAY_FAIL.
        answerScreen(PurchaseClient.ACTION_PURCHASE, Activity.RESULT_OK);
        awaitMessage("PAY_SUCCESS");
        assertTrue(server.getRecords().stream().anyMatch(request -> request.startsWith("/api/pay/callback_onestore ")));

        pay("gem_1");
        answerScreen(PurchaseClient.ACTION_PURCHASE, Activity.RESULT_CANCELED);
        awaitMessage("PAY_FAIL");
    }

    @Test
    public void aLostReportIsKeptAndRetriedAtTheNextLogin() throws Exception {
        guestLogin();
        IabHelper.setPaid(true);
        pay("gem_1");
        // The order is made; the server goes down before the purchase is reported.
        long end = System.currentTimeMillis() + 10000;
        // The loop waits until the order-creation request is recorded while the main looper still
        // has work, so the server goes down before the purchase is reported.
        while (!server.getRecords().toString().contains("/api/pay/create") || shadowOf(Looper.getMainLooper()).isIdle()) {
            assertTrue(System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
        server.setDown(true);
        awaitMessage("PAY_FAIL");
        // The failed report is kept as the first array entry along with its tradeNo.
        JSONObject kept = new org.json.JSONArray(lostTrades()).getJSONObject(0);

        server.setDown(false);
        // The next login resends it: PAY_SUCCESS follows LOGIN_SUCCESS, the stored list becomes
        // "[]", and the server sees that trade_no.
        game.GuestLogin();
        awaitMessage("LOGIN_SUCCESS");
        awaitMessage("PAY_SUCCESS");
        assertEquals("[]", lostTrades());
        assertTrue(server.getRecords().toString().contains("trade_no=" + kept.getString("tradeNo")));
    }
}
