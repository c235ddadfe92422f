/*
 * Launches a share to QQ and closes, without any screen content of its own. onCreate reaches
 * initData, which first checks that QQ is installed. If it is, initData reads the title, summary,
 * link and image extras, creates the Tencent instance and calls onClickShareToQQ. That method
 * stores the built bundle in shareParams, starts a worker thread running shareTask and then calls
 * finish. The listener passed to shareToQQ shows a success, error or cancel toast and finishes
 * with a fade animation.
 */
package com.garmetro.ybjkone.share;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.garmetro.mylibrary.log.RLog;
import com.garmetro.ybjkone.R;
import com.garmetro.ybjkone.base.BaseActivity;
import com.garmetro.ybjkone.common.Variable;
import com.garmetro.ybjkone.utils.NewUtils;
import com.garmetro.ybjkone.widget.CustomToast;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class QQShareActivity extends BaseActivity {

    public static final String PARAM_IMAGEURL = "imageUrl";// 图片链接
    public static final String PARAM_TARGETURL = "targetUrl";// 链接
    public static final String PARAM_SUMMARY = "summary";// 描述信息
    public static final String PARAM_TITLE = "title";// 分享的标题

    private Tencent mTencent;
    private String imageUrl;
    private String targetUrl;
    private String summary;
    private String title;
    /**
     * Written on the UI thread just before the worker thread starts, and read by shareTask on that
     * thread.
     */
    Bundle shareParams = null;
    Handler shareHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
        }
    };

    /**
     * Runs on the worker thread started by onClickShareToQQ and hands shareParams to doShareToQQ.
     */
    Runnable shareTask = new Runnable() {
        @Override
        public void run() {
            doShareToQQ(shareParams);
            Message msg = shareHandler.obtainMessage();
            shareHandler.sendMessage(msg);
        }
    };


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
        // QQ is detected by package name. When it is missing the activity toasts and closes with a
        // fade, and mTencent is never created.
        boolean qqInstalled = NewUtils.isApkInstalled(mContext,
                "com.tencent.mobileqq");
        if (!qqInstalled) {
            CustomToast.getInstance(mContext).showToast("分享失败，没有安装QQ客户端");
            finish();
            overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        } else {
            Bundle extras = getIntent().getExtras();
            // With no extras all four fields stay null; only the title gets a fallback below.
            if (extras != null) {
                imageUrl = extras.getString(PARAM_IMAGEURL);
                targetUrl = extras.getString(PARAM_TARGETURL);
                summary = extras.getString(PARAM_SUMMARY);
                title = extras.getString(PARAM_TITLE);
            }
            // A null or empty title is replaced by the app's slogan. Summary, link and image URL
            // are passed on as they are, even if null.
            if (TextUtils.isEmpty(title)) {
                title = "星途驾考—星途在手，驾考无忧！";
            }
            // Must run before onClickShareToQQ because doShareToQQ calls mTencent.
            mTencent = Tencent.createInstance(Variable.QQ_SHARE_KEY, mContext);
            onClickShareToQQ();
        }
    }

    @Override
    public void onClick(View v) {

    }

    private void onClickShareToQQ() {
        Bundle params = getShareBundle();
        // getShareBundle always returns a new Bundle, so this branch is always taken. finish is
        // then called right after the thread starts, before any share callback arrives.
        if (params != null) {
            shareParams = params;
            new Thread(shareTask).start();
        }
        finish();
    }

    /**
     * The first four keys use the same literal strings as the PARAM_* constants. "site" and
     * "appName" are added for the share request.
     */
    private Bundle getShareBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("imageUrl", imageUrl);
        bundle.putString("targetUrl", targetUrl);
        bundle.putString("summary", summary);
        bundle.putString("site", "2222");
        bundle.putString("appName", getString(R.string.app_name));
        return bundle;
    }

    private void doShareToQQ(final Bundle params) {
        mTencent.shareToQQ(QQShareActivity.this, params, new BaseUiListener() {
            @Override
            protected void doComplete(Object values) {
                CustomToast.getInstance(mContext).showToast("分享成功！");
                finish();
                overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            }

            @Override
            public void onError(UiError e) {
                RLog.e(e.errorMessage);
                CustomToast.getInstance(mContext).showToast("分享异常！");
                finish();
                overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            }

            @Override
            public void onCancel() {
                CustomToast.getInstance(mContext).showToast("分享取消！");
                finish();
                overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            }
        });
    }

    /**
     * Forwards onComplete to doComplete so subclasses can override the hook. onError and onCancel
     * do nothing unless overridden, as doShareToQQ does.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            doComplete(o);
        }

        protected void doComplete(Object values) {

        }

        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {

        }
    }
}
