/*
 * Returns color resource ids for read and unread list items; callers resolve them to actual
 * colors.
 */
package com.cj.mobile.fitnessforall.util;

import com.cj.mobile.fitnessforall.R;

/**
 * 列表中已读、未读条目的文字颜色（颜色资源ID）
 */
public class ReadStateColors {

    public static int getReadColor() {
        return R.color.item_read;
    }

    public static int getUnreadColor() {
        return R.color.item_unread;
    }
}
