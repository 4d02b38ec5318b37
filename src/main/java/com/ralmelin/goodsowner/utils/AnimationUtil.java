/*
 * Wraps View.animate() so every menu animation runs for the same 300 ms, starts at once, and
 * animates from either the given start values or the view's current ones.
 */
package com.ralmelin.goodsowner.utils;

import android.view.View;

/**
 * 菜单展开/收起动画
 */
public class AnimationUtil {

    private static final long DURATION = 300;

    /**
     * 缩放：从 from 倍缩放到 to 倍（宽高同时），以控件中心为轴
     */
    public static void Scale(View view, float from, float to) {
        // Cancelling first stops a running scale from overriding the reset, so repeated taps
        // restart cleanly.
        view.animate().cancel();
        view.setScaleX(from);
        view.setScaleY(from);
        view.animate().scaleX(to).scaleY(to).setDuration(DURATION).start();
    }

    /**
     * 旋转到 degrees 度（相对于原始角度）
     */
    public static void Rotation(View view, float degrees) {
        view.animate().rotation(degrees).setDuration(DURATION).start();
    }

    /**
     * 同时旋转到 degrees 度，并把透明度从 fromAlpha 渐变到 toAlpha
     */
    public static void set(View view, float degrees, float fromAlpha, float toAlpha) {
        view.setAlpha(fromAlpha);
        view.animate().rotation(degrees).alpha(toAlpha).setDuration(DURATION).start();
    }
}
