/*
 * Gives static helpers for network type, device id, Gson conversion, package lookup and window
 * brightness. getNetworkType and getDeviceId turn a missing value into an empty string and
 * isApkInstalled into false, while fromJson gives null on failure.
 */
package com.garmetro.ybjkone.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.WindowManager;

import com.google.gson.Gson;

import java.util.Map;

/**
 * 设备、网络、json 与夜间模式工具
 */
public class NewUtils {

    /**
     * 夜间模式时界面的亮度
     */
    private static final float NIGHT_BRIGHTNESS = 0.2f;

    /**
     * 网络类型：WIFI，移动网络时为其子类型名（如 LTE），无网络时为空串
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that exists but is not yet connected also counts as none.
        if (info == null || !info.isConnected()) {
            return "";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // Every connected non-WiFi network lands here, e.g. a mobile one gives its subtype name; a
        // null name becomes "".
        return StringUtils.toStr(info.getSubtypeName());
    }

    /**
     * 设备标识
     */
    public static String getDeviceId(Context context) {
        // Reads ANDROID_ID from secure settings; null becomes "".
        return StringUtils.toStr(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    public static String toJson(Map<String, String> map) {
        // Key order follows the map's iteration order, which a HashMap does not fix.
        return new Gson().toJson(map);
    }

    /**
     * json 转为对象，解析失败返回 null
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            // Same rule as AppUtils.fromJson but for a plain class: any exception is printed and
            // null returned.
            return new Gson().fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 是否安装了该包名的应用
     */
    public static boolean isApkInstalled(Context context, String packageName) {
        try {
            // Flag 0 only checks presence; NameNotFoundException means not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 夜间模式调暗当前界面，关闭时恢复系统亮度
     */
    public static void setNightMode(Context context, boolean nightMode) {
        // A context that is not an Activity, such as the application context, is left unchanged.
        if (context instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            // 0.2 dims only this window; BRIGHTNESS_OVERRIDE_NONE hands it back to the system
            // setting, and setAttributes is what applies either value.
            lp.screenBrightness = nightMode ? NIGHT_BRIGHTNESS : WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
            ((Activity) context).getWindow().setAttributes(lp);
        }
    }
}
