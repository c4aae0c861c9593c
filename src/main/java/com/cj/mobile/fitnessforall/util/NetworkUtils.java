package com.cj.mobile.fitnessforall.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.cj.mobile.fitnessforall.AppContext;
import com.cj.mobile.fitnessforall.R;

/**
 * 网络、剪贴板与版本信息工具
 */
public class NetworkUtils {

    /** 复制文字到剪贴板并提示 */
    public static void copyToClipboard(String text) {
        AppContext app = AppContext.getInstance();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        AppContext.showToastShort(app.getString(R.string.copy_success));
    }
}
