/*
 * Stand-in for the Sina Weibo SDK's share.IWeiboHandler (com.sina.weibo.sdk), which Maven Central does not serve:
 * the Response callback WBShareActivity implements.
 */
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

    interface Response {
        void onResponse(BaseResponse baseResp);
    }
}
