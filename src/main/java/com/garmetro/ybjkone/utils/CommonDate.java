/*
 * Computes the gap between two yyyy-MM-dd HH:mm:ss timestamps as total seconds, whole minutes or
 * leftover seconds.
 */
package com.garmetro.ybjkone.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 日期计算
 */

public class CommonDate {

    /**
     * 两个时间（yyyy-MM-dd HH:mm:ss）之差
     *
     * @param begin
     * @param end
     * @param type  "mm"：整分钟数，"ss"：不足一分钟的秒数，其它：总秒数
     * @return
     */
    public static long getTimeDifference(String begin, String end, String type) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long seconds;
        try {
            // Integer division truncates; two timestamps 125 seconds apart give 125, "mm" gives 2
            // and "ss" gives 5, and an end before begin gives negatives.
            seconds = (format.parse(end).getTime() - format.parse(begin).getTime()) / 1000;
        } catch (ParseException e) {
            // Unparsable input gives 0, the same as equal times.
            return 0;
        }
        if ("mm".equals(type)) {
            return seconds / 60;
        } else if ("ss".equals(type)) {
            return seconds % 60;
        }
        return seconds;
    }
}
