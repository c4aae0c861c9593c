package com.cj.mobile.fitnessforall.util;

import com.cj.mobile.fitnessforall.AppContext;
import com.cj.mobile.fitnessforall.R;

/**
 * 打开各页面（登录、详情等）的入口
 */
public class AuthUtils {

    /** 搜索：应用中没有搜索页面，只提示 */
    public static void openSearch() {
        AppContext.showToast(R.string.search_unavailable);
    }
}
