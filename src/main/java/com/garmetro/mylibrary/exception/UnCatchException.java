/*
 * Handles crashes that no code caught: when BaseVariable.CRASH_2_FILE is set, it builds a text
 * report and passes it to FileHelper.saveInfo2File. It then forwards the same thread and throwable
 * to the handler that was the default when this object was constructed.
 */
package com.garmetro.mylibrary.exception;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.garmetro.mylibrary.common.BaseVariable;
import com.garmetro.mylibrary.file.FileHelper;

/**
 * 未捕获异常处理：按设置把崩溃信息存到日志目录，再交给原来的处理器
 */
public class UnCatchException implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "UnCatchException";

    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    public UnCatchException(Context context) {
        mContext = context;
        // This is read at construction, so the handler chained to is whichever one was default
        // before this instance gets installed.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (BaseVariable.CRASH_2_FILE) {
            try {
                FileHelper.saveInfo2File(getCrashInfo(ex));
            } catch (Throwable e) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    private String getCrashInfo(Throwable ex) {
        StringBuilder sb = new StringBuilder();
        sb.append("package: ").append(mContext.getPackageName()).append("\n");
        sb.append("version: ").append(BaseVariable.APP_VERSION_NAME)
                .append(" (").append(BaseVariable.APP_VERSION_CODE).append(")\n");
        sb.append("device: ").append(Build.BRAND).append(" ").append(Build.MODEL)
                .append(", Android ").append(Build.VERSION.RELEASE).append("\n");
        sb.append(Log.getStackTraceString(ex));
        return sb.toString();
    }
}
