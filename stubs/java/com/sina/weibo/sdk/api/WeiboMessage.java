/*
 * Stand-in for the Sina Weibo SDK's WeiboMessage (com.sina.weibo.sdk), which Maven Central does not serve:
 * a message of one media object, for clients below the multi-message API.
 */
package com.sina.weibo.sdk.api;

public class WeiboMessage {

    public BaseMediaObject mediaObject;
}
