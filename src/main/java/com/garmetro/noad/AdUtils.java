package com.garmetro.noad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garmetro.basead.BaseAdCallBack;

/**
 * 广告工具类
 */

public class AdUtils {

    /**
     * 加载开屏广告
     *
     * @param context
     * @param adParentLayout 广告容器
     */
    public static void doLoadSplashAd(Context context, ViewGroup adParentLayout, BaseAdCallBack adCallBack) {
        // Reports the splash as loaded at once without putting anything in the container, so
        // callers move straight on. The other methods here do nothing.
        adCallBack.onAdLoaded();
    }

    /**
     * 加载list原生广告
     *
     * @param context
     * @param adCallBack adapter回调
     */
    public static void doLoadNativeAd(Context context, BaseAdCallBack adCallBack) {

    }

    /**
     * adapter原生广告之后
     *
     * @param view
     */
    public static void doNativeAdAfter(View view) {

    }

    /**
     * 原生广告点击
     */
    public static void doOnNativeAdClick(View view) {

    }

    /**
     * 加载banner广告
     *
     * @param context
     * @param adParentLayout 广告容器
     */
    public static void doLoadBannerAd(Context context, ViewGroup adParentLayout) {

    }

    /**
     * 读秒广告
     */
    public static void doDuBaoAd(Context context, Integer duBaoSeconds, Double adPercent) {

    }
}
