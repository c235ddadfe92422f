/*
 * Null-tolerant string helpers: an emptiness test and conversions to a non-null string.
 */
package com.garmetro.ybjkone.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * null 或空串
     */
    public static boolean isEmpty(String str) {
        // Whitespace alone counts as not empty.
        return str == null || str.length() == 0;
    }

    /**
     * null 转为空串
     */
    public static String toStr(String str) {
        return str == null ? "" : str;
    }

    public static String toStr(int value) {
        return String.valueOf(value);
    }
}
