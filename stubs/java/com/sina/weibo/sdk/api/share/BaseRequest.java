/*
 * Stand-in for the Sina Weibo SDK's share.BaseRequest (com.sina.weibo.sdk), which Maven Central does not serve:
 * a request to the Weibo client.
 */
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {

    public String transaction;
}
