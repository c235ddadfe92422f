/*
 * Stand-in for the Sina Weibo SDK's WeiboShareSDK (com.sina.weibo.sdk), which Maven Central does
 * not serve: createWeiboAPI and the IWeiboShareAPI calls WBShareActivity makes. The Weibo client is
 * the package com.sina.weibo; when it is installed, a request goes to it as an ACTION_SEND intent
 * carrying the message, and its answer comes back the way the client sends it, as a new intent to
 * the calling activity that handleWeiboResponse turns into a BaseResponse for the handler.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.api.BaseMediaObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

/**
 * Answers each sendRequest at once, with a fresh intent posted to the main looper and handed to
 * the calling activity's onNewIntent, with success whenever the message has text, an image or a
 * media object, and whatever the client did with it; the real Weibo client replies only after its
 * user shares or cancels. Any installed client also counts here as supporting the multi-message
 * API, whatever version it is.
 */
public class WeiboShareSDK {

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new WeiboShareAPI(context.getApplicationContext(), appKey);
    }

    private static class WeiboShareAPI implements IWeiboShareAPI {

        private static final String WEIBO_PACKAGE = "com.sina.weibo";
        /** The API level of the client this stand-in answers for: the multi-message level. */
        private static final int SUPPORT_API = 10351;
        private static final String RESP_ERRCODE = "_weibo_resp_errcode";
        private static final String RESP_TRANSACTION = "_weibo_transaction";
        private static final int ERR_OK = 0;
        private static final int ERR_FAIL = 2;

        private final Context mContext;
        private final String mAppKey;

        WeiboShareAPI(Context context, String appKey) {
            mContext = context;
            mAppKey = appKey;
        }

        @Override
        public boolean registerApp() {
            return isWeiboAppInstalled();
        }

        @Override
        public boolean isWeiboAppInstalled() {
            try {
                mContext.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean isWeiboAppSupportAPI() {
            return getWeiboAppSupportAPI() >= SUPPORT_API;
        }

        @Override
        public int getWeiboAppSupportAPI() {
            return isWeiboAppInstalled() ? SUPPORT_API : -1;
        }

        @Override
        public boolean sendRequest(final Activity activity, BaseRequest request) {
            if (!isWeiboAppInstalled()) {
                return false;
            }
            Intent share = new Intent(Intent.ACTION_SEND).setPackage(WEIBO_PACKAGE)
                    .putExtra("appKey", mAppKey).putExtra(RESP_TRANSACTION, request.transaction);
            BaseMediaObject media = null;
            if (request instanceof SendMultiMessageToWeiboRequest) {
                WeiboMultiMessage message = ((SendMultiMessageToWeiboRequest) request).multiMessage;
                if (message.textObject != null) {
                    share.putExtra(Intent.EXTRA_TEXT, message.textObject.text);
                }
                if (message.imageObject != null) {
                    share.putExtra("image", message.imageObject.image);
                }
                media = message.mediaObject;
            } else if (request instanceof SendMessageToWeiboRequest) {
                media = ((SendMessageToWeiboRequest) request).message.mediaObject;
            }
            if (media != null) {
                share.putExtra(Intent.EXTRA_TITLE, media.title)
                        .putExtra("description", media.description)
                        .putExtra("actionUrl", media.actionUrl)
                        .putExtra("thumbImage", media.thumbImage);
            }
            activity.startActivity(share);
            boolean hasContent = media != null || share.hasExtra(Intent.EXTRA_TEXT) || share.hasExtra("image");
            final Intent answer = new Intent().putExtra(RESP_TRANSACTION, request.transaction)
                    .putExtra(RESP_ERRCODE, hasContent ? ERR_OK : ERR_FAIL);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    new Instrumentation().callActivityOnNewIntent(activity, answer);
                }
            });
            return true;
        }

        @Override
        public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
            if (intent == null || !intent.hasExtra(RESP_ERRCODE)) {
                return false;
            }
            BaseResponse response = new BaseResponse();
            response.errCode = intent.getIntExtra(RESP_ERRCODE, ERR_FAIL);
            response.transaction = intent.getStringExtra(RESP_TRANSACTION);
            handler.onResponse(response);
            return true;
        }
    }
}
