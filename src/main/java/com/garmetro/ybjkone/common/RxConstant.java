/*
 * Defines int codes that tag bus events, so publishers and subscribers can switch on one number.
 * Codes sit in three ranges, 10000 to 10025, 20001 to 20008 and 30001 to 30010, and no two fields
 * share a value, so a code alone identifies its event. A new code must take an unused number;
 * reusing one would make two events indistinguishable to any subscriber matching by value.
 */
package com.garmetro.ybjkone.common;

/**
 * Holds only static final int fields; being compile-time constants, they can serve as case labels
 * in a switch.
 */
public class RxConstant {
    /**
     * 移除图片
     */
    public static final int REMOVE_PHOTO_INDEX = 10000;
    /**
     * 上传头像
     */
    public static final int ADD_PHOTO_INDEX = 10001;
    /**
     * 解析中传过来的帖子ID
     */
    public static final int POST_TAG = 10002;

    /**
     * 返回发帖界面中第几次选择图片，过滤掉回调返回根路径的图片
     */
    public static final int PHOTO_NUM = 10003;


    /**
     * 回复评论
     */
    public static final int REPLY_COMMENT = 10004;

    /**
     * 移动到最后一条 刷新进度UI
     */
    public static final int UPDATE_POST_LIST = 10005;

    /**
     * 答题卡（点击答题卡按钮）
     *
     */
    public static final int ANSWER_SHEET_CLICK = 10006;

    /**
     * 分析列表 点击子项进入评论
     */
    public static final int UPDATE_EXERCISE_ANALYSIS = 10007;

    /**
     * 切换城市
     */
    public static final int CHANGE_PCA = 10008;

    /**
     * 更新练习进度
     */
    public static final int UPDATE_EXERCISE_PROGRESS = 10009;

    /**
     * 移动到下一页
     */
    public static final int EXERCISE_NEXT_PAGE = 10010;

    /**
     * 已经做的题放入错题记录
     */
    public static final int EXERCISE_PUT_INTO_ERRORS = 10011;

    /**
     * 已做的题目从错题记录移除
     */
    public static final int EXERCISE_REMOVE_FROM_ERRORS = 10012;

    /**
     * 错题模式下做对从错题集移除后 刷新UI
     */
    public static final int ERROR_MODE_REMOVE_FROM_ERRORS = 10013;

    /**
     * 视频下载状态改变
     */
    public static final int VIDEO_DOWNLOAD_STATE_CHANGED = 10014;

    /**
     * 切换到夜间模式
     */
    public static final int NIGHT_MODE = 10015;

    /**
     * 切换到日间模式
     */
    public static final int DAY_MODE = 10016;

    /**
     * 切换到护眼模式
     */
    public static final int EYESHIELD_MODE = 10017;

    /**
     * 放大或缩小文字
     */
    public static final int UPDATE_TEXT_SIZE = 10018;

    /**
     * 切换主题模式，例如日间模式、夜间模式
     */
    public static final int UPDATE_THEME_MODE = 10019;

    /**
     * 移除广告页
     */
    public static final int REMOVE_AD_VIEW = 10020;

    /**
     * 更新错题
     */
    public static final int EXERCISE_UPDATE_ERRORS = 10021;

    /**
     * 更新消息列表
     */
    public static final int UPDATE_NEW_MSG = 10022;
    /**
     * Follows UPDATE_NEW_MSG at 10023; the 100xx range has no gaps from 10000 to 10025.
     */
    public static final int UPDATE_MSG_LIST_DATA = 10023;
    /**
     * 刷新驾校教程页
     */
    public static final int DOWNLOAD_GIF = 10024;

    /**
     * 复制完成，重新刷新
     */
    public static final int COPY_DB_COMPLETE_AND_REFRESH = 10025;
    /**
     * 更新签到条件
     */
    public static final int UPDATE_SIGN_CONDITION = 30005;

    /**
     * 同步服务器错题记录
     */
    public static final int SYN_WRONG_COLLECTIONS = 30004;

    /**
     * 30007 is declared between 30004 and 30008; declaration order here does not follow numeric
     * order.
     */
    public static final int WECHAT_PAY_REFRESH_WEB = 30007;
    /**
     * 设置页的关注粉丝数刷新
     */
    public static final int UPDATE_FANS_ATTENTION_COUNT = 30008;


    /**
     * 主界面隐藏考试界面的排序栏
     */
    public static final int SET_SCROLL_LISTENER = 30009;

    /**
     * 删除历史搜索记录
     */
    public static final int DELETE_HISTORY_SEARCH = 30010;

    // bus
    public static final int UPDATE_EXAM_STATISTICS_INFO = 20001;
    /**
     * The 2000x block runs 20001 to 20008 without gaps.
     */
    public static final int UPDATE_EXERCISE_STATISTICS_INFO = 20002;
    public static final int CHANGE_STUDY_STEP = 20003;
    public static final int SET_WEB_IMAGE_PREVIEW_VISIBLE = 20004;
    //JS重新加载界面
    public static final int DO_JS_RELOAD = 20005;
    public static final int RE_LOCATION = 20006;
    public static final int CHANGE_COLLECTION = 20007;
    public static final int REFRESH_CONVERSATION = 20008;

    /**
     * These 3000x codes are declared apart from the others in their range; taken together, 30001
     * to 30010 each appear exactly once.
     */
    public static final int UPDATE_APPOINTMENT_RECORD = 30006;
    public static final int REFRESH_WEBVIEW = 30001;
    public static final int CLOSE_ACTIVITY = 30002;
    public static final int TIP_POPUP = 30003;

}
