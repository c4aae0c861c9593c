/*
 * Joins host and path by plain concatenation with no separator added, so "/api/news" is appended
 * to the host exactly as given.
 */
package com.cj.mobile.fitnessforall.api;

import com.cj.mobile.fitnessforall.AppContext;
import com.cj.mobile.fitnessforall.R;

/**
 * 拼接服务器地址；地址取设置 "api.host"，未设置时取 R.string.api_host
 */
public class ApiUrlBuilder {

    public static String buildUrl(String path) {
        AppContext app = AppContext.getInstance();
        return AppContext.get("api.host", app.getString(R.string.api_host)) + path;
    }
}
