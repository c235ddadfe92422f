/*
 * Gathers app-wide String keys and int codes as static final fields, adding to what BaseConstant
 * already supplies; inherited static members of BaseConstant can also be reached through this
 * class name. These are compile-time constants, so Java inlines them into the classes that use
 * them, and changing a value means recompiling those callers too.
 */
package com.garmetro.ybjkone.common;

import com.garmetro.mylibrary.common.BaseConstant;

/**
 * 全局常量类
 */
public class Constant extends BaseConstant {

    /**
     * 异步请求状态码
     */
    public static final int REQUEST_SUCCESSFUL = 0;//成功

    /**
     * 科目一的默认包名
     */
    public static final String DEFAULT_ONE_SUBJECT_PACKAGE = "com.garmetro.ybjkone";

    /**
     * Lower-case copy of its own name; lookups match on this string, not on the field name.
     */
    public static final String APP_KV_STRENGTHEN = "app_kv_strengthen";

    /**
     * Both asset folder paths end in a slash, so a file name can be appended directly, e.g.
     * ASSETS_HOT_PATH + name gives hot/name.
     */
    public static final String ASSETS_HOT_PATH = "hot/";
    public static final String ASSETS_STRENGTHEN_PATH = "qhlx/";

    /**
     * Share keys come in two sets, suffix ONE and suffix FOUR, beside the SINA_WEIBO_KEY,
     * QQ_SHARE_KEY and WECHAT_SHARE_KEY fields of Variable, which start empty.
     */
    public static final String SINA_WEIBO_KEY_ONE = "YOUR_SINA_WEIBO_APP_KEY_ONE";
    public static final String QQ_KEY_ONE = "YOUR_QQ_APP_ID_ONE";
    public static final String WECHAT_KEY_ONE = "YOUR_WECHAT_APP_ID_ONE";

    public static final String SINA_WEIBO_KEY_FOUR = "YOUR_SINA_WEIBO_APP_KEY_FOUR";
    public static final String QQ_KEY_FOUR = "YOUR_QQ_APP_ID_FOUR";
    public static final String WECHAT_KEY_FOUR = "YOUR_WECHAT_APP_ID_FOUR";

    /**
     * The EXAM_ codes below run 1 through 7 with no repeats, so each mode is told apart by value
     * alone.
     */
    public static final String EXAM_TYPE = "exam_type";
    /**
     * 模拟考试
     */
    public static final int EXAM_MOCK_TEST = 1;

    /**
     * 顺序练习
     */
    public static final int EXAM_ORDER_TEST = 2;

    /**
     * 章节练习
     */
    public static final int EXAM_CHAPTER_TEST = 3;

    /**
     * 专项练习
     */
    public static final int EXAM_SPECIAL_TEST = 4;

    /**
     * 随机练习
     */
    public static final int EXAM_RANDOM_TEST = 5;

    /**
     * 强化练习
     */
    public static final int EXAM_STRENGTHEN_TEST = 6;

    /**
     * 错题回顾
     */
    public static final int EXAM_WRONG_COLLECTION = 7;

    // 统计数据类型
    public static final String STATISTICS_TYPE = "statistics_type";

    /**
     * 随机练习和顺序练习的进度的key
     */
    public static final String EXERCISE_PROGRESS_KEY = "exercise";

    /**
     * 题目字体大小
     */
    public static final String FONT_SIZE = "font_size";

    /**
     * 专项练习ID
     */
    public static final String KEY_SPECIAL_ID = "key_special_id";

    /**
     * 强化训练id
     */
    public static final String KEY_STRENGTHEN_ID = "key_strengthen_id";

    /**
     * 试题标题
     */
    public static final String KEY_TITLE = "key_title";

    /**
     * 试题排序类型
     */
    public static final String KEY_SORT_TYPE = "key_sort_type";

    /**
     * 试题排序id
     */
    public static final String KEY_SORT_ID = "key_sort_id";

    /**
     * 试题排序名称
     */
    public static final String KEY_SORT_NAME = "key_sort_name";

    public static final String KEY_REPORT_COUNT = "key_report_count";


}
