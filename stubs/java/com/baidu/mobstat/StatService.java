package com.baidu.mobstat;

import android.content.Context;

/**
 * Stand-in for the Baidu mobile analytics SDK (not served on Maven Central): page sessions are
 * only logged, nothing is sent anywhere.
 */
public class StatService {
    private static final String TAG = "StatService";

    public static void onResume(Context context) {
        android.util.Log.d(TAG, "page start: " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        android.util.Log.d(TAG, "page end: " + context.getClass().getSimpleName());
    }
}
