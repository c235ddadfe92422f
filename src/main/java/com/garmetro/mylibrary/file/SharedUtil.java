/*
 * Static helpers over one private preferences file, which is fetched again from the passed Context
 * on every call, so no state is held here. Writes go through apply(), which changes the in-memory
 * values at once and saves them to disk in the background.
 */
package com.garmetro.mylibrary.file;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写工具
 */
public class SharedUtil {

    private static final String SHARED_NAME = "ybjk_shared";

    private static SharedPreferences getShared(Context context) {
        return context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // A missing key reads as an empty string, not null.
        return getShared(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        getShared(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getShared(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getShared(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        // A missing key reads as 0.
        return getInt(context, key, 0);
    }

    public static int getInt(Context context, String key, int defValue) {
        return getShared(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        getShared(context).edit().putInt(key, value).apply();
    }
}
