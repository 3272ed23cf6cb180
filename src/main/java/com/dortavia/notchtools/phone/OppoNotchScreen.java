/*
 * Detects an Oppo-style notch by asking the package manager for a vendor system feature, and
 * reports its size for the safe-area logic in ThirdNotchScrean. isNotchEnable relies only on that
 * hardware check, and the setting and per-app checks always report false. getNotchSize first
 * parses a vendor system property holding two corner points and subtracts them. If the property is
 * missing or malformed, it falls back to a fixed width of 324 and the status bar height.
 */
package com.dortavia.notchtools.phone;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;

import com.dortavia.notchtools.utils.DeviceBrandUtils;
import com.dortavia.notchtools.utils.SizeUtils;

public class OppoNotchScreen extends ThirdNotchScrean {
    private static final String TAG = "aaa";

    @Override
    public boolean isNotchEnable(Window window) {
        return isHardwareNotchEnable(window);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public boolean isHardwareNotchEnable(Window window) {
        try {
            // Any exception from the context or package manager is logged and treated as no notch.
            return window.getContext().getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        } catch (Exception e) {
            Log.d(TAG, "isHardwareNotchEnable Exception:" + e.getMessage());
            return false;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public boolean isSettingNotchEnable(Window window) {
        return false;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public boolean isSoftAppNotchEnable(Window window) {
        return false;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public int[] getNotchSize(Window window) {
        int[] result = getNotchSizeFromSystemProperties();
        // A null from the property parser means absent or unparsable data, so the fixed-width,
        // status-bar-height size is used instead.
        if (result == null) {
            result = new int[]{324, SizeUtils.getStatusBarHeight(window.getContext())};
        }
        return result;
    }

    /**
     * 从系统属性里面获取 刘海屏大小
     */
    private int[] getNotchSizeFromSystemProperties() {
        String screenSize = DeviceBrandUtils.getSystemProperty("ro.oppo.screen.heteromorphism");
        if (TextUtils.isEmpty(screenSize)) {
            return null;
        }
        try {
            screenSize = screenSize.replace("[", "");
            screenSize = screenSize.replace("]", "");
            // After the brackets are stripped, the value must read "x1,y1:x2,y2". For example
            // "[0,0:324,80]" becomes top {0,0} and bottom {324,80}, giving {324,80}.
            String[] temps = screenSize.split(":");
            if (temps.length != 2) {
                return null;
            }

            String[] topTemp = temps[0].split(",");
            String[] bottomTemp = temps[1].split(",");
            // A side with fewer than two numbers or a non-numeric part throws here; the catch
            // below turns that into null.
            int[] top = new int[]{Integer.parseInt(topTemp[0]), Integer.parseInt(topTemp[1])};
            int[] bottom = new int[]{Integer.parseInt(bottomTemp[0]), Integer.parseInt(bottomTemp[1])};

            return new int[]{bottom[0] - top[0], bottom[1] - top[1]};
        } catch (Exception e) {
            Log.d(TAG, " opppo getNotchSizeFromSystemProperties: " + e.getMessage());
        }
        return null;
    }
}
