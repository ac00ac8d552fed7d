/*
 * Static helpers that turn strings into Date objects and back using a caller-given
 * SimpleDateFormat pattern, creating a new formatter on each call so that no formatter instance is
 * shared.
 */
package com.zalvalin.mvplibrary.utils.timeutils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    /**
     * 解析时间字符串为 java.util.Date对象
     *
     * @param str
     * @param dateFormatPattern
     * @return
     */
    public static Date parse(String str, String dateFormatPattern) {
        // Null or empty input returns null without touching the pattern.
        if (TextUtils.isEmpty(str))
            return null;
        try {
            DateFormat format = new SimpleDateFormat(dateFormatPattern);
            // An unparseable string such as "abc", or an invalid pattern, throws inside the try,
            // so the stack trace is printed and null is returned.
            return format.parse(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 格式化 java.util.Date对象
     *
     * @param date
     * @param dateFormatPattern
     * @return
     */
    public static String format(Date date, String dateFormatPattern) {
        // A null date gives an empty string; an invalid pattern here is not caught and propagates
        // to the caller.
        if (date != null) {
            DateFormat format = new SimpleDateFormat(dateFormatPattern);
            return format.format(date);
        }
        return "";
    }

}
