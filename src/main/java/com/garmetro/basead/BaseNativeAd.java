package com.garmetro.basead;

/**
 * 原生广告：各广告实现返回的广告对象类型（本版本不显示广告）
 */
public interface BaseNativeAd {
}
