/*
 * Wraps every server call as an asynchronous POST. Each public method packs its arguments into
 * form fields under the server's names and hands them to post, which prefixes the path with the
 * configured host. One lazily created AsyncHttpClient is shared by all calls and keeps cookies in
 * a PersistentCookieStore, so the login session survives restarts until clearSession drops it.
 * Results arrive only through the caller's handler; no method here returns or parses data.
 */
package com.cj.mobile.fitnessforall.api.remote;

import com.cj.mobile.fitnessforall.AppContext;
import com.cj.mobile.fitnessforall.api.ApiUrlBuilder;
import com.cj.mobile.fitnessforall.bean.Report;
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
    /**
     * Shared by all requests. clearSession sets it back to null so that the next request builds a
     * fresh client.
     */
    private static AsyncHttpClient client;

    private static AsyncHttpClient getClient() {
        if (client == null) {
            client = new AsyncHttpClient();
            // Cookies persist through the application context, so a session cookie set by login
            // goes out with every later request, even after a restart.
            client.setCookieStore(new PersistentCookieStore(AppContext.getInstance()));
        }
        return client;
    }

    private static void post(String path, RequestParams params, AsyncHttpResponseHandler handler) {
        // The URL is rebuilt on each call, so a change to the "api.host" setting applies from the
        // next request.
        getClient().post(ApiUrlBuilder.buildUrl(path), params, handler);
    }

    /** 获取广告：type 为广告位 */
    public static void getBannerList(String type, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("type", type);
        // Every method builds its own RequestParams and none is reused, so concurrent requests
        // never share parameters.
        post("/api/banners", params, handler);
    }

    /** 协会列表：area 为地区标签，type 为协会类型标签，"0" 为全部 */
    public static void getAssociations(String area, String type, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // Both filters are sent as strings, so "0" for all passes through unchanged.
        params.put("area", area);
        params.put("type", type);
        post("/api/associations", params, handler);
    }

    /** 协会的活动列表：type 0 赛事，1 协会动态，2 记事 */
    public static void getAssociationNews(String associd, int type, int pageNo, int pageSize,
                                          AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("associd", associd);
        // The int arguments use RequestParams' int overload and go out as decimal text; for
        // example, page 2 is sent as "2".
        params.put("type", type);
        params.put("pageno", pageNo);
        params.put("pagesize", pageSize);
        // type is passed through unchecked, so values outside 0 to 2 reach the server as they are.
        post("/api/assocActivities", params, handler);
    }

    /** 活动报名（需登录） */
    public static void joinActivity(String actid, String name, String count, String mobile,
                                    String remark, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // Every field, count included, is sent as text exactly as entered; nothing is validated
        // here.
        params.put("actid", actid);
        params.put("name", name);
        params.put("count", count);
        params.put("mobile", mobile);
        params.put("remark", remark);
        post("/api/joinActivity", params, handler);
    }

    /** 协会成员 */
    public static void getAssocMembers(String associd, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("associd", associd);
        post("/api/assocMembers", params, handler);
    }

    /** 当前用户是否已申请加入协会 */
    public static void fetchJoinStatus(String associd, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("associd", associd);
        // No user id is sent; the current user is known only through the session cookie.
        post("/api/joinStatus", params, handler);
    }

    /** 申请加入协会（需登录）：sex "1" 男 "2" 女，photo 为照片的Base64 */
    public static void joinAssociation(String associd, String sex, String phone, String email,
                                       String name, String nation, String specialty, String photo,
                                       String idcard, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // photo is already Base64 text, so the whole application is a plain form post with no file
        // part.
        params.put("associd", associd);
        params.put("sex", sex);
        params.put("phone", phone);
        params.put("email", email);
        params.put("name", name);
        params.put("nation", nation);
        params.put("specialty", specialty);
        params.put("photo", photo);
        params.put("idcard", idcard);
        post("/api/joinAssociation", params, handler);
    }

    /** 申请协会入驻（需登录）：type 为协会类型标签，photo 为证件照的Base64 */
    public static void submitAssociation(String assocname, String assocnum, String phone,
                                         String email, String principal, String intro, int type,
                                         String photo, String idcard,
                                         AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("assocname", assocname);
        params.put("assocnum", assocnum);
        params.put("phone", phone);
        params.put("email", email);
        params.put("principal", principal);
        params.put("intro", intro);
        // type is the only int here; every other field, assocnum included, is sent as a string.
        params.put("type", type);
        params.put("photo", photo);
        params.put("idcard", idcard);
        post("/api/submitAssociation", params, handler);
    }

    /** 检查新版本：回复最新版本号与安装包 */
    public static void checkUpdate(AsyncHttpResponseHandler handler) {
        // An empty RequestParams still produces a POST, so every call uses the same method.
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
        // Sends no parameters; the reply alone decides the startup page.
        post("/api/propaganda", new RequestParams(), handler);
    }

    /** 场馆分类 */
    public static void getCatalogList(AsyncHttpResponseHandler handler) {
        post("/api/catalogs", new RequestParams(), handler);
    }

    /** 场馆列表：分类（""为全部）、排序、当前位置、页码（从1起）、每页条数、名称关键字（""为全部） */
    public static void getVenueList(String catalogId, String sortId, double longitude, double latitude,
            int pageNo, int pageSize, String keyword, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("catalogid", catalogId);
        params.put("sortid", sortId);
        // The coordinates are sent as Double.toString text; for example, 116.397 becomes
        // "116.397".
        params.put("longitude", String.valueOf(longitude));
        params.put("latitude", String.valueOf(latitude));
        params.put("pageno", pageNo);
        params.put("pagesize", pageSize);
        params.put("keyword", keyword);
        // All seven filters are always sent, even empty ones, so the server sees every field on
        // each page request.
        post("/api/venues", params, handler);
    }

    /** 场馆详情 */
    public static void getVenueDetail(String venueId, String catalogId, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("venueid", venueId);
        params.put("catalogid", catalogId);
        post("/api/venueDetail", params, handler);
    }

    /** 预定场馆（需登录）：时段如 "9:0~10:30"，日期如 "2016-04-20" */
    public static void reserve(String name, String mobile, String catalogId, String time, String date,
            String venueId, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // Caller names map to different server fields: name becomes fullname and mobile becomes
        // contactway.
        params.put("fullname", name);
        params.put("contactway", mobile);
        params.put("catalogid", catalogId);
        // time and date are passed on verbatim; no parsing or padding happens here.
        params.put("time", time);
        params.put("date", date);
        params.put("venueid", venueId);
        post("/api/reserve", params, handler);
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
        // newsid is an int here, unlike the string ids used by the venue calls.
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
        // channelid and type are both ints and travel with the paging pair on every call.
        post("/api/news", params, handler);
    }

    /** 退出登录：丢弃会话Cookie */
    public static void clearSession() {
        // A new store over the application context clears the saved cookies. Dropping the cached
        // client afterwards makes the next getClient build a fresh client with an empty store.
        new PersistentCookieStore(AppContext.getInstance()).clear();
        client = null;
    }

    /** 登录：account 为用户名或手机号 */
    public static void login(String account, String password, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("account", account);
        // The password is sent exactly as passed in.
        params.put("password", password);
        post("/api/login", params, handler);
    }

    /** 第三方登录：platform 为 qq/weixin/weibo，两个Map为第三方授权信息和用户信息 */
    public static void loginOauth(String platform, Map<String, String> authInfo, Map<String, String> userInfo,
                                  AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("platform", platform);
        // Both maps are turned into JSON strings by JsonUtil.toJsonMap, and each is sent as a
        // single form field.
        params.put("authinfo", JsonUtil.toJsonMap(authInfo));
        params.put("userinfo", JsonUtil.toJsonMap(userInfo));
        post("/api/loginOauth", params, handler);
    }

    /** 发送短信验证码：type 0 注册（发到mobile），1 找回密码（mobile 为账号） */
    public static void sendCode(String mobile, String username, int type, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // mobile and username are both sent whatever the type; the server uses the one that type
        // needs.
        params.put("mobile", mobile);
        params.put("username", username);
        params.put("type", type);
        post("/api/sendCode", params, handler);
    }

    /**
     * Registers an account with the code sent by sendCode type 0. All four values go out as text.
     */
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
        // Pairs with sendCode type 1; the account, not a mobile number, names whose password is
        // reset.
        post("/api/resetPassword", params, handler);
    }

    /** 修改登录用户的密码：新密码在前 */
    public static void changePassword(String newPassword, String oldPassword, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // The field names, not the argument order, tell the server which password is which, so
        // swapping the arguments swaps the passwords.
        params.put("newpassword", newPassword);
        params.put("oldpassword", oldPassword);
        post("/api/changePassword", params, handler);
    }

    /** 登录用户的积分和等级 */
    public static void getMyScore(AsyncHttpResponseHandler handler) {
        // Sends no parameters; the user is identified only by the session cookie.
        post("/api/myScore", new RequestParams(), handler);
    }

    /** 动态列表（分页）：catalog 1 最新动态，2 @我，3 评论 */
    public static void getActiveList(String uid, int catalog, int pageNo, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // Only pageno is sent for paging, so the page size is left to the server.
        params.put("uid", uid);
        params.put("catalog", catalog);
        params.put("pageno", pageNo);
        post("/api/actives", params, handler);
    }

    /** 登录用户的未读通知数 */
    public static void getNotice(AsyncHttpResponseHandler handler) {
        // Like getMyScore, this sends no parameters and depends on the session cookie.
        post("/api/notice", new RequestParams(), handler);
    }

    /** 清除一类通知：1 @我，3 评论 */
    public static void clearNotice(int type, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("type", type);
        // Only types 1 and 3 are documented; any other value is passed through unchecked.
        post("/api/clearNotice", params, handler);
    }

    /** 活动列表（分页）：type 0 新活动，1 我报名的活动 */
    public static void getEventList(int type, int pageNo, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("type", type);
        // As with getActiveList, no page size is sent.
        params.put("pageno", pageNo);
        post("/api/events", params, handler);
    }

    /** 一个对象（objtype 为 DetailActivity 的页面类型）的评论 */
    public static void getCommentList(int objType, String id, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // objtype and id together name the commented object; the id stays a string here.
        params.put("objtype", objType);
        params.put("id", id);
        post("/api/comments", params, handler);
    }

    /** 评论一个对象 */
    public static void addComment(int objType, String id, String content, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("objtype", objType);
        params.put("id", id);
        params.put("content", content);
        // content is the raw comment text; BaseDetailFragment.onInputText passes the editor's text
        // unchanged.
        post("/api/addComment", params, handler);
    }

    /** 收藏或取消收藏一个对象：data 为1时已收藏，0时已取消 */
    public static void favorite(int objType, String id, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("objtype", objType);
        params.put("id", id);
        // One request toggles the state, and the reply's data says which way it went;
        // BaseDetailFragment.handleFavorite reads it that way.
        post("/api/favorite", params, handler);
    }

    /** 举报 */
    public static void report(Report report, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // JsonUtil.toJson serializes the whole Report, which is sent in the single "report" field.
        params.put("report", JsonUtil.toJson(report));
        post("/api/report", params, handler);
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
        // Only the reserve id is sent; the session cookie identifies the user.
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
        // score arrives as a string and image as optional Base64 text, so the whole review fits in
        // one form post.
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
        // All six fields are always sent. A refusal still sends fieldNo, time and date, and an
        // approval still sends reason, with whatever values the caller passes.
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
        // Uses the same paging pair as getMyReserveList: pageno and pagesize.
        post("/api/messages", params, handler);
    }

    /** 删除消息 */
    public static void deleteMsg(String msgId, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("msgid", msgId);
        post("/api/deleteMsg", params, handler);
    }
}
