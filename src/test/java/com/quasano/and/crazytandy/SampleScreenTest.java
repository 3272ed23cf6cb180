/*
 * Drives the SDK's sample start screen under Robolectric: startGame, overriding the base class's
 * setup, resets the platform and builds GarmeVikStartActivity. The test then presses its buttons
 * in a set order. Start opens the login dialog, and paying before any login only gives a refusal
 * toast. A guest login with the agreement accepted fills the role name, and a second pay then
 * gives a pay-result toast.
 */
package com.quasano.and.crazytandy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import garmevik.jedigames.platform.GarmeVikActivityLogin;
import garmevik.jedigames.platform.GarmeVikStartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SampleScreenTest extends GameTestBase {

    private Activity sample;

    /** The SDK's sample screen is its own start. */
    @Override
    public void startGame() throws Exception {
        resetPlatform();
        sample = Robolectric.buildActivity(GarmeVikStartActivity.class).setup().get();
    }

    @Test
    public void loginAndPayButtons() throws Exception {
        sample.findViewById(R.id.btnStart).performClick();
        assertTrue(latestDialog() instanceof GarmeVikActivityLogin);
        latestDialog().dismiss();

        ((EditText) sample.findViewById(R.id.et_amount)).setText("1.99");
        ((EditText) sample.findViewById(R.id.et_orderId)).setText("gem_2");
        sample.findViewById(R.id.btnPay).performClick();
        // The toast is read only after idle() has run the main-thread work that the pay click
        // queued.
        idle();
        assertEquals("please login first", ShadowToast.getTextOfLatestToast());

        sample.findViewById(R.id.doGuestLogin).performClick();
        click(latestDialog(), R.id.foreign_btn_agree);
        EditText roleName = sample.findViewById(R.id.et_roleName);
        // Polled rather than asserted at once, since the guest login fills the role name only
        // after its own steps have finished.
        await("the user id shown", () -> roleName.getText().length() > 0);

        sample.findViewById(R.id.btnPay).performClick();
        // Waits for the toast that reports result code 1 from the second pay, which is now made
        // with a logged-in user.
        await("the pay result", () -> ShadowToast.getTextOfLatestToast().startsWith("支付结果code=1"));
    }
}
