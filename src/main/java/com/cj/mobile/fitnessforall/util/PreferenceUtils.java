/*
 * Stores any value as its String form in the default shared preferences and reads it back as that
 * String.
 */
package com.cj.mobile.fitnessforall.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 简单的偏好设置读写（值以文本保存）
 */
public class PreferenceUtils {

    private static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void put(Context context, String key, Object value) {
        // apply writes asynchronously; an Integer 5 is stored as "5", and a null value as "null".
        getPreferences(context).edit().putString(key, String.valueOf(value)).apply();
    }

    /** 保存过的值，没有时为 defValue */
    public static Object get(Context context, String key, Object defValue) {
        String value = getPreferences(context).getString(key, null);
        // A stored value always comes back as a String, so get(ctx, k, 0) returns the Integer 0
        // only when nothing is stored.
        return value == null ? defValue : value;
    }
}
