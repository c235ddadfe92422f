/*
 * Callback through which an ad provider reports a plain load, a load carrying a native ad, or an
 * error.
 */
package com.garmetro.basead;

public interface BaseAdCallBack {

    void onAdLoaded();

    void onAdLoaded(BaseNativeAd ad);

    void onError();

}
