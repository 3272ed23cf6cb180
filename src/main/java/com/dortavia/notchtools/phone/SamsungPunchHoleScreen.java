/*
 * Detects a punch-hole cutout from the platform string resource config_mainBuiltInDisplayCutout
 * and supplies a notch size to ThirdNotchScrean. Any non-empty value counts as a cutout. The size
 * is always a fixed width of 324 with the status bar height.
 */
package com.dortavia.notchtools.phone;

import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.Window;

import com.dortavia.notchtools.utils.SizeUtils;

public class SamsungPunchHoleScreen extends ThirdNotchScrean {
    private static final String TAG = "aaa";

    @Override
    public boolean isNotchEnable(Window window) {
        return isHardwareNotchEnable(window);
    }

    @Override
    public boolean isHardwareNotchEnable(Window window) {
        try {
            String cutoutSpec = null;
            Resources resources = window.getContext().getResources();
            int cutoutResId = resources.getIdentifier("config_mainBuiltInDisplayCutout", "string", "android");
            // getIdentifier returns 0 when the resource does not exist, so no lookup is made and
            // the spec stays null.
            if (cutoutResId > 0) {
                cutoutSpec = resources.getString(cutoutResId);
            }
            return cutoutSpec != null && !TextUtils.isEmpty(cutoutSpec);
        } catch (Exception e) {
            // A failed resource lookup is treated as no cutout.
            return false;
        }
    }

    @Override
    public boolean isSettingNotchEnable(Window window) {
        return false;
    }

    @Override
    public boolean isSoftAppNotchEnable(Window window) {
        return false;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public int[] getNotchSize(Window window) {
        int notchWidth = 0;
        int notchHeight = 0;
        //三星没有这个api
        notchWidth = 324;
        // Only this height is used by ThirdNotchScrean to build the safe-area inset.
        notchHeight = SizeUtils.getStatusBarHeight(window.getContext());
        return new int[]{notchWidth, notchHeight};
    }
}
