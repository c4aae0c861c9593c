package com.cj.mobile.fitnessforall;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.cj.mobile.fitnessforall.api.remote.ApiClient;
import com.cj.mobile.fitnessforall.bean.User;
import com.cj.mobile.fitnessforall.util.DesUtil;

import java.util.UUID;

/**
 * 全局应用程序类：保存属性（跨启动保留）、登录状态，提供提示方法
 */
public class AppContext extends Application {
    private static final String PREF_NAME = "app_config";
    /** 保存的登录密码用此密钥DES加密 */
    public static final String DES_KEY = "YOUR_DES_KEY";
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

    /** 登录成功后保存用户信息，密码加密保存，登录页据此回填 */
    public void saveUserInfo(User user) {
        getPreferences().edit()
                .putString("user.uid", user.getUid())
                .putString("user.name", user.getName())
                .putString("user.realname", user.getRealname())
                .putString("user.mobile", user.getMobile())
                .putString("user.venueid", user.getVenueid())
                .putString("user.permit", user.getPermit())
                .putString("user.account", user.getAccount())
                .putString("user.pwd", DesUtil.encrypt(DES_KEY, user.getPwd()))
                .apply();
    }

    /** 退出登录：清除用户信息（保留账号和密码供登录页回填）和会话 */
    public void cleanLoginInfo() {
        getPreferences().edit().remove("user.uid").remove("user.name").remove("user.realname")
                .remove("user.mobile").remove("user.venueid").remove("user.permit").apply();
        ApiClient.clearSession();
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
