/*
 * Base64-encodes bytes with the NO_WRAP flag, so the output is one line with no breaks.
 */
package com.garmetro.ybjkone.utils;

import android.util.Base64;

/**
 * 请求头 App 信息的编码
 */
public class AbDES {

    /**
     * Base64 编码，不换行（用作请求头的值）
     */
    public static String encodeBase64(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
