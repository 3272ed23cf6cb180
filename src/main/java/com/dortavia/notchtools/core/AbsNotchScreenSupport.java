package com.dortavia.notchtools.core;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * A device family's notch support: whether there is a notch, the safe area, and how the window
 * uses the notch.
 */
public abstract class AbsNotchScreenSupport {

    public abstract boolean isNotchEnable(Window window);

    public abstract boolean isHardwareNotchEnable(Window window);

    public abstract boolean isSettingNotchEnable(Window window);

    public abstract boolean isSoftAppNotchEnable(Window window);

    public abstract Rect getSafeArea(Window window);

    public abstract void applyNotch(Window window);

    public abstract void disApplyNotch(Window window);

    /**
     * Full screen, with the content drawn under a transparent status bar.
     */
    public void fullScreenUseStatus(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Full screen, with the status bar hidden.
     */
    public void fullScreenDontUseStatus(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
