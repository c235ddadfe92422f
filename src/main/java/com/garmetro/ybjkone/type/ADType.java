package com.garmetro.ybjkone.type;

/**
 * 广告类型
 */
public enum ADType {
    //不显示广告
    NONE,
    //自有广告
    SELF,
    //百度广告
    BAIDU_AD
}
