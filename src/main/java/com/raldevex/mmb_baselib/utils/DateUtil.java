/*
 * Date helpers: formatting with fixed Chinese-locale patterns, adding days to a date, and counting
 * whole elapsed days.
 */
package com.raldevex.mmb_baselib.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */
public class DateUtil {

    private static final String DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE_FORMAT = "yyyy-MM-dd";
    /**
     * One day in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public static String formatDatetime(Date date) {
        // A new SimpleDateFormat is built per call, because that class is not thread-safe and no
        // instance is shared here.
        return new SimpleDateFormat(DATETIME_FORMAT, Locale.CHINA).format(date);
    }

    /**
     * yyyy-MM-dd
     */
    public static String formatDate(Date date) {
        return new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).format(date);
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String currentDatetime() {
        return formatDatetime(new Date());
    }

    /**
     * date之后days天的日期 yyyy-MM-dd
     */
    public static String dateStringAfter(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add carries over the ends of months and years, and a negative days value moves
        // backward.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return formatDate(calendar.getTime());
    }

    /**
     * 从date到现在已过的整天数
     */
    public static int daysAfterNow(Date date) {
        // Counts full 24-hour spans, truncated toward zero: 36 hours ago gives 1, and a date in
        // the future gives zero or a negative number.
        return (int) ((System.currentTimeMillis() - date.getTime()) / DAY_MILLIS);
    }
}
