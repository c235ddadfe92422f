package com.garmetro.mylibrary.common;

/**
 * 用于存储基础变量
 */

public class BaseVariable {
    /**
     * 基础数据库名称
     */
    public static String DATABASE_NAME_BASE = "ybjk_base.sqlite";
    /**
     * 用户数据库名称
     */
    public static String DATABASE_NAME_USER = "ybjk_user.sqlite";

    /**
     * 数据库版本
     */
    public static int DATABASE_VERSION = 1;

    /**
     * 当前打包的版本,默认true
     */
    public static boolean IS_DEBUG = true;

    /**
     * 是否将奔溃日志存储到本地
     * true表示存储，false表示不存储
     */
    public static boolean CRASH_2_FILE = true;

    /**
     * 日志输出tag
     */
    public static String DEFAULT_LOG_TAG = "YBJK";

    /**
     * App版本名
     */
    public static String APP_VERSION_NAME = "0.0.0";

    /**
     * App版本号
     */
    public static String APP_VERSION_CODE = "0";

    /**
     * SD卡文件目录路径
     */
    public static String FILE_PATH = "";

    /**
     * 日志文件存储目录路径
     */
    public static String LOG_PATH = "";

    /**
     * SD卡缓存路径
     */
    public static String CACHE_PATH = "";

    /**
     * App包名
     */
    public static String PACKAGE_NAME = "";

    /**
     * App打开次数
     */
    public static int OPEN_TIME = 0;

    /**
     * 设备像素密度，缩放比例
     */
    public static float DENSITY = 1;

    /**
     * 设备分辨率，宽度
     */
    public static int WIDTH = 0;

    /**
     * 设备分辨率，高度
     */
    public static int HEIGHT = 0;

    /**
     * App是否第一次打开
     */
    public static boolean IS_FIRST_OPEN = true;

    /**
     * App是否重启了
     */
    public static boolean IS_RELOAD_APP = false;

    /**
     * 连续触发点击事件的间隔（毫秒）
     */
    public static long CLICK_INTERVAL = 1000;

}
