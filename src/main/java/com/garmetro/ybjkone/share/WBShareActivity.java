/*
 * Sends a Weibo share through the Weibo SDK and closes. initData(Bundle) creates and registers the
 * API and reads text, link and image extras. It sends only when Weibo is installed and the text is
 * non-empty, choosing a multi-part or single webpage message from the supported API level. It then
 * calls finish on every path. A share result arrives through onNewIntent, or through the restore
 * branch, as a call to onResponse, which toasts according to the error code and finishes.
 */
package com.garmetro.ybjkone.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.garmetro.ybjkone.R;
import com.garmetro.ybjkone.base.BaseActivity;
import com.garmetro.ybjkone.common.Variable;
import com.garmetro.ybjkone.widget.CustomToast;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;

public class WBShareActivity extends BaseActivity implements IWeiboHandler.Response {

    public static final String SHARE_TEXT = "shareText";
    public static final String SHARE_URL = "shareUrl";
    public static final String SHARE_IMAGE = "shareImage";

    private IWeiboShareAPI mWeiboShareAPI = null;//分享接口api
    private String shareText;//分享文字
    private String shareUrl;//分享跳转地址
    /**
     * When no image is passed, getImageObj or getWebpageObj, whichever runs first, stores the
     * bundled logo here; later calls reuse it.
     */
    private Bitmap shareImage;//分享图片
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        setListeners();
        // Calls the overload that takes the saved state; the no-argument initData is empty.
        initData(savedInstanceState);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void setListeners() {

    }

    protected void initData(Bundle instanceState) {
        /**
         * 微博分享接口实例
         */
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, Variable.SINA_WEIBO_KEY);
        /**
         * 初始化微博的分享SDK接口
         */
        mWeiboShareAPI.registerApp();

        /**
         * 当 Activity 的被系统回收后，可以接收通过上一次保存的 Bundle 数据重新初始化起来
         */
        if (instanceState != null) {
            // Only on recreation from saved state: the launching intent is handed back to the SDK
            // so a pending result reaches onResponse.
            mWeiboShareAPI.handleWeiboResponse(getIntent(), this);
        }
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            shareText = extras.getString(SHARE_TEXT);
            shareUrl = extras.getString(SHARE_URL);
            // The image travels as a Parcelable Bitmap extra; a value of another type would fail
            // this cast.
            shareImage = (Bitmap) extras.getParcelable(SHARE_IMAGE);
        }
        boolean weiboInstalled = mWeiboShareAPI.isWeiboAppInstalled();
        // 获取微博客户端支持的SDK版本
        mWeiboShareAPI.getWeiboAppSupportAPI();

        // With Weibo installed but empty text, nothing is sent and no result code is set.
        if (weiboInstalled) {
            if (!TextUtils.isEmpty(shareText)) {
                // registerApp is called a second time just before the send.
                mWeiboShareAPI.registerApp();
                sendMessage();
            }
        } else {
            if (!TextUtils.isEmpty(shareText)) {
                CustomToast.getInstance(mContext).showToast("分享失败，没有安装微博客户端");
            } else {
                // Result code 1 is set only when Weibo is missing and no text was given.
                setResult(1);
            }
        }
        // Runs on every path, right after the send request when one is made.
        finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        /**
         * 接收微博客户端返回的分享结果。
         */
        mWeiboShareAPI.handleWeiboResponse(intent, this);
    }


    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }


    /**
     * If the app does not support the SDK, a "not supported" toast is shown. Otherwise an API
     * level of 10351 or more sends the multi message and a lower level such as 10350 sends the
     * single one.
     */
    private void sendMessage() {
        //微博客户端不支持接入的SDK时，提示暂不支持分享
        if (mWeiboShareAPI.isWeiboAppSupportAPI()) {
            int supportApi = mWeiboShareAPI.getWeiboAppSupportAPI();
            if (supportApi >= 10351) {
                sendMultiMessage();
            } else {
                sendSingleMessage();
            }
        } else {
            CustomToast.getInstance(this).showToast("暂不支持分享！");
        }
    }

    /**
     * 第三方应用发送请求消息到微博，唤起微博分享界面。
     * 注意：当 {@link IWeiboShareAPI#getWeiboAppSupportAPI()} >= 10351 时，支持同时分享多条消息，
     * 同时可以分享文本、图片以及其它媒体资源（网页、音乐、视频、声音中的一种）。
     */
    private void sendMultiMessage() {

        // 1. 初始化微博的分享消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.textObject = getTextObj();
        // getImageObj runs before getWebpageObj, so the logo fallback, if needed, is decoded here
        // and reused as the webpage thumbnail.
        weiboMessage.imageObject = getImageObj();
        weiboMessage.mediaObject = getWebpageObj();


        // 2. 初始化从第三方到微博的消息请求
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;

        // 3. 发送请求消息到微博，唤起微博分享界面
        mWeiboShareAPI.sendRequest((Activity) mContext, request);
    }

    /**
     * 第三方应用发送请求消息到微博，唤起微博分享界面。
     * 当{@link IWeiboShareAPI#getWeiboAppSupportAPI()} < 10351 时，只支持分享单条消息。
     */
    private void sendSingleMessage() {

        // 1. 初始化微博的分享消息
        // 用户可以分享文本、图片、网页、音乐、视频中的一种
        WeiboMessage weiboMessage = new WeiboMessage();


        // Only the webpage object is set, so the text and image reach Weibo as its description and
        // thumbnail.
        weiboMessage.mediaObject = getWebpageObj();


        // 2. 初始化从第三方到微博的消息请求
        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = weiboMessage;
        // 3. 发送请求消息到微博，唤起微博分享界面
        mWeiboShareAPI.sendRequest((Activity) mContext, request);
    }

    /**
     * 获取网页对象。
     *
     * @return 网页对象。
     */
    private WebpageObject getWebpageObj() {
        WebpageObject mediaObject = new WebpageObject();
        // Loads the bundled logo when no image extra was given and keeps it in the field.
        if (shareImage == null) {
            shareImage = BitmapFactory.decodeResource(getResources(), R.drawable.logo_us);
        }
        // Each call gets a fresh GUID as the object's identify value.
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = "星途驾考";
        mediaObject.description = shareText;
        // 设置 Bitmap 类型的图片到网页对象里
        mediaObject.setThumbImage(shareImage);
        // shareUrl may be null when the extra was missing; it is assigned as is.
        mediaObject.actionUrl = shareUrl;
        mediaObject.defaultText = "Webpage 默认文案";
        return mediaObject;
    }

    /**
     * 获取分享的图片
     *
     * @return 分享的图片
     */
    private ImageObject getImageObj() {
        ImageObject imageObject = new ImageObject();
        if (shareImage == null) {
            shareImage = BitmapFactory.decodeResource(getResources(), R.drawable.logo_us);
        }
        imageObject.setImageObject(shareImage);
        return imageObject;
    }

    /**
     * 获取文本消息对象。
     *
     * @return 文本消息对象。
     */
    private TextObject getTextObj() {
        TextObject textObject = new TextObject();
        textObject.text = shareText;
        return textObject;
    }

    /**
     * @see {@link IWeiboHandler.Response#onResponse(BaseResponse)}
     */
    @Override
    public void onResponse(BaseResponse baseResp) {
        // Codes 0, 1 and 2 show success, cancel and error toasts; any other code shows nothing.
        // The activity finishes in every case.
        switch (baseResp.errCode) {
            case 0:
                CustomToast.getInstance(this).showToast("分享成功！");
                break;
            case 1:
                CustomToast.getInstance(this).showToast("分享取消！");
                break;
            case 2:
                CustomToast.getInstance(this).showToast("分享出错！");
                break;
            default:
                break;
        }
        finish();
    }

}
