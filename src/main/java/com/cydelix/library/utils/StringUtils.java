/*
 * Text helpers for empty checks and for formatting millisecond timestamps as dates or as relative
 * time in Chinese.
 */
package com.cydelix.library.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 字符串常用操作
 */
public final class StringUtils {
    private static final long MINUTE = 60 * 1000;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private StringUtils() {
    }

    /**
     * null或""时返回true
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 按pattern格式化毫秒时间
     * @param pattern 如yyyy-MM-dd HH:mm:ss
     * @param millis 毫秒时间戳
     */
    public static String formatTime(String pattern, long millis) {
        // A new SimpleDateFormat is built for each call, using the default locale and time zone.
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    /**
     * 毫秒时间戳转为友好时间：刚刚、x分钟前、x小时前、x天前，超过30天显示日期
     * @param millisText 毫秒时间戳字符串
     */
    public static String formatTime(String millisText) {
        long millis = Long.parseLong(millisText);
        // A future time gives a negative diff and reads as 刚刚. Text that is not a number makes
        // parseLong throw NumberFormatException.
        long diff = System.currentTimeMillis() - millis;
        // Integer division rounds down: 119 minutes is past HOUR and gives 1小时前, and 30 days or
        // more shows the date instead.
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        return formatTime("yyyy-MM-dd", millis);
    }

    /**
     * 毫秒时间戳字符串转为yyyy-MM-dd日期
     */
    public static String formatDate(String millisText) {
        return formatTime("yyyy-MM-dd", Long.parseLong(millisText));
    }
}
