package com.cj.mobile.fitnessforall.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cj.mobile.fitnessforall.AppContext;

/**
 * 网络、剪贴板与版本信息工具
 */
public class NetworkUtils {

    /** 收起软键盘 */
    public static void hideSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) AppContext.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
