package com.garmetro.ybjkone.http;

/**
 * 网络请求常量
 */
public class HttpConstant {

    /**
     * 提交意见反馈
     */
    public static final String SUBMIT_FEEDBACK_URL = "http://ac.app.example/feedback.php";

}
