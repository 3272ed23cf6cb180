/*
 * Handles display cutouts through the platform DisplayCutout API available from Android P.
 * Detection and the safe area are both read from the decor view's root window insets. Those insets
 * are null until the view is attached, so early calls report no notch and an empty Rect.
 * applyNotch and disApplyNotch switch the window's layoutInDisplayCutoutMode. The fullscreen hooks
 * first run the superclass behaviour and then adjust that mode.
 */
package com.dortavia.notchtools.phone;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.dortavia.notchtools.core.AbsNotchScreenSupport;

public class PVersionNotchScreen extends AbsNotchScreenSupport {
    private static final String TAG = "aaa";

    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    public boolean isNotchEnable(Window window) {
        return isHardwareNotchEnable(window);
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    public boolean isHardwareNotchEnable(Window window) {
        WindowInsets windowInsets = window.getDecorView().getRootWindowInsets();
        // Null insets mean the decor view is not attached yet, so this is treated as no notch
        // rather than an error.
        if (windowInsets == null) {
            return false;
        }
        DisplayCutout displayCutout = windowInsets.getDisplayCutout();
        // Any non-null cutout that has a bounding-rect list counts as a notch.
        if (displayCutout != null && displayCutout.getBoundingRects() != null) {
            return true;
        } else
            return false;
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    public boolean isSoftAppNotchEnable(Window window) {
        return false;
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    public boolean isSettingNotchEnable(Window window) {
        return false;
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    public Rect getSafeArea(Window window) {
        Rect rect = new Rect();
        WindowInsets windowInsets = window.getDecorView().getRootWindowInsets();
        if (windowInsets == null) {
            return rect;
        }
        DisplayCutout displayCutout = windowInsets.getDisplayCutout();
        if (displayCutout != null) {
            // The Rect carries four inset widths, one per edge, not screen coordinates, matching
            // how ThirdNotchScrean builds its safe areas.
            rect.set(displayCutout.getSafeInsetLeft(), displayCutout.getSafeInsetTop(), displayCutout.getSafeInsetRight(), displayCutout.getSafeInsetBottom());
        }
        return rect;
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    public void applyNotch(Window window) {
        WindowManager.LayoutParams lp = window.getAttributes();
        // SHORT_EDGES lets window content extend into the cutout area on the short edges of the
        // screen.
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        // The changed attributes take effect only once they are written back with setAttributes.
        window.setAttributes(lp);
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    public void disApplyNotch(Window window) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
        window.setAttributes(lp);
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    public void fullScreenUseStatus(Activity activity) {
        super.fullScreenUseStatus(activity);
        // Runs after the superclass fullscreen setup so that the cutout mode is applied on top of
        // it.
        applyNotch(activity.getWindow());
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    public void fullScreenDontUseStatus(Activity activity) {
        super.fullScreenDontUseStatus(activity);
        // The cutout mode is reset only when a cutout is actually detected; otherwise only the
        // superclass step runs.
        if (!isNotchEnable(activity.getWindow())) {
            return;
        }
        disApplyNotch(activity.getWindow());
    }
}
