/*
 * Reformats a date string from one SimpleDateFormat pattern to another.
 */
package com.garmetro.ybjkone.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 日期格式转换
 */

public class SystemDate {

    /**
     * 把日期字符串从一种格式转成另一种格式，无法解析时原样返回
     *
     * @param date
     * @param fromFormat
     * @param toFormat
     * @return
     */
    public static String dateTimeFormatChange(String date, String fromFormat, String toFormat) {
        try {
            // Parsing is lenient by default and reads only a matching prefix, so trailing text is
            // ignored; an invalid pattern throws IllegalArgumentException, which is not caught.
            return new SimpleDateFormat(toFormat).format(new SimpleDateFormat(fromFormat).parse(date));
        } catch (ParseException e) {
            // Callers cannot tell an unparsable date from one already in the target form.
            return date;
        }
    }
}
