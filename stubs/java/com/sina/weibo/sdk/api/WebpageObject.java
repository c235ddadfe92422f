/*
 * Stand-in for the Sina Weibo SDK's WebpageObject (com.sina.weibo.sdk), which Maven Central does not serve:
 * a web page to share.
 */
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {
}
