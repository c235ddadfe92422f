package com.garmetro.ybjkone.type;

/**
 * 做题界面的主题模式，index 存入 theme_mode
 */
public enum ThemeType {
    //日间模式
    DAY(1),
    //夜间模式
    NIGHT(2),
    //护眼模式
    EYE(3);

    public final int index;

    ThemeType(int index) {
        this.index = index;
    }
}
