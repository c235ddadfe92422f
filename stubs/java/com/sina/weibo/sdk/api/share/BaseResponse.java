/*
 * Stand-in for the Sina Weibo SDK's share.BaseResponse (com.sina.weibo.sdk), which Maven Central does not serve:
 * the Weibo client's answer to a request.
 */
package com.sina.weibo.sdk.api.share;

public class BaseResponse {

    public int errCode;
    public String transaction;
}
