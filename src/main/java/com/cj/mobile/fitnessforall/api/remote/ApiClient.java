package com.cj.mobile.fitnessforall.api.remote;

import com.cj.mobile.fitnessforall.AppContext;
import com.cj.mobile.fitnessforall.api.ApiUrlBuilder;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

/**
 * 服务器接口：每个请求POST到 /api/...，回复为 JsonMsgOut；登录状态由会话Cookie保持
 */
public class ApiClient {
    private static AsyncHttpClient client;

    private static AsyncHttpClient getClient() {
        if (client == null) {
            client = new AsyncHttpClient();
            client.setCookieStore(new PersistentCookieStore(AppContext.getInstance()));
        }
        return client;
    }

    private static void post(String path, RequestParams params, AsyncHttpResponseHandler handler) {
        getClient().post(ApiUrlBuilder.buildUrl(path), params, handler);
    }

    /** 获取广告：type 为广告位 */
    public static void getBannerList(String type, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("type", type);
        post("/api/banners", params, handler);
    }

    /** 精彩记录视频列表，pageno 从1开始 */
    public static void getVideoList(int pageNo, int pageSize, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("pageno", pageNo);
        params.put("pagesize", pageSize);
        post("/api/videos", params, handler);
    }

    /** 新闻的各个组成部分（标题、摘要、正文、图片、日期、视频） */
    public static void getNewsDetails(int newsId, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("newsid", newsId);
        post("/api/newsDetails", params, handler);
    }
}
