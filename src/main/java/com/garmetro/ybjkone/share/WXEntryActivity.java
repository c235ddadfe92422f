/*
 * Sends one web-page share to WeChat and shows the result, finishing with a fade in every path. On
 * start initData registers the key, then either passes an incoming WeChat callback to onResp,
 * which finishes, or builds the request from the extras, sends it and finishes at once. A callback
 * reaching a live instance arrives through onNewIntent and ends in onResp as well.
 */
package com.garmetro.ybjkone.share;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.garmetro.ybjkone.R;
import com.garmetro.ybjkone.base.BaseActivity;
import com.garmetro.ybjkone.common.Variable;
import com.garmetro.ybjkone.widget.CustomToast;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Activity with no view of its own that sends the web page in its intent extras to the WeChat
 * scene given by wxModel (0 chat, 1 moments, 2 favourites: the SDK's scene numbers) and closes.
 * WeChat sends the result back to this activity, which shows it and closes.
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * Edge in pixels of the square thumbnail; a non-square source image is stretched to it.
     */
    private static final int THUMB_SIZE = 150;

    private IWXAPI mWxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        setListeners();
        initData();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initData() {
        mWxApi = WXAPIFactory.createWXAPI(mContext, Variable.WECHAT_SHARE_KEY, false);
        // Registration comes before both handleIntent and sendReq below.
        mWxApi.registerApp(Variable.WECHAT_SHARE_KEY);
        // 微信返回的分享结果
        if (mWxApi.handleIntent(getIntent(), this)) {
            // handleIntent returns true for an intent that carries a WeChat callback; onResp then
            // shows the result and finishes, so no new share is sent.
            return;
        }
        // The install check comes first so the user gets a specific message; either way the
        // activity finishes right after.
        if (!mWxApi.isWXAppInstalled()) {
            CustomToast.getInstance(mContext).showToast("分享失败，没有安装微信客户端");
        } else if (!mWxApi.sendReq(getShareReq())) {
            CustomToast.getInstance(mContext).showToast("分享异常！");
        }
        finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    private SendMessageToWX.Req getShareReq() {
        // The extras bundle must exist; a start without extras fails on the next lines.
        Bundle extras = getIntent().getExtras();
        WXWebpageObject webpage = new WXWebpageObject(extras.getString("url"));
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = extras.getString("title");
        message.description = extras.getString("sentText");
        Bitmap image = (Bitmap) extras.getParcelable("shareImage");
        if (image == null) {
            image = BitmapFactory.decodeResource(getResources(), R.drawable.logo_us);
        }
        // Scaled with filtering to 150 by 150 whether the image came from the extra or the logo
        // fallback.
        message.setThumbImage(Bitmap.createScaledBitmap(image, THUMB_SIZE, THUMB_SIZE, true));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds gives each request its own transaction string.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // A missing wxModel extra gives 0.
        req.scene = extras.getInt("wxModel");
        return req;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest intent before the callback is handled.
        setIntent(intent);
        mWxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only success and user cancel get their own message; every other code shows the generic
        // error.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                CustomToast.getInstance(mContext).showToast("分享成功！");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                CustomToast.getInstance(mContext).showToast("分享取消！");
                break;
            default:
                CustomToast.getInstance(mContext).showToast("分享异常！");
                break;
        }
        finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    @Override
    public void onClick(View v) {

    }
}
