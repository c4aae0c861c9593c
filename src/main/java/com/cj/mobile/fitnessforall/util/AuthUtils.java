package com.cj.mobile.fitnessforall.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cj.mobile.fitnessforall.AppContext;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.ui.LoginActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 打开各页面（登录、详情等）的入口
 */
public class AuthUtils {

    /** 搜索：应用中没有搜索页面，只提示 */
    public static void openSearch() {
        AppContext.showToast(R.string.search_unavailable);
    }

    /** 打开登录页 */
    public static void showLoginActivity(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /** 打开登录页，登录成功后调用者在 onActivityResult 中收到 RESULT_OK */
    public static void showLoginActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, LoginActivity.class), requestCode);
    }

    /** 第三方授权 */
    public static void authorize(Activity activity, UMShareAPI shareAPI, SHARE_MEDIA platform, UMAuthListener listener) {
        shareAPI.doOauthVerify(activity, platform, listener);
    }

    /** 授权后取第三方平台的用户信息 */
    public static void getPlatformInfo(Activity activity, UMShareAPI shareAPI, SHARE_MEDIA platform, UMAuthListener listener) {
        shareAPI.getPlatformInfo(activity, platform, listener);
    }
}
