package com.cj.mobile.fitnessforall.util;

import java.util.regex.Pattern;

/**
 * 格式校验
 */
public class RegexUtil {
    /**
     * Compiled once and reused by every call; a null number returns false without matching.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** 11位手机号，1开头，第二位3-9 */
    public static boolean isMobileNumber(String number) {
        return number != null && MOBILE.matcher(number).matches();
    }
}
