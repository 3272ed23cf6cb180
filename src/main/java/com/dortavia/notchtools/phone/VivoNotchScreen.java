/*
 * Detects a notch on vivo devices by reflectively calling android.util.FtFeature.isFeatureSupport,
 * loaded through the window context's class loader. The method is called with two flags, one for a
 * notch and one for rounded corners. Either flag reporting support makes the device count as
 * notched. Every reflection failure is logged and yields false. The size is 100 by 27 passed
 * through SizeUtils.dip2px, and ThirdNotchScrean uses only the second value as the inset.
 */
package com.dortavia.notchtools.phone;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.Window;

import com.dortavia.notchtools.utils.SizeUtils;

import java.lang.reflect.Method;

public class VivoNotchScreen extends ThirdNotchScrean {
    private static final String TAG = "aaa";
    private final int VIVO_NOTCH = 0x00000020;//是否有刘海
    private final int VIVO_FILLET = 0x00000008;//是否有圆角

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public boolean isNotchEnable(Window window) {
        return isHardwareNotchEnable(window);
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
    public boolean isHardwareNotchEnable(Window window) {
        try {
            boolean isNotch = false;
            boolean isFillet = false;
            try {
                ClassLoader loader = window.getContext().getClassLoader();
                Class<?> ftFeature = loader.loadClass("android.util.FtFeature");
                Method method = ftFeature.getMethod("isFeatureSupport", int.class);
                // Both flags go to the same static method; the class object passed as receiver is
                // ignored for a static call.
                isNotch = (boolean) method.invoke(ftFeature, VIVO_NOTCH);
                isFillet = (boolean) method.invoke(ftFeature, VIVO_FILLET);
            } catch (ClassNotFoundException e) {
                Log.d(TAG, "isHardwareNotchEnable ClassNotFoundException:" + e.getMessage());
                return false;
            } catch (NoSuchMethodException e) {
                Log.d(TAG, "isHardwareNotchEnable NoSuchMethodException:" + e.getMessage());
                return false;
            } catch (Exception e) {
                Log.d(TAG, "isHardwareNotchEnable Exception:" + e.getMessage());
                return false;
            }
            // Non-short-circuit OR on booleans; a device that reports only the rounded-corner flag
            // is also treated as notched.
            return isNotch | isFillet;
        } catch (Throwable throwable) {
        }
        // Reached only when the outer catch takes a Throwable that escaped the inner handlers,
        // such as a linkage error.
        return false;
    }

    /**
     * vivo 刘海屏按 100 * 27 dp 大小计算
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public int[] getNotchSize(Window window) {
       // The context is passed to SizeUtils.dip2px for each dimension, so the pixel result depends
       // on the device's display.
       return new int[]{SizeUtils.dip2px(window.getContext(), 100),SizeUtils.dip2px(window.getContext(), 27)};
    }

}
