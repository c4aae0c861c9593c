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

    /** 获取资讯列表：频道、分类，分页（pageno从1开始） */
    public static void getNewsList(int channelId, int type, int pageNo, int pageSize,
                                   AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("channelid", channelId);
        params.put("type", type);
        params.put("pageno", pageNo);
        params.put("pagesize", pageSize);
        post("/api/news", params, handler);
    }
}
