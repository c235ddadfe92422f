/*
 * Sends ad requests to one of several ad provider classes chosen at run time by reflection, so a
 * build can leave provider modules out. checkAdClassNames probes for the optional provider classes
 * and appends each one it finds to the comma-joined adClassNames. getAdClass reads that string and
 * a category number to pick a class. Each do* method then creates a new instance with the
 * no-argument constructor and invokes the public method of the same name. Until checkAdClassNames
 * runs, only the no-ad class is chosen, and every failure is printed and swallowed, so callers get
 * no error signal.
 */
package com.garmetro.adfactory;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garmetro.basead.BaseAdCallBack;

import java.lang.reflect.Method;

public class BaseAdUtils {

    /**
     * Comma-joined names of the provider classes that loaded, starting with the no-ad fallback.
     * getAdClass only tests this with contains, so repeated calls to checkAdClassNames, which
     * append the names again, do not change the choice.
     */
    private static String adClassNames = "com.garmetro.noad.AdUtils";

    public static void checkAdClassNames() {
        try {
            // Class.forName throws ClassNotFoundException when this provider is not packaged,
            // which skips the append, so a name is listed only if its class can be loaded.
            Class.forName("com.garmetro.baiduad.AdUtils");
            adClassNames += ",com.garmetro.baiduad.AdUtils";
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class.forName("com.garmetro.xunfeiad.AdUtils");
            adClassNames += ",com.garmetro.xunfeiad.AdUtils";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void doLoadSplashAd(Context context, ViewGroup vgAd, BaseAdCallBack adCallBack, int category) {
        try {
            // A null class from getAdClass makes newInstance throw NullPointerException, which the
            // catch below prints like any other failure.
            Class clazz = getAdClass(category);
            Object obj = clazz.newInstance();
            Class[] paramTypes = {Context.class, ViewGroup.class, BaseAdCallBack.class};
            // getMethod matches exact parameter types and finds only public methods; a provider
            // with a different signature throws NoSuchMethodException, and the call then does
            // nothing.
            Method method = clazz.getMethod("doLoadSplashAd", paramTypes);
            method.invoke(obj, context, vgAd, adCallBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void doLoadNativeAd(Context context, BaseAdCallBack baseAdCallBack, int category) {
        try {
            Class clazz = getAdClass(category);
            Object obj = clazz.newInstance();
            Class[] paramTypes = {Context.class, BaseAdCallBack.class};
            Method method = clazz.getMethod("doLoadNativeAd", paramTypes);
            method.invoke(obj, context, baseAdCallBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call makes a new provider instance, so fields set on the instance used by
     * doLoadNativeAd are not seen here.
     */
    public static void doNativeAdAfter(View view, int category) {
        try {
            Class clazz = getAdClass(category);
            Object obj = clazz.newInstance();
            Class[] paramTypes = {View.class};
            Method method = clazz.getMethod("doNativeAdAfter", paramTypes);
            method.invoke(obj, view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void doOnNativeAdClick(View view, int category) {
        try {
            Class clazz = getAdClass(category);
            Object obj = clazz.newInstance();
            Class[] paramTypes = {View.class};
            Method method = clazz.getMethod("doOnNativeAdClick", paramTypes);
            method.invoke(obj, view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void doLoadBannerAd(Context context, ViewGroup vgAd, int category) {
        try {
            Class clazz = getAdClass(category);
            Object obj = clazz.newInstance();
            Class[] paramTypes = {Context.class, ViewGroup.class};
            Method method = clazz.getMethod("doLoadBannerAd", paramTypes);
            method.invoke(obj, context, vgAd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void doDuBaoAd(Context context, Integer position, Double marginPercent, int category) {
        try {
            Class clazz = getAdClass(category);
            Object obj = clazz.newInstance();
            // The boxed Integer and Double types must match the provider's declared parameters
            // exactly; a method declared with int or double would not be found.
            Class[] paramTypes = {Context.class, Integer.class, Double.class};
            Method method = clazz.getMethod("doDuBaoAd", paramTypes);
            method.invoke(obj, context, position, marginPercent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Category 1 prefers the baidu class and category 2 the xunfei class, and each falls back to
     * the other when its preferred class is not listed. Any other category, or neither class
     * listed, gives the no-ad class. For example, category 2 with only baidu listed gives baidu,
     * and category 3 gives no-ad even with both listed. Returns null if loading the chosen class
     * throws.
     */
    private static Class getAdClass(int category) {
        Class adClass = null;
        try {
            if ((category == 1 || (category == 2 && !adClassNames.contains("com.garmetro.xunfeiad.AdUtils")))
                    && adClassNames.contains("com.garmetro.baiduad.AdUtils")) {
                adClass = Class.forName("com.garmetro.baiduad.AdUtils");
            } else if ((category == 2 || (category == 1 && !adClassNames.contains("com.garmetro.baiduad.AdUtils")))
                    && adClassNames.contains("com.garmetro.xunfeiad.AdUtils")) {
                adClass = Class.forName("com.garmetro.xunfeiad.AdUtils");
            } else {
                adClass = Class.forName("com.garmetro.noad.AdUtils");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adClass;
    }

}
