package com.cj.mobile.fitnessforall.api.remote;

import com.cj.mobile.fitnessforall.AppContext;
import com.cj.mobile.fitnessforall.api.ApiUrlBuilder;
import com.cj.mobile.fitnessforall.util.JsonUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.util.Map;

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

    /** 我的预定（分页） */
    public static void getMyReserveList(int pageNo, int pageSize, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("pageno", pageNo);
        params.put("pagesize", pageSize);
        post("/api/myReserves", params, handler);
    }

    /** 取消预定 */
    public static void cancelReserve(String reserveId, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("reserveid", reserveId);
        post("/api/cancelReserve", params, handler);
    }

    /** 评价预定：评分、内容、图片（Base64，可为null）、是否匿名（"1"匿名） */
    public static void publishComment(String reserveId, String score, String content, String image,
                                      String anonymous, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("reserveid", reserveId);
        params.put("score", score);
        params.put("content", content);
        params.put("image", image);
        params.put("anonymous", anonymous);
        post("/api/publishComment", params, handler);
    }

    /** 场馆待审核的预定（分页），场馆管理员可用 */
    public static void getVenueReserveList(String venueId, int pageNo, int pageSize, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("venueid", venueId);
        params.put("pageno", pageNo);
        params.put("pagesize", pageSize);
        post("/api/venueReserves", params, handler);
    }

    /** 审核的原因：type "0" 同意，"1" 拒绝；keyword 为空时全部 */
    public static void getReserveTypes(String type, String keyword, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("keyword", keyword);
        post("/api/reserveTypes", params, handler);
    }

    /** 审核预定：agreeState "1" 同意（场号、时段），"0" 拒绝（原因） */
    public static void auditReserve(String reserveId, String fieldNo, String time, String date, String agreeState,
                                    String reason, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("reserveid", reserveId);
        params.put("fieldno", fieldNo);
        params.put("time", time);
        params.put("date", date);
        params.put("agreestate", agreeState);
        params.put("reason", reason);
        post("/api/auditReserve", params, handler);
    }

    /** 我的消息（分页） */
    public static void getMsgList(int pageNo, int pageSize, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("pageno", pageNo);
        params.put("pagesize", pageSize);
        post("/api/messages", params, handler);
    }

    /** 删除消息 */
    public static void deleteMsg(String msgId, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("msgid", msgId);
        post("/api/deleteMsg", params, handler);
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

    /** 退出登录：丢弃会话Cookie */
    public static void clearSession() {
        new PersistentCookieStore(AppContext.getInstance()).clear();
        client = null;
    }

    /** 登录：account 为用户名或手机号 */
    public static void login(String account, String password, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("account", account);
        params.put("password", password);
        post("/api/login", params, handler);
    }

    /** 第三方登录：platform 为 qq/weixin/weibo，两个Map为第三方授权信息和用户信息 */
    public static void loginOauth(String platform, Map<String, String> authInfo, Map<String, String> userInfo,
                                  AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("platform", platform);
        params.put("authinfo", JsonUtil.toJsonMap(authInfo));
        params.put("userinfo", JsonUtil.toJsonMap(userInfo));
        post("/api/loginOauth", params, handler);
    }

    /** 发送短信验证码：type 0 注册（发到mobile），1 找回密码（mobile 为账号） */
    public static void sendCode(String mobile, String username, int type, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        params.put("username", username);
        params.put("type", type);
        post("/api/sendCode", params, handler);
    }

    public static void register(String mobile, String username, String password, String code,
                                AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        params.put("username", username);
        params.put("password", password);
        params.put("code", code);
        post("/api/register", params, handler);
    }

    /** 找回密码：用找回密码验证码设置新密码 */
    public static void resetPassword(String account, String password, String code, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("account", account);
        params.put("password", password);
        params.put("code", code);
        post("/api/resetPassword", params, handler);
    }

    /** 修改登录用户的密码：新密码在前 */
    public static void changePassword(String newPassword, String oldPassword, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("newpassword", newPassword);
        params.put("oldpassword", oldPassword);
        post("/api/changePassword", params, handler);
    }

    /** 登录用户的积分和等级 */
    public static void getMyScore(AsyncHttpResponseHandler handler) {
        post("/api/myScore", new RequestParams(), handler);
    }
}
