/*
 * Converts dp to pixels and reads the screen width from the display metrics.
 */
package com.garmetro.ybjkone.utils;

import android.content.Context;

/**
 * 屏幕尺寸换算
 */
public class DensityUtil {

    /**
     * dp 转 px，四舍五入
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results half up, e.g. 11 dp at density
        // 1.5 gives 16.5 + 0.5, so 17.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 屏幕宽度（px）
     */
    public static float getWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
