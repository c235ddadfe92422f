/*
 * Collects String keys for key-value storage of cached settings, user data and counters. Two kinds
 * appear: fixed keys naming one entry, and prefixes ending in an underscore that name a family of
 * entries once a suffix is appended. Keys must stay unique across the class, since two fields with
 * one value would read and write the same entry.
 */
package com.garmetro.ybjkone.common;

/**
 * Only static final String fields; no field repeats another's value.
 */
public class KvKey {

    //App 全局控制（包括 教练图标、教练昵称 、头部显示）
    public static final String APP_CONTROL_CONFIG_NEW = "app_global_control_config_jsonInfo_new";

    //App 全局配置参数
    public static final String APP_CONFIG = "app_global_config_jsonInfo";

    //上一次登录 用户全称名字
    public static final String USER_LAST_LOGIN_NAME = "user_last_login_name";

    //上一次登录 用户sqh
    public static final String USER_LAST_LOGIN_SQH = "user_last_login_sqh";

    //上一次登录 用户key
    public static final String USER_LAST_LOGIN_SQHKEY = "user_last_login_sqhkey";

    //App版本升级信息
    public static final String APP_CHECK_UPDATE_JSONINFO = "app_check_update_jsonInfo";

    //位置信息
    public static final String LOCATION = "Location";

    //登录用户的 教学点详细数据
    public static final String USER_JX_JSONINFO = "user_jx_jsonInfo";

    //前一次 开通评论时的版本号
    public static final String APP_LAST_UPDATE_TIME = "app_last_update_time";

    //上次获取题库收藏列表时间
    public static final String COLLECTION_LAST_DOWNLOAD_TIME = "collection_last_download_time";

    //精彩评论 上一次缓存的帖子ID
    public static final String POST_TAGS = "post_tags";

    //临时精彩评论 上一次缓存的帖子ID
    public static final String COMMUNITY_TAGS = "community_tags";

    //是否点击过邀请好友
    public static final String IS_HAS_CLICK_INVITE_FRIENDS = "is_has_click_invite_friends";

    //用户在题库选择的车型
    public static final String USER_CHOOSE_CARTYPE = "user_choose_cartype";

    //用户在PCA选择的地点
    public static final String USER_PCA = "user_pca";
    //用户在PCA选择的地点名称
    public static final String USER_PCANAME = "user_pcaName";
    //用户在PCA选择的地点链接
    public static final String USER_PCAURL = "user_pcaUrl";

    //教学点 精彩评论缓存时间戳
    public static final String DRIVING_CIRCLE_TIMESTAMP = "driving_circle_timestamp";

    /**
     * Fixed key with no trailing underscore, so it names a single entry.
     */
    public static final String USER_STUDY_STEP = "user_study_step";

    //登录用户的 教学点详细数据 VIP
    public static final String JX_DETAIL_INFO_VIP = "jx_detail_info_vip";

    //未做题提醒
    public static final String ANSWER_ALL_REMIND_TIME = "answer_all_remind_time";


    /****************************** 分享相关 ************************/
    //我也要送好礼 次数记录
    public static final String TASK_PROFILE = "task_profile_";
    /**
     * Like TASK_PROFILE, these end in an underscore and are prefixes: a suffix appended to them
     * forms the full key, e.g. TASK_SIGN_LASTDATE + "x" gives task_sign_lastdate_x.
     */
    public static final String TASK_SHARE_APP_LASTDATE = "task_share_app_lastdate_";
    public static final String TASK_SIGN_LASTDATE = "task_sign_lastdate_";
    public static final String TASK_SUBFOUR_HUNDRED_LASTDATE = "task_subfour_hundred_lastdate_";
    public static final String TASK_SUBONE_HUNDRED_LASTDATE = "task_subone_hundred_lastdate_";

    //各个平台的记录 的KEY前缀(KV表示)
    public static final String SHARE_CLICK_COUNT_QZONE_ = "share_click_count_qzone_";
    /**
     * Per-platform share counters follow one pattern: share_click_count_, then the platform word,
     * then an underscore before the suffix.
     */
    public static final String SHARE_CLICK_COUNT_QQ_ = "share_click_count_qq_";

    public static final String SHARE_CLICK_COUNT_MOMENTS_ = "share_click_count_moments_";
    public static final String SHARE_CLICK_COUNT_FAVORITES_ = "share_click_count_favorites_";
    public static final String SHARE_CLICK_COUNT_WECHAT_ = "share_click_count_wechat_";

    public static final String SHARE_CLICK_COUNT_WEIBO_ = "share_click_count_weibo_";

    //搜索记录
    public static final String SEARCH_HISTORY_WORD = "search_history_word";

}
