/*
 * Groups static helpers used across the library: toasts, dp/pixel conversion, network and package
 * queries, stream closing, click throttling, caller-method logging, date formatting and JSON
 * parsing through org.json and Gson. Many helpers turn bad or empty input into a fallback value
 * such as null, an empty string, -1 or "Unknown" instead of throwing, and print or log the caught
 * exception. The only shared state is one cached Toast, reused so that a new message replaces the
 * shown one rather than queueing behind it.
 */
package com.garmetro.mylibrary.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.garmetro.mylibrary.BaseApplication;
import com.garmetro.mylibrary.common.BaseVariable;
import com.garmetro.mylibrary.log.RLog;

import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
    /**
     * Created by the first showToast call that passes the checks and kept from then on; later
     * calls only change its text and duration, so it stays tied to the context passed first.
     */
    private static Toast toast = null;

    /**
     * 显示吐司
     *
     * @param context
     * @param msg
     */
    public static void showToast(Context context, String msg) {
        // A null context or a null or empty message does nothing; otherwise the cached toast is
        // created or given the new text, its duration is reset to short, and it is shown.
        if (context != null && !TextUtils.isEmpty(msg)) {
            if (toast == null) {
                toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            } else {
                toast.setText(msg);
                toast.setDuration(Toast.LENGTH_SHORT);
            }
            toast.show();
        }
    }

    public static void showToast(Context context, int resId) {
        // A resource id of 0 is treated as no resource and ignored.
        if (context != null && resId != 0) {
            if (toast == null) {
                toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
            } else {
                toast.setText(resId);
                toast.setDuration(Toast.LENGTH_SHORT);
            }
            toast.show();
        }
    }

    /**
     * 根据手机的分辨率从 dip 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values: 10 dp at
        // density 1.5 gives 15.0 + 0.5 = 15.5, cast to 15, while 11 dp gives 16.5 + 0.5 = 17.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // The same rounding in reverse: 25 px at density 2.0 gives 12.5 + 0.5 = 13.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 判断网络是否可用
     *
     * @return
     */
    public static boolean isNetworkAvailable() {
        // Uses the application context from BaseApplication, so no caller context is needed; it
        // returns true only when an active network exists and reports itself available, which says
        // nothing about reaching any particular host.
        boolean flag = false;
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (manager != null) {
            NetworkInfo networkinfo = manager.getActiveNetworkInfo();
            if (networkinfo != null && networkinfo.isAvailable()) {
                flag = true;
            }
        }
        return flag;
    }

    public static final String getResourceStr(Context context, int id) {
        if (context != null) {
            // A null context yields an empty string rather than an exception; an unknown id still
            // throws from getString.
            return context.getResources().getString(id);
        } else {
            return "";
        }
    }

    public static void closeStream(Closeable stream) {
        if (null != stream) {
            try {
                stream.close();
                // Nulling the local reference after a successful close makes the finally block
                // skip; only when close throws does finally try a second close, logging any second
                // failure.
                stream = null;
            } catch (IOException e) {
                RLog.e(e);
            } finally {
                if (null != stream) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        RLog.e(e);
                    }
                }
            }
        }
    }

    public static String getVersionName(Context context) {
        // "Unknown" is returned when the package lookup fails, and the empty catch logs nothing.
        String versionName = "Unknown";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException ex) {
        }
        return versionName;
    }

    public static int getVersionCode(Context context) {
        // -1 marks a failed lookup of this app's own package.
        int versionCode = -1;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException ex) {
        }
        return versionCode;
    }

    /**
     * 防止Click时间重复响应是否允许进行下一次点击
     */
    public static boolean clickSpace(long beforeLastTimeTemp) {
        // True when at least CLICK_INTERVAL ms separate now and the given time. The absolute value means a
        // time 1500 ms in the future also passes.
        if (Math.abs(System.currentTimeMillis() - beforeLastTimeTemp) >= BaseVariable.CLICK_INTERVAL) {
            return true;
        }
        return false;
    }

    /**
     * 统一控制Log输出
     *
     * @param obj 打印调用log的对象实体
     */
    public static void commonLog(Object obj) {
        // Walks the stack from the innermost frame outward and records the method of the first
        // frame whose class name starts with BaseVariable.PACKAGE_NAME.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        String methodName = null;
        for (StackTraceElement ste : stackTrace) {
            if (ste == null) {
                continue;
            }
            // Checked inside the loop, so an empty package name logs an error and returns at the
            // first non-null frame without logging the call.
            if (TextUtils.isEmpty(BaseVariable.PACKAGE_NAME)) {
                RLog.e("package name is null");
                return;
            }
            if (ste.getClassName().startsWith(BaseVariable.PACKAGE_NAME)) {
                methodName = ste.getMethodName();
                break;
            }
        }
        // When no frame matched, nothing is logged.
        if (!TextUtils.isEmpty(methodName)) {
            if (obj != null) {
                RLog.d("run " + obj.getClass().getName() + " " + methodName + " method.");
            } else {
                RLog.d("run " + methodName + "method.");
            }
        }
    }

    /**
     * 格式化时间
     *
     * @return 如果参数错误，返回Null;如果正确，返回格式化后的时间
     */
    public static String parseTimeFormat(String content, String source, String target) {
        // Any empty argument returns null at once; a parse failure prints its stack trace and also
        // returns null. Both formats use the default locale.
        if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(source) && !TextUtils.isEmpty(target)) {
            SimpleDateFormat sourceFormat = new SimpleDateFormat(source);
            SimpleDateFormat targetFormat = new SimpleDateFormat(target);
            try {
                Date date = sourceFormat.parse(content);
                return targetFormat.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 把时间格式化
     *
     * @param time   时间
     * @param format 被格式化成的格式
     * @return 时间串
     */
    public static String parseTimeFormat(long time, String format) {
        String times = "";
        // A time of 0 is treated as unset and gives an empty string, as does an empty format;
        // otherwise the millisecond timestamp is formatted in the default time zone and locale.
        if (time != 0 && !TextUtils.isEmpty(format)) {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return sdf.format(new Date(time));

        }
        return times;
    }

    /**
     * 把字符串转换成jsonarray
     *
     * @param content 包含jsonarray的字符串
     * @return 返回JsonArray对象，解析失败时为null
     */
    public static JSONArray string2JsonArray(String content) {
        JSONArray jarray = null;
        // Empty or null content gives an empty array while malformed content gives null, so
        // callers must handle both results.
        if (!TextUtils.isEmpty(content)) {
            try {
                jarray = new JSONArray(content);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            //返回的肯定是个空的jsonarray对象
            jarray = new JSONArray();
        }
        return jarray;
    }

    /**
     * 把字符串转化成jsonobject
     *
     * @param content 可以转换的content
     * @return 可能为null
     */
    public static JSONObject string2JsonObject(String content) {
        JSONObject jobj = null;
        // Unlike string2JsonArray, empty content returns null here, as does malformed JSON.
        if (!TextUtils.isEmpty(content)) {
            try {
                jobj = new JSONObject(content);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jobj;
    }

    /**
     * json转换成object对象
     *
     * @param json      包含json的字符串
     * @param typeToken 转化类型
     * @return 转换后的list 可能为null
     */
    public static List<?> fromJson(String json, TypeToken<?> typeToken) {
        // A Gson with default settings is built on each call; any exception is printed and null
        // returned. The parsed value is cast to List, so a TypeToken for a non-list type ends in a
        // caught ClassCastException and null.
        List<?> list = null;
        try {
            GsonBuilder gsonb = new GsonBuilder();
            Gson gson = gsonb.create();
            Type type = typeToken.getType();
            list = gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * json转换成object对象
     *
     * @param json  包含json的字符串
     * @param clazz javabean类型
     * @return 转换后的java对象 可能为null
     */
    public static Object fromJson(String json, Class<?> clazz) {
        // Works like the list version but for a single class; the result is typed as Object and
        // the caller must cast it.
        Object obj = null;
        try {
            GsonBuilder gsonb = new GsonBuilder();
            Gson gson = gsonb.create();
            obj = gson.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
