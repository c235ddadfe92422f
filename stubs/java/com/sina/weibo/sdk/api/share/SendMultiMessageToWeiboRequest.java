/*
 * Stand-in for the Sina Weibo SDK's share.SendMultiMessageToWeiboRequest (com.sina.weibo.sdk), which Maven Central does not serve:
 * a request carrying one WeiboMultiMessage.
 */
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class SendMultiMessageToWeiboRequest extends BaseRequest {

    public WeiboMultiMessage multiMessage;
}
