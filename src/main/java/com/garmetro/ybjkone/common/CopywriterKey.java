/*
 * Names the text entries shown to users, one String key per message, grouped by screen under the
 * Chinese headings. Every value is spelled exactly like its field name, e.g. NoNetwork holds
 * "NoNetwork". Variable.COPYWRITER_DATA is a Map<String, String>, the same shape these keys would
 * index. Code that compares these keys sees only the value, so renaming a field while keeping its
 * value leaves matching unchanged, while editing a value changes which entry is found.
 */
package com.garmetro.ybjkone.common;

/**
 * Holds only static final String fields and no methods; nothing in it needs an instance.
 */
public class CopywriterKey {

    //网络错误
    public static final String NoNetwork = "NoNetwork";

    //题库为空
    public static final String Empty = "Empty";

    //确定
    public static final String OK = "OK";

    //取消
    public static final String Cancel = "Cancel";
    /**
     * Separate key from Cancel; because the two values differ, they select different entries in
     * any map keyed by these strings.
     */
    public static final String Cancel_followed = "Cancel_followed";

    //用户 [头部]
    //用户名不合法
    public static final String Illegal_UserName = "Illegal_UserName";

    //密码不合法
    public static final String Illegal_PassWord = "Illegal_PassWord";

    //电话号码不合法
    public static final String Illegal_TelNum = "Illegal_TelNum";

    //用户名不能为空
    public static final String Null_UserName = "Null_UserName";

    //密码不能为空
    public static final String Null_PassWord = "Null_PassWord";

    //电话号码不能为空
    public static final String Null_TelNum = "Null_TelNum";

    //验证码不能为空
    public static final String Null_Code = "Null_Code";

    //新密码不能为空
    public static final String Null_New_PassWord = "Null_New_PassWord";

    //登录信息 全部正确
    public static final String Login_Right_All = "Login_Right_All";

    //信息 [头部]
    //评论内容不能为空,请输入!
    public static final String Community_Comment = "Community_Comment";

    //内容和图片不能全为空
    public static final String Learning_Null_All = "Learning_Null_All";

    //提问内容不能少于5个字
    public static final String Learning_Less_Text = "Learning_Less_Text";

    //是否放弃本次发帖？
    public static final String Community_Publish = "Community_Publish";

    //发帖内容不能超过2000个字!
    public static final String Community_ToMuch_Text = "Community_ToMuch_Text";

    //提问内容不能超过500个字!
    public static final String Learning_ToMuch_Text = "Learning_ToMuch_Text";
    /**
     * Right and wrong variants share the Learning_ prefix and differ only in that word, so they
     * stay distinct keys.
     */
    public static final String Learning_Right_Text = "Learning_Right_Text";
    public static final String Learning_Wrong_Text = "Learning_Wrong_Text";

    //答题 [头部]
    //第*次模拟考试
    public static final String Exam_Test = "Exam_Test";

    //未答题
    public static final String Exam_Null_HandIn = "Exam_Null_HandIn";

    //已全部做完,是否提交试卷
    public static final String Exam_Done_HandIn = "Exam_Done_HandIn";

    //按钮 休息 操作
    public static final String Exam_Rest = "Exam_Rest";

    //按钮 暂停 操作
    public static final String Exam_Pause = "Exam_Pause";

    //知识点练习，是否开始做题
    public static final String Exam_Test_Button = "Exam_Test_Button";

    //错题回顾请在做题后再查看~
    public static final String Errors_In = "Errors_In";

    //无错题回顾
    public static final String Errors_Out = "Errors_Out";

    //是否强制清空计时考试记录
    public static final String Exam_Count_Dustbin = "Exam_Count_Dustbin";
    /**
     * Pairs with Exam_Count_Dustbin through a _Null suffix; the two values differ, so each can
     * carry its own text.
     */
    public static final String Exam_Count_Dustbin_Null = "Exam_Count_Dustbin_Null";

    //是否强制清空计时练习记录
    public static final String Practice_Count_Dustbin = "Practice_Count_Dustbin";
    /**
     * Same pattern as Exam_Count_Dustbin_Null, applied to the practice counterpart above.
     */
    public static final String Practice_Count_Dustbin_Null = "Practice_Count_Dustbin_Null";

    //是否强制清空错题记录
    public static final String Practice_Errors_Dustbin = "Practice_Errors_Dustbin";

    //您还未开启知识点练习
    public static final String Practice_Learning_Open = "Practice_Learning_Open";

    //您还未开关闭知识点练习
    public static final String Practice_Learning_Close = "Practice_Learning_Close";

    /**
     * Order and random variants of the chapter-test key; their values differ only in the last
     * word.
     */
    public static final String Practice_ChapterTest_Order = "Practice_ChapterTest_Order";
    public static final String Practice_ChapterTest_Random = "Practice_ChapterTest_Random";

    //成功 分享
    public static final String Success_Share = "Success_Share";

    //侧边栏 [头部]
    //教学点信息不完整，打电话活动失败
    public static final String Sidebar_Null_TelNum = "Sidebar_Null_TelNum";

    //尚未设置任何信息
    public static final String Sidebar_Null_All = "Sidebar_Null_All";

    //请先联系教练
    public static final String Sidebar_Coach_Followed = "Sidebar_Coach_Followed";

    //复制成功
    public static final String Sidebar_Success_Copy = "Sidebar_Success_Copy";

    //您已经是最新版本
    public static final String Sidebar_Update_NoNeed = "Sidebar_Update_NoNeed";

    //转入教练信息
    public static final String Sidebar_Change_JX = "Sidebar_Change_JX";

    //是否清除缓存？
    public static final String Sidebar_Clean_Cache = "Sidebar_Clean_Cache";
    //无缓存
    public static final String Sidebar_Null_Cache = "Sidebar_Null_Cache";

    //**************** 教练查找*******************
    public static final String FindJX_Detail_Phone = "FindJX_Detail_Phone";
    //该教学点未提供电话。
    public static final String FindJX_Detail_Ask = "FindJX_Detail_Ask";
    //请说出您的姓名，以便教练记住您。
    public static final String FindJX_Detail_Ask_Name = "FindJX_Detail_Ask_Name";
    //教学点成功接收您的信息，请耐心等待联系...
    public static final String FindJX_Detail_Ask_Success = "FindJX_Detail_Ask_Success";
    //该教学点未报档
    public static final String FindJX_Detail_Score = "FindJX_Detail_Score";
    //教学点已接收您的评分，感谢您的评分...
    public static final String FindJX_Detail_Score_Success = "FindJX_Detail_Score_Success";
    //清空搜索历史？
    public static final String FindJX_Search_CleanUp = "FindJX_Search_CleanUp";


    /*********************** 首页 ***************************/
    //按两次返回键退出应用
    public static final String HomePage_Return = "HomePage_Return";

    //已报名用户，该驾校尚未签到！
    public static final String HomePage_Sign_ToDo = "HomePage_Sign_ToDo";
    //确定
    public static final String HomePage_Sign_ToDo_Button1 = "HomePage_Sign_ToDo_Button1";
    //取消
    public static final String HomePage_Sign_ToDo_Button2 = "HomePage_Sign_ToDo_Button2";
}
