package com.garmetro.ybjkone.utils;

import java.text.DecimalFormat;

/**
 * 字符串格式化
 */

public class StringInfoCenter {

    /**
     * 保留至多两位小数，例如 25.0 为 "25"，33.333 为 "33.33"
     *
     * @param value
     * @return
     */
    public static String formatDouble(double value) {
        return new DecimalFormat("0.##").format(value);
    }
}
