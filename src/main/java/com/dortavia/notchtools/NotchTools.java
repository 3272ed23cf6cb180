package com.dortavia.notchtools;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;

import com.dortavia.notchtools.core.AbsNotchScreenSupport;
import com.dortavia.notchtools.phone.OppoNotchScreen;
import com.dortavia.notchtools.phone.PVersionNotchScreen;
import com.dortavia.notchtools.phone.SamsungPunchHoleScreen;
import com.dortavia.notchtools.phone.SmartisanNotchScreen;
import com.dortavia.notchtools.phone.VivoNotchScreen;
import com.dortavia.notchtools.utils.DeviceBrandUtils;

/**
 * Finds the device's notch with the support for its Android version or maker.
 */
public class NotchTools {
    private static NotchTools sFullScreenTools;
    private final AbsNotchScreenSupport support;

    private NotchTools(AbsNotchScreenSupport support) {
        this.support = support;
    }

    public static NotchTools getFullScreenTools() {
        if (sFullScreenTools == null) {
            sFullScreenTools = new NotchTools(supportForDevice());
        }
        return sFullScreenTools;
    }

    /**
     * The platform's cutout API from Android P on; below it the maker's own; null for others.
     */
    private static AbsNotchScreenSupport supportForDevice() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return new PVersionNotchScreen();
        } else if (DeviceBrandUtils.isMaker("oppo")) {
            return new OppoNotchScreen();
        } else if (DeviceBrandUtils.isMaker("vivo")) {
            return new VivoNotchScreen();
        } else if (DeviceBrandUtils.isMaker("smartisan")) {
            return new SmartisanNotchScreen();
        } else if (DeviceBrandUtils.isMaker("samsung")) {
            return new SamsungPunchHoleScreen();
        }
        return null;
    }

    public boolean isNotchEnable(Activity activity) {
        return support != null && support.isNotchEnable(activity.getWindow());
    }

    /**
     * The insets that keep content clear of the notch; empty without support.
     */
    public Rect getSafeArea(Activity activity) {
        return support == null ? new Rect() : support.getSafeArea(activity.getWindow());
    }
}
