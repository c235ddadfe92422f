/*
 * Stand-in for the Sina Weibo SDK's share.SendMessageToWeiboRequest (com.sina.weibo.sdk), which Maven Central does not serve:
 * a request carrying one WeiboMessage.
 */
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMessage;

public class SendMessageToWeiboRequest extends BaseRequest {

    public WeiboMessage message;
}
