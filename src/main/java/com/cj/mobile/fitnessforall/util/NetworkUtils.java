package com.cj.mobile.fitnessforall.util;

import android.content.pm.PackageManager;

import com.cj.mobile.fitnessforall.AppContext;

/**
 * 网络、剪贴板与版本信息工具
 */
public class NetworkUtils {

    /** 已安装的版本号（清单中的 versionCode），查不到时为0 */
    public static int getVersionCode(String packageName) {
        try {
            return AppContext.getInstance().getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
