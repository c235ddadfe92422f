/*
 * Gives static helpers for Gson parsing into a generic type and for network state; both network
 * checks go through getActiveNetworkInfo, which gives null when the service or an active network
 * is missing.
 */
package com.garmetro.ybjkone.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * App 通用工具：网络状态、json 解析
 */
public class AppUtils {

    /**
     * json 转为 typeToken 指定的类型，解析失败返回 null
     */
    public static Object fromJson(String json, TypeToken<?> typeToken) {
        try {
            // A new Gson per call; any exception, malformed JSON included, is printed and turned
            // into null, so callers must handle null.
            return new Gson().fromJson(json, typeToken.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 是否有可用网络
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // isAvailable is looser than isConnected, which isWifi demands as well.
        return info != null && info.isAvailable();
    }

    /**
     * 当前是否连着 WIFI
     */
    public static boolean isWifi(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
