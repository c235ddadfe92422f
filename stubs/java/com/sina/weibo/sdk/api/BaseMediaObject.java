/*
 * Stand-in for the Sina Weibo SDK's BaseMediaObject (com.sina.weibo.sdk), which Maven Central does not serve:
 * the fields and setter WBShareActivity uses on a web page object.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class BaseMediaObject {

    public String identify;
    public String title;
    public String description;
    public String actionUrl;
    public String defaultText;
    public Bitmap thumbImage;

    public void setThumbImage(Bitmap bitmap) {
        thumbImage = bitmap;
    }
}
