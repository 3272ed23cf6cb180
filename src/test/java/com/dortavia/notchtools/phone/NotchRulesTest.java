/*
 * Checks three notch rules on one activity's window under Robolectric. OppoNotchScreen reads its
 * notch from a system property and falls back when the value is malformed. VivoNotchScreen gives a
 * size that scales with screen density. SmartisanNotchScreen's safe area puts the notch inset on
 * the side that the display's rotation turns toward.
 */
package com.dortavia.notchtools.phone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.view.Surface;
import android.view.Window;

import com.dortavia.notchtools.utils.SizeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class NotchRulesTest {

    private final Window window = Robolectric.buildActivity(Activity.class).setup().get().getWindow();

    @Test
    public void oppoReadsItsNotchFromTheSystemPropertyElseFallsBack() {
        ShadowSystemProperties.override("ro.oppo.screen.heteromorphism", "[100,0:400,80]");
        // The expected {300, 80} is 400 − 100 wide and 80 − 0 high.
        assertArrayEquals(new int[]{300, 80}, new OppoNotchScreen().getNotchSize(window));
        int[] fallback = {324, SizeUtils.getStatusBarHeight(window.getContext())};
        // Each broken value (empty, no colon part, no comma, not a number) must give the fallback:
        // 324 wide and the status bar's height.
        for (String broken : new String[]{"", "100,0", "100:400,80", "a,0:400,80"}) {
            ShadowSystemProperties.override("ro.oppo.screen.heteromorphism", broken);
            assertArrayEquals(broken, fallback, new OppoNotchScreen().getNotchSize(window));
        }
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void vivoNotchIs100By27Dp() {
        // At xhdpi one dp is two pixels, so 100 by 27 dp becomes 200 by 54.
        assertArrayEquals(new int[]{200, 54}, new VivoNotchScreen().getNotchSize(window));
    }

    @Test
    public void safeAreaKeepsTheNotchHeightOnTheRotatedSide() {
        // Rect takes left, top, right, bottom, so the 104 inset is on top at rotation 0, left at
        // 90, bottom at 180 and right at 270.
        Rect[] expected = {new Rect(0, 104, 0, 0), new Rect(104, 0, 0, 0), new Rect(0, 0, 0, 104), new Rect(0, 0, 104, 0)};
        int[] rotations = {Surface.ROTATION_0, Surface.ROTATION_90, Surface.ROTATION_180, Surface.ROTATION_270};
        for (int i = 0; i < rotations.length; i++) {
            // The rotation is set before each getSafeArea call so that every call reads the new
            // rotation.
            shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(rotations[i]);
            assertEquals(expected[i], new SmartisanNotchScreen().getSafeArea(window));
        }
    }
}
