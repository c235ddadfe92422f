/*
 * Formats a Date as yyyy-MM-dd HH:mm:ss in the default time zone, giving an empty string for null.
 */
package com.garmetro.ybjkone.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具
 */
public class TimeUtils {

    /**
     * 格式化为 yyyy-MM-dd HH:mm:ss（题库与统计界面读取的格式）
     */
    public static String formatDates(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }
}
