package com.cj.mobile.fitnessforall.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 打开各页面（登录、详情等）的入口
 */
public class AuthUtils {

    /** 用浏览器打开网页 */
    public static void openWebPage(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
