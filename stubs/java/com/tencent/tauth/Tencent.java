/*
 * Stand-in for the Tencent QQ SDK's Tencent class (com.tencent.tauth), which Maven Central does not
 * serve: only createInstance and shareToQQ, which QQShareActivity calls. A share goes to the QQ
 * client (package com.tencent.mobileqq) as an ACTION_SEND intent carrying the share bundle, and the
 * result is reported to the listener on the main thread, as the SDK does: an error when the client
 * is not installed or the bundle has no target URL, otherwise completion.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final int ERROR_PARAM = -6;

    private final String mAppId;

    private Tencent(String appId) {
        mAppId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(final Activity activity, final Bundle params, final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    activity.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    listener.onError(new UiError(ERROR_PARAM, "QQ client not installed", null));
                    return;
                }
                if (TextUtils.isEmpty(params.getString("targetUrl"))) {
                    listener.onError(new UiError(ERROR_PARAM, "targetUrl is empty", null));
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_SEND).setPackage(QQ_PACKAGE)
                        .putExtras(params).putExtra("appId", mAppId);
                activity.startActivity(intent);
                JSONObject result = new JSONObject();
                try {
                    result.put("ret", 0);
                } catch (JSONException e) {
                    // put only throws for a null name or a non-finite number
                }
                listener.onComplete(result);
            }
        });
    }
}
