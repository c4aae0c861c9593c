/*
 * App-wide helpers that all go through the AppContext singleton. They cover a package version
 * lookup, a clipboard copy with a confirmation toast, a connectivity check and this app's version
 * name.
 */
package com.cj.mobile.fitnessforall.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cj.mobile.fitnessforall.AppContext;
import com.cj.mobile.fitnessforall.R;

/**
 * 网络、剪贴板与版本信息工具
 */
public class NetworkUtils {

    /** 已安装的版本号（清单中的 versionCode），查不到时为0 */
    public static int getVersionCode(String packageName) {
        try {
            // Works for any installed package by name; a package that is not installed yields 0.
            return AppContext.getInstance().getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** 复制文字到剪贴板并提示 */
    public static void copyToClipboard(String text) {
        AppContext app = AppContext.getInstance();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is null; only the text goes to paste targets.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        AppContext.showToastShort(app.getString(R.string.copy_success));
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) AppContext.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Only a connected network counts: no active network, or one that is still connecting,
        // returns false.
        return info != null && info.isConnected();
    }

    /** 本应用的版本名 */
    public static String getVersionName() {
        return AppContext.getInstance().getPackageInfo().versionName;
    }
}
