/*
 * Shows one object's server-side detail page in a WebView and wires the detail toolbar to
 * ApiClient: comment list, share, favorite toggle, report and sending a comment. onCreateView
 * reads the object id and type from the host activity's Intent, so every action uses the object
 * currently shown; subclasses supply only getDetailPath. Replies whose data is a number go through
 * DoneHandler, which shows server errors as toasts and passes success to onDone.
 */
package com.cj.mobile.fitnessforall.base;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.cj.mobile.fitnessforall.AppContext;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.api.ApiUrlBuilder;
import com.cj.mobile.fitnessforall.api.remote.ApiClient;
import com.cj.mobile.fitnessforall.bean.JsonMsgOut;
import com.cj.mobile.fitnessforall.emoji.EmojiInputCallback;
import com.cj.mobile.fitnessforall.ui.DetailActivity;
import com.cj.mobile.fitnessforall.ui.ReportDialog;
import com.cj.mobile.fitnessforall.ui.ShareDialog;
import com.cj.mobile.fitnessforall.util.AuthUtils;
import com.cj.mobile.fitnessforall.util.JsonUtil;
import com.cj.mobile.fitnessforall.util.StringUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.nio.charset.StandardCharsets;

import cz.msebera.android.httpclient.Header;

/**
 * DetailActivity 中的详情页：服务器的详情网页，底部工具栏的评论、分享、收藏、举报。
 * 对象ID取自 Intent 的 BUNDLE_KEY_ID，对象类型为页面类型 DISPLAY_TYPE_KEY
 */
public abstract class BaseDetailFragment extends BaseFragment implements EmojiInputCallback, DetailActionHandler {
    /** Intent 参数：对象ID */
    public static final String BUNDLE_KEY_ID = "BUNDLE_KEY_ID";
    /** Intent 参数：对象类型（评论页为被评论对象的类型） */
    public static final String BUNDLE_KEY_OBJ_TYPE = "BUNDLE_KEY_OBJ_TYPE";
    protected String mId;
    protected int mObjType;
    protected WebView mWebView;

    /** 对象的详情网页路径，如 /home/readNews?newsid=1 */
    protected abstract String getDetailPath(String id);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read on every view creation. mId may be null when the Intent lacks it, and mObjType
        // defaults to 0.
        mId = getActivity().getIntent().getStringExtra(BUNDLE_KEY_ID);
        mObjType = getActivity().getIntent().getIntExtra(DetailActivity.DISPLAY_TYPE_KEY, 0);
        // The WebView is the whole fragment view; no layout file is inflated.
        mWebView = new WebView(getActivity());
        loadData();
        return mWebView;
    }

    @Override
    protected void loadData() {
        mWebView.loadUrl(getUrl());
    }

    protected String getUrl() {
        // The page load, the share link and the report link all come from here, so they always
        // name the same URL.
        return ApiUrlBuilder.buildUrl(getDetailPath(mId));
    }

    @Override
    public void handleViewComment() {
        AuthUtils.showDetail(getActivity(), DetailActivity.TYPE_COMMENT, mId, mObjType);
    }

    /** 分享详情网页：标题取网页标题，还没有时取页面标题 */
    @Override
    public void handleShare() {
        // mWebView.getTitle stays empty until the page has loaded its title.
        String title = StringUtil.isEmpty(mWebView.getTitle()) ? getActivity().getTitle().toString() : mWebView.getTitle();
        ShareDialog dialog = new ShareDialog(getActivity());
        // The content is empty; only the title, URL and chosen platform reach ShareAction.
        dialog.setShareData(title, "", getUrl(), new ShareDialog.ShareListener() {
            @Override
            public void onShare(String title, String content, String url, SHARE_MEDIA platform) {
                new ShareAction(getActivity()).withTitle(title).withTargetUrl(url).setPlatform(platform).share();
            }
        });
        dialog.show();
    }

    @Override
    public void handleFavorite() {
        ApiClient.favorite(mObjType, mId, new DoneHandler() {
            @Override
            protected void onDone(double data) {
                // data is compared with 1 exactly: 1.0 means now favorited, and any other number
                // means removed.
                AppContext.showToastShort(data == 1 ? R.string.favorite_added : R.string.favorite_removed);
            }
        });
    }

    @Override
    public void handleReport() {
        // mId must parse as a decimal integer here. The type is cast to byte, which leaves values
        // from 0 to 127 unchanged.
        final ReportDialog dialog = new ReportDialog(getActivity(), getUrl(), Integer.parseInt(mId), (byte) mObjType);
        dialog.findViewById(R.id.btn_report_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiClient.report(dialog.buildReport(), new DoneHandler() {
                    @Override
                    protected void onDone(double data) {
                        AppContext.showToastShort(R.string.report_done);
                        // On an error the dialog stays open, so the user can submit again.
                        dialog.dismiss();
                    }
                });
            }
        });
        dialog.show();
    }

    /** 表情键盘发送的文字作为评论 */
    @Override
    public void onInputText(final Editable e) {
        ApiClient.addComment(mObjType, mId, e.toString(), new DoneHandler() {
            @Override
            protected void onDone(double data) {
                AppContext.showToastShort(R.string.comment_done);
                // The input is cleared only after the server accepts the comment, so a failed
                // comment keeps its text.
                e.clear();
            }
        });
    }

    @Override
    public void showToolbar() {
    }

    /** 回复 data 为数字的请求：出错时提示服务器的错误信息 */
    public abstract static class DoneHandler extends AsyncHttpResponseHandler {
        protected abstract void onDone(double data);

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
            // The body is decoded as UTF-8 before the JSON is parsed.
            JsonMsgOut out = JsonUtil.fromJsonClass(new String(bytes, StandardCharsets.UTF_8), JsonMsgOut.class);
            // Only the first error's message is shown.
            if (StringUtil.hasError(out.errorinfo)) {
                AppContext.showToastShort(out.errorinfo.get(0).getErrormessage());
            } else {
                // data is cast straight to Double, so this handler suits only replies whose data
                // is a number.
                onDone((Double) out.data);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable error) {
            // statusCode fills the network_error format; for example, a 500 reply shows 500 in the
            // toast.
            AppContext.showToastShort(R.string.network_error, statusCode);
        }
    }
}
