/*
 * Base class for vendor notch adapters that have no platform safe-area API. Each subclass supplies
 * getNotchSize, and only its second element, the height, is used. That height becomes the inset on
 * whichever edge the notch faces for the current rotation. getSafeArea computes each rotation's
 * Rect lazily and keeps it in one of four fields, so values stay fixed until a clear method resets
 * them. applyNotch and disApplyNotch do nothing here, because these devices are handled by other
 * means.
 */
package com.dortavia.notchtools.phone;

import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.Surface;
import android.view.Window;

import com.dortavia.notchtools.core.AbsNotchScreenSupport;
import com.dortavia.notchtools.utils.SizeUtils;

/**
 * description：   第三方刘海屏支持 适配器
 * 如果要适配第三方手机，那么这些手机 目前没有安全设置区域的说法，那么用这个类进行适配
 */
public abstract class ThirdNotchScrean extends AbsNotchScreenSupport {

    /**
     * 不轻易变换，屏幕旋转时 会新建新的信息，那么就需要 缓存起来
     */
    private Rect mRotation0SafeArea = null;
    private Rect mRotation90SafeArea = null;
    private Rect mRotation180SafeArea = null;
    private Rect mRotation270SafeArea = null;

    /**
     * 获得刘海屏大小
     */
    public abstract int[] getNotchSize(Window window);

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public Rect getSafeArea(Window window) {
        // Values other than 90, 180 and 270 fall through to the rotation 0 branch.
        int rotation = SizeUtils.getScreenRotation(window.getContext());
        if (rotation == Surface.ROTATION_90) {
            // The Rect is computed once per rotation and then returned unchanged, even if the
            // notch size would now differ, until it is cleared.
            if (mRotation90SafeArea == null)
                mRotation90SafeArea = getRectInfoRotation90(window);
            return mRotation90SafeArea;
        } else if (rotation == Surface.ROTATION_180) {
            if (mRotation180SafeArea == null)
                mRotation180SafeArea = getRectInfoRotation180(window);
            return mRotation180SafeArea;
        } else if (rotation == Surface.ROTATION_270) {
            if (mRotation270SafeArea == null)
                mRotation270SafeArea = getRectInfoRotation270(window);
            return mRotation270SafeArea;
        } else {
            if (mRotation0SafeArea == null)
                mRotation0SafeArea = getRectInfoRotation0(window);
            return mRotation0SafeArea;
        }
    }

    /**
     * 安全区域按旋转方向缓存，旋转后不会自动刷新
     * 那么需要清除旧的信息
     */
    public void clearAllRectInfo() {
        // After this, the next getSafeArea call for each rotation calls getNotchSize again.
        mRotation0SafeArea = null;
        mRotation90SafeArea = null;
        mRotation180SafeArea = null;
        mRotation270SafeArea = null;
    }

    /**
     * 横竖屏切换时手动清楚信息，可以复用
     */
    public void clearPortraitRectInfo() {
        //Rotation0 Rotation180 是竖屏
        mRotation0SafeArea = null;
        // Resets only the two portrait caches, leaving any landscape results in place.
        mRotation180SafeArea = null;
    }

    /**
     * 横竖屏切换时手动清楚信息，可以复用
     */
    public void clearLandscapeRectInfo() {
        //Rotation90 Rotation270 是横屏
        mRotation90SafeArea = null;
        // Resets only the two landscape caches, leaving any portrait results in place.
        mRotation270SafeArea = null;
    }

    @Override
    public void applyNotch(Window window) {
        //由其他方式去实现
    }

    @Override
    public void disApplyNotch(Window window) {
        //由其他方式去实现
    }

    /**
     * 生成 屏幕 设置为竖屏时 刘海屏位于状态栏位置的 安全区域
     */
    public Rect getRectInfoRotation0(Window window) {
        Rect rect = new Rect();
        // getNotchSize must return at least two elements, since index 1 is read. For example, a
        // size of {324, 80} gives the Rect (0, 80, 0, 0), a top inset of 80.
        int[] notch = getNotchSize(window);
        rect.top = notch[1];
        rect.bottom = 0;
        return rect;
    }

    /**
     * 生成 屏幕 设置为横屏时
     * 刘海屏位于屏幕左边的 安全区域
     * 即屏幕逆时针旋转90度
     */
    public Rect getRectInfoRotation90(Window window) {
        Rect rect = new Rect();
        int[] notch = getNotchSize(window);
        // With the notch on the left, the notch height becomes the left inset; top and bottom stay
        // 0.
        rect.left = notch[1];
        rect.right = 0;
        return rect;
    }

    /**
     * 生成 屏幕 倒置竖屏时
     * 刘海屏位于屏幕下方的 安全区域
     */
    public Rect getRectInfoRotation180(Window window) {
        Rect rect = new Rect();
        int[] notch = getNotchSize(window);
        rect.top = 0;
        // With the screen upside down, the notch sits at the bottom, so its height is the bottom
        // inset.
        rect.bottom = notch[1];
        return rect;
    }

    /**
     * 生成 屏幕 设置为横屏时
     * 刘海屏位于屏幕右边的 安全区域
     * 即屏幕顺时针旋转90度
     */
    public Rect getRectInfoRotation270(Window window) {
        Rect rect = new Rect();
        int[] notch = getNotchSize(window);
        rect.left = 0;
        // With the notch on the right, its height is the right inset; the other edges stay 0.
        rect.right = notch[1];
        return rect;
    }
}
