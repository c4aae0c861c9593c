/*
 * Null-safe string and list checks, number parsing with a default, and time strings in the fixed
 * format yyyy-MM-dd HH:mm:ss.
 */
package com.cj.mobile.fitnessforall.util;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 字符串与列表判断工具
 */
public class StringUtil {
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static boolean isEmpty(String str) {
        // Spaces count as content here, while isBlank treats " " as empty.
        return str == null || str.length() == 0;
    }

    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(List<?> list) {
        return !isEmpty(list);
    }

    /** 服务器返回的错误信息列表中有错误时为true */
    public static boolean hasError(List<?> errorInfo) {
        // Server errors come as a list; null or empty means no error.
        return isNotEmpty(errorInfo);
    }

    /** 路径为空或文件不存在时为true */
    public static boolean isPathInvalid(String path) {
        // Only existence is checked, so a directory path also counts as valid.
        return isBlank(path) || !new File(path).exists();
    }

    /** 一位数前补0，如 "8" 变为 "08" */
    public static String padZero(String str) {
        // Only one-character strings are padded, so "10" and "" come back unchanged.
        return str != null && str.length() == 1 ? "0" + str : str;
    }

    public static double toDouble(String str, double defValue) {
        try {
            // Catching Exception also covers a null str, which parseDouble rejects with
            // NullPointerException; "abc" gives defValue.
            return Double.parseDouble(str);
        } catch (Exception e) {
            return defValue;
        }
    }

    public static CharSequence safeText(CharSequence text) {
        return text == null ? "" : text;
    }

    public static String getCurrentTimeStr() {
        // A new formatter for each call lets the method run from any thread, since
        // SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(TIME_FORMAT, Locale.CHINA).format(new Date());
    }

    /** 两个时间字符串相差的秒数，无法解析时返回Long.MAX_VALUE */
    public static long secondsBetween(String start, String end) {
        SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT, Locale.CHINA);
        try {
            // 10:00:00 to 10:01:30 on the same day gives 90; an end before the start gives a
            // negative count, and a null argument ends in the catch.
            return (format.parse(end).getTime() - format.parse(start).getTime()) / 1000;
        } catch (ParseException | NullPointerException e) {
            return Long.MAX_VALUE;
        }
    }
}
