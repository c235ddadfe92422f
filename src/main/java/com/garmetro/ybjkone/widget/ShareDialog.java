/*
 * Packs the intro, link, image address and title into the keyed map that MoreDialog takes, with
 * null as its third argument.
 */
package com.garmetro.ybjkone.widget;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 分享弹出框：链接里的简介、地址和图片交给 MoreDialog 的分享渠道，空值保留 MoreDialog 的默认值
 */
public class ShareDialog extends MoreDialog {

    public ShareDialog(Context context, String intro, String url, String img, String title) {
        // getShareInfo is static because it must run before super, when no instance method may be
        // called.
        super(context, getShareInfo(intro, url, img, title), null);
    }

    /**
     * The key constants come from MoreDialog; null arguments are still put into the map.
     */
    private static Map<String, String> getShareInfo(String intro, String url, String img, String title) {
        Map<String, String> shareInfo = new HashMap<>();
        shareInfo.put(SHARE_TEXT, intro);
        shareInfo.put(SHARE_URL, url);
        shareInfo.put(SHARE_IMAGE_URL, img);
        shareInfo.put(SHARE_TITLE, title);
        return shareInfo;
    }
}
