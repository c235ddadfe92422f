/*
 * Lists String keys for stored preferences such as font size, theme and auto-advance switches,
 * each value being the lower-case field name. FONT_SIZE holds font_size, the same value as
 * Constant.FONT_SIZE, so both address one entry wherever they index the same store.
 */
package com.garmetro.ybjkone.common;

public class SharedKey {

    /*****************************
     * 设备信息
     ****************************/
    public static final String IMEI = "imei";

    /*****************************
     * 字体大小
     ****************************/
    public static final String FONT_SIZE = "font_size";

    /*****************************
     * 是否为夜间模式
     ****************************/
    public static final String NIGHT_MODE = "night_mode";

    /*****************************
     * 主题模式，例如日间模式、护眼模式、夜间模式
     ****************************/
    public static final String THEME_MODE = "theme_mode";

    /*****************************
     * 收集题目是否答对
     ****************************/
    public static final String RIGHT_REMOVE = "right_remove";


    /**
     * 镜像地址
     */
    public static final String IMAGE_SERVER_PATH = "image_server_path";

    /**
     * 是否启用自动下一题功能
     */
    public static final String AUTO_NEXT = "auto_next";

    /*****************************
     * 模拟考试自动下一题
     ****************************/
    public static final String MOCK_AUTO_NEXT = "mock_auto_next";

    /**
     * Like its neighbours, its value is the lower-case field name.
     */
    public static final String SETTING_EXPLAIN = "setting_explain";

    /*****************************
     * 是否为任务分享
     ****************************/
    public static final String SHARE_IS_TASK = "share_is_task";

}
