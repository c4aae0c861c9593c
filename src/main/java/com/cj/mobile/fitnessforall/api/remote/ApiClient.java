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

    /** 检查新版本：回复最新版本号与安装包 */
    public static void checkUpdate(AsyncHttpResponseHandler handler) {
        post("/api/checkUpdate", new RequestParams(), handler);
    }

    /** 品牌介绍：type 为品牌类别 */
    public static void getBrand(int type, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("type", type);
        post("/api/brand", params, handler);
    }

    /** 合作伙伴：场馆图片与伙伴列表 */
    public static void getPartnerInfo(AsyncHttpResponseHandler handler) {
        post("/api/partners", new RequestParams(), handler);
    }

    /** 启动宣传页 */
    public static void getPropaganda(AsyncHttpResponseHandler handler) {
        post("/api/propaganda", new RequestParams(), handler);
    }
}
