/*
 * Keeps process-wide runtime settings as plain public static fields that any class can read and
 * reassign, each starting at the default written here. COPYWRITER_DATA has no initializer, so it
 * reads null until some code assigns it, and a lookup before then throws NullPointerException. The
 * share-key fields start empty, alongside the fixed ONE and FOUR key sets in Constant.
 */
package com.garmetro.ybjkone.common;

import com.garmetro.mylibrary.common.BaseVariable;
import com.garmetro.ybjkone.type.CarType;
import com.garmetro.ybjkone.type.SubjectType;
import com.garmetro.ybjkone.type.ThemeType;

import java.util.Map;

/**
 * Extends BaseVariable, so accessible static fields declared there can also be reached through the
 * name Variable.
 */
public class Variable extends BaseVariable {

    //引导页URL
    public static String HOME_PAGE = "";

    //预览图片URL
    public static String IMAGE_URL = "";

    //准备时间
    public static int PREPARE_TIME = 0;

    //加载时间
    public static int LOADING_TIME = 0;

    // 当前车型
    public static CarType CAR_TYPE = CarType.CAR;

    // 当前科目
    public static SubjectType SUBJECT_TYPE = SubjectType.ONE;

    //文案参数 全核
    public static Map<String, String> COPYWRITER_DATA;

    //用户 sqh
    public static int USER_SQH = 0;

    //用户上次登录 sqh
    public static int LAST_SQH = 0;

    //考试限制 -- 查看海报
    public static int EXAM_LIMIT = 10;

    //滑动延时
    public static int SWIPE_DELAY = 200;

    //进度缓存文件前缀
    public static String EXERCISE_PROGRESS_PREFIX = "";

    //html解析开关
    public static boolean HTML_SWITCH = true;

    //解析开关
    public static boolean ANALYSIS_SWITCH = false;

    //夜间模式
    public static boolean NIGHT_MODE = false;

    //本地图片存储路径

    public static String ASSETS_IMAGE_PATH = "";

    //SINA
    public static String SINA_WEIBO_KEY = "";

    //QQ
    public static String QQ_SHARE_KEY = "";

    //WECHAT
    public static String WECHAT_SHARE_KEY = "";

    //主题模式
    public static ThemeType THEME_MODE = ThemeType.DAY;

    //记录上一次的主题模式，用来判断是否改变了主题模式
    public static ThemeType LAST_THEME_MODE = ThemeType.DAY;

    //考试界面答题记录动画的显示时间
    public static int EXERCISE_RECORD_ANIM_TIME = 200;

    //基础数据库版本号
    public static int BASE_DATABASE_VERSION = 8;

    //HTTP日志开关
    public static boolean HTTP_LOG_SWITCH = false;

}
