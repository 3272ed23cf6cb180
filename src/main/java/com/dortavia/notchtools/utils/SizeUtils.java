package com.dortavia.notchtools.utils;

import android.content.Context;
import android.view.WindowManager;

public class SizeUtils {

    /**
     * The system's status_bar_height in pixels, 0 when it has none.
     */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * The display's rotation, one of the Surface.ROTATION_ values.
     */
    public static int getScreenRotation(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
