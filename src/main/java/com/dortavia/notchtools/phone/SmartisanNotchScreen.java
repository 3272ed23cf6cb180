/*
 * Detects a notch by reflectively calling the static vendor method
 * smartisanos.api.DisplayUtilsSmt.isFeatureSupport with argument 1, and reports a fixed size.
 * Lookup failures are logged and leave the result false. The size is a constant 82 by 104 pixels,
 * which is not scaled by density. Only the height feeds the safe-area insets in ThirdNotchScrean.
 */
package com.dortavia.notchtools.phone;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.Window;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SmartisanNotchScreen extends ThirdNotchScrean {
    private static final String TAG = "aaa";

    @Override
    public boolean isNotchEnable(Window window) {
        return isHardwareNotchEnable(window);
    }

    @Override
    public boolean isSettingNotchEnable(Window window) {
        return false;
    }

    @Override
    public boolean isSoftAppNotchEnable(Window window) {
        return false;
    }

    @Override
    public boolean isHardwareNotchEnable(Window window) {
        boolean ret = false;
        try {
            Class<?> displayUtilsSmt = Class.forName("smartisanos.api.DisplayUtilsSmt");
            Method isFeatureSupport = displayUtilsSmt.getMethod("isFeatureSupport", new Class[]{int.class});
            // isFeatureSupport is static, so the receiver passed to invoke is ignored. Runtime
            // exceptions, such as a failed cast, are not among the caught types and reach the
            // caller.
            ret = (Boolean) isFeatureSupport.invoke(displayUtilsSmt, 1);
            Log.d(TAG, "Smartisan hardware enable: " + ret);
            return ret;
        } catch (ClassNotFoundException e) {
            Log.d(TAG, "ClassNotFoundException:" + e.getMessage());
        } catch (NoSuchMethodException e) {
            Log.d(TAG, "NoSuchMethodException:" + e.getMessage());
        } catch (IllegalAccessException e) {
            Log.d(TAG, "IllegalAccessException:" + e.getMessage());
        } catch (InvocationTargetException e) {
            Log.d(TAG, "InvocationTargetException:" + e.getMessage());
        }
        // Reached only after one of the caught reflection failures, so ret is still false here.
        Log.d(TAG, "Smartisan hardware enable: " + ret);
        return ret;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public int[] getNotchSize(Window window) {
        int notchWidth = 0;
        int notchHeight = 0;
        //    <dimen name="notch_width">82px</dimen>
        //    <dimen name="notch_height">104px</dimen>
        notchWidth = 82;
        // These are raw pixel values taken from the dimensions noted above.
        notchHeight = 104;
        return new int[]{notchWidth, notchHeight};
    }
}
