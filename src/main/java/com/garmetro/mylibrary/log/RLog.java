/*
 * Wraps the Logger library's static calls behind one shared switch: each method forwards its
 * argument to the matching Logger call only while LOG_DEBUG is true, so clearing that flag
 * silences every call made through this class.
 */
package com.garmetro.mylibrary.log;

import com.orhanobut.logger.Logger;

public class RLog {
    /**
     * Log开关
     */
    public static boolean LOG_DEBUG = true;

    public static final void i(String msg) {
        if (LOG_DEBUG) {
            Logger.i(msg);
        }
    }

    public static final void e(String msg) {
        if (LOG_DEBUG) {
            Logger.e(msg);
        }
    }

    /**
     * Only the throwable's message is logged, not its type or stack trace.
     */
    public static final void e(Throwable e) {
        if (LOG_DEBUG) {
            Logger.e(e.getMessage());
        }
    }

    public static final void d(String msg) {
        if (LOG_DEBUG) {
            Logger.d(msg);
        }
    }

    public static final void w(String msg) {
        if (LOG_DEBUG) {
            Logger.w(msg);
        }
    }

    public static final void json(String json) {
        if (LOG_DEBUG) {
            Logger.json(json);
        }
    }
}
