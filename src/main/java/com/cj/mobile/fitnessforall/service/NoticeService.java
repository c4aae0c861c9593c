/*
 * Asks the server to clear one type of notice and, only on success, broadcasts so the notice
 * counts are synced again; failures are ignored.
 */
package com.cj.mobile.fitnessforall.service;

import com.cj.mobile.fitnessforall.AppContext;
import com.cj.mobile.fitnessforall.api.remote.ApiClient;
import com.cj.mobile.fitnessforall.util.AuthUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * 通知：类型 1 为@我的新动态，3 为新评论
 */
public class NoticeService {
    /** 广播：请求同步通知数 */
    public static final String ACTION_NOTICE = "com.cj.mobile.fitnessforall.action.NOTICE";

    /** 在服务器上清除一类通知（标为已读），之后同步通知数 */
    public static void clearNotice(int type) {
        ApiClient.clearNotice(type, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                // Uses the application context because the call has no caller context and may
                // finish after any screen is gone.
                AuthUtils.sendBroadcastForNotice(AppContext.getInstance());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable error) {
            }
        });
    }
}
