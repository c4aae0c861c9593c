package com.cj.mobile.fitnessforall;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import java.util.UUID;

/**
 * 全局应用程序类：保存属性（跨启动保留）、登录状态，提供提示方法
 */
public class AppContext extends Application {
    private static final String PREF_NAME = "app_config";
    private static AppContext instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static AppContext getInstance() {
        return instance;
    }

    private static SharedPreferences getPreferences() {
        return instance.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getProperty(String key) {
        return getPreferences().getString(key, null);
    }

    public void setProperty(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static String get(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    /** 列表上次刷新成功的时间（StringUtil.getCurrentTimeStr 的格式），未刷新过时为null */
    public static String getLastRefreshTime(String key) {
        return get("refresh." + key, null);
    }

    public static void putToLastRefreshTime(String key, String time) {
        getPreferences().edit().putString("refresh." + key, time).apply();
    }

    public PackageInfo getPackageInfo() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return new PackageInfo();
        }
    }

    /** 客户端唯一标识，首次取用时生成 */
    public String getAppId() {
        String id = getProperty("app.id");
        if (id == null) {
            id = UUID.randomUUID().toString();
            setProperty("app.id", id);
        }
        return id;
    }

    /** 登录后服务器返回的用户编号，未登录时为null */
    public String getLoginUid() {
        return getProperty("user.uid");
    }

    public boolean isLogin() {
        return getLoginUid() != null;
    }

    public static void showToast(String message) {
        Toast.makeText(instance, message, Toast.LENGTH_LONG).show();
    }

    public static void showToast(int resId) {
        showToast(instance.getString(resId));
    }

    public static void showToastShort(String message) {
        Toast.makeText(instance, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToastShort(int resId, Object... args) {
        showToastShort(instance.getString(resId, args));
    }
}
