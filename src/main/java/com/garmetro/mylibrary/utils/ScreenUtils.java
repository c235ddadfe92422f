/*
 * Reads the default display's metrics through the window service and copies its density and its
 * width and height in pixels into BaseVariable's static fields, where other code can read them
 * once this has run; the three values are also logged at debug level.
 */
package com.garmetro.mylibrary.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.garmetro.mylibrary.common.BaseVariable;
import com.garmetro.mylibrary.log.RLog;

/**
 * description 屏幕属性工具类
 */
public class ScreenUtils {

    public static void initScreenProperties(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);

        BaseVariable.DENSITY = dm.density;
        BaseVariable.WIDTH = dm.widthPixels;
        BaseVariable.HEIGHT = dm.heightPixels;
        RLog.d("w:" + BaseVariable.WIDTH + ",h:" + BaseVariable.HEIGHT + ",d:" + BaseVariable.DENSITY);
    }
}
