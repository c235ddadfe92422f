/*
 * Turns HTML into plain text by deleting every <...> run and then decoding five entities; a null
 * input gives an empty string.
 */
package com.garmetro.mylibrary.utils;

/**
 * 去掉 HTML 标签，只留文字
 */
public class StripTags {

    public String parse(String html) {
        if (html == null) {
            return "";
        }
        // Tags are removed first, so an encoded &lt;b&gt; survives as the text <b>.
        return html.replaceAll("<[^>]*>", "")
                .replace("&nbsp;", " ")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&amp;", "&");
    }
}
