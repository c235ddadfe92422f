/*
 * Stand-in for the Sina Weibo SDK's TextObject (com.sina.weibo.sdk), which Maven Central does not serve:
 * a text to share.
 */
package com.sina.weibo.sdk.api;

public class TextObject extends BaseMediaObject {

    public String text;
}
