/*
 * Converts HTML message text to trimmed plain text with the platform HTML parser.
 */
package com.cj.mobile.fitnessforall.util;

import android.text.Html;

/**
 * 消息文字工具
 */
public class MessageUtils {

    /** 去掉HTML标记，得到纯文字 */
    public static String toPlainText(String message) {
        return Html.fromHtml(message).toString().trim();
    }
}
