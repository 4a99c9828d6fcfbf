/*
 * Formats the current time in fixed patterns for dates, log names and timestamps.
 */
package com.velvenix.flow.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    private static String now(String pattern) {
        // Each call makes a new SimpleDateFormat because one instance is not safe to share across
        // threads. Locale.CHINA keeps the output independent of the device locale.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    public static String getToday() {
        return now("yyyy-MM-dd");
    }

    // 日志目录名
    public static String getCompactDate() {
        return now("yyyyMMdd");
    }

    // 日志文件名中的时间
    public static String getCompactTime() {
        return now("HHmmss");
    }

    // 配置文件的时间戳
    public static String getDateTime() {
        return now("yyyy-MM-dd HH:mm:ss");
    }
}
