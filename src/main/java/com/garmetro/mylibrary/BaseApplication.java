/*
 * Application base that keeps itself in a static field, sets up Logger and a process-wide uncaught
 * exception handler, then runs the subclass init hook. exit runs the subclass release hook and
 * ends the process.
 */
package com.garmetro.mylibrary;

import android.app.Application;
import android.util.Log;

import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.garmetro.mylibrary.common.BaseVariable;
import com.garmetro.mylibrary.exception.UnCatchException;
import com.garmetro.mylibrary.log.RLog;

/**
 * Application基类
 */

public abstract class BaseApplication extends Application {

    private static final String TAG = "BaseApplication";

    private static BaseApplication application = null;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate");
        // Set before initBase and init so that code they run can already reach the instance
        // through getApplication.
        application = this;
        initBase();
        init();
    }

    public abstract void init();
    public abstract void release();

    private void initBase() {
        Logger.init(BaseVariable.DEFAULT_LOG_TAG)
                .methodCount(2)
                .hideThreadInfo()
                .logLevel(LogLevel.FULL)
                .methodOffset(1);

        UnCatchException catchExcep = new UnCatchException(this);
        Thread.setDefaultUncaughtExceptionHandler(catchExcep);
    }

    public void exit() {
        RLog.d("exit");
        release();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }

    /**
     * Returns null until onCreate has run.
     */
    public static BaseApplication getApplication() {
        return application;
    }
}
