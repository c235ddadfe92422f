/*
 * Keeps one shared instance holding the last toast, so each new message cancels the previous one
 * instead of queueing after it.
 */
package com.garmetro.ybjkone.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * 全局提示：共用一个 Toast，新的提示替换正在显示的提示
 */
public class CustomToast {

    private static CustomToast mInstance;

    private Context mContext;
    private Toast mToast;

    public static synchronized CustomToast getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new CustomToast();
        }
        // The application context is stored on every call, so the singleton never keeps a
        // passed-in activity alive.
        mInstance.mContext = context.getApplicationContext();
        return mInstance;
    }

    public void showToast(String msg) {
        // Cancelling first removes a toast still on screen before the new one shows.
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        mToast.show();
    }
}
