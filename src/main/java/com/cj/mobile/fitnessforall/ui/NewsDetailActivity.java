/*
 * Shows one news item as a list of detail entries fetched from the server. When the screen loads,
 * it shows a loading state, requests the details for the id taken from the intent, and lets the
 * response handler parse the JSON envelope, sort the entries by ordinal and hand them to the
 * adapter. Any failure shows an error layout, and tapping it retries. Tapping an entry opens a web
 * page for type 4 or the video player for type 6.
 */
package com.cj.mobile.fitnessforall.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.cj.mobile.fitnessforall.AppContext;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.api.remote.ApiClient;
import com.cj.mobile.fitnessforall.adapter.NewsDetailAdapter;
import com.cj.mobile.fitnessforall.base.BaseActivity;
import com.cj.mobile.fitnessforall.bean.JsonMsgOut;
import com.cj.mobile.fitnessforall.bean.NewsDetailBean;
import com.cj.mobile.fitnessforall.bean.NewsDetailsResult;
import com.cj.mobile.fitnessforall.ui.empty.EmptyLayout;
import com.cj.mobile.fitnessforall.util.AuthUtils;
import com.cj.mobile.fitnessforall.util.ItemListHelper;
import com.cj.mobile.fitnessforall.util.JsonUtil;
import com.cj.mobile.fitnessforall.util.StringUtil;
import com.cj.mobile.fitnessforall.widget.pullview.AbPullListView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;

/**
 * <p/>
 * 新闻详情
 */
public class NewsDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * These fields are filled by the generated ViewBinder, which assigns them directly, so they
     * cannot be private.
     */
    @Bind(R.id.imgvi_back)
    ImageView imgviBack;
    @Bind(R.id.title_tevi)
    TextView titleTevi;
    @Bind(R.id.aplv_newsdetails_content)
    AbPullListView aplvNewsdetailsContent;
    @Bind(R.id.error_layout)
    EmptyLayout mErrorLayout;
    /**
     * Stays 0 when the intent carries no "newsid" extra, and the request is still sent with 0.
     */
    private int newsId = 0;// 新闻id
    /**
     * Created in initViews before any load, so the response handler always has an adapter to fill.
     */
    private NewsDetailAdapter newsAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.news_details_activity;
    }

    @Override
    protected boolean isAutoLoadEnabled() {
        return true;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    /**
     * Reads the news id, attaches the adapter and makes a tap on the error layout call loadData
     * again.
     */
    @Override
    public void initViews() {
        titleTevi.setText(R.string.newsdetailsactivity_title);
        newsId = getIntent().getIntExtra("newsid", 0);
        newsAdapter = new NewsDetailAdapter(this);
        aplvNewsdetailsContent.setAdapter(newsAdapter);
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                loadData();
            }
        });
        aplvNewsdetailsContent.getHeaderView().setHeaderProgressBarDrawable(this.getResources().getDrawable(R.drawable.progress_circular));
        aplvNewsdetailsContent.getFooterView().setFooterProgressBarDrawable(this.getResources().getDrawable(R.drawable.progress_circular));
        // Both pull gestures are switched off because the whole detail list arrives in one
        // response.
        aplvNewsdetailsContent.setPullLoadEnable(false);
        aplvNewsdetailsContent.setPullRefreshEnable(false);

    }

    @Override
    public void loadData() {
        // The handler later replaces this state with HIDE_LAYOUT on success or NETWORK_ERROR on
        // failure.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        // The reply arrives later on detailsHandler, not here.
        ApiClient.getNewsDetails(newsId, detailsHandler);
    }

    /**
     * 新闻详情
     */
    private AsyncHttpResponseHandler detailsHandler = new AsyncHttpResponseHandler() {

        // Decodes the body as UTF-8 and parses it as a JsonMsgOut envelope. A non-empty errorinfo
        // is shown as a toast; otherwise the data part becomes the detail list.
        @Override
        public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
            // The error layout is hidden before parsing, so a server-reported error leaves the
            // layout hidden and only shows the toast.
            mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            try {
                String rs = new String(arg2, "UTF-8");
                JsonMsgOut jsonMsgOut = JsonUtil.fromJsonClass(rs, JsonMsgOut.class);
                if (StringUtil.isNotEmpty(jsonMsgOut.errorinfo)) {
                    // Only the first error message is shown.
                    AppContext.showToastShort(jsonMsgOut.errorinfo.get(0).getErrormessage());
                } else {
                    // The generic data object is written back to JSON and read again to turn it
                    // into a typed NewsDetailsResult.
                    String dataStr = JsonUtil.toJson(jsonMsgOut.data);
                    NewsDetailsResult detailsResult = JsonUtil.fromJsonClass(dataStr, NewsDetailsResult.class);
                    if (detailsResult != null) {
                        // The sort finds the getter by its name, so renaming getOrdinal breaks it.
                        // For example, ordinals 3, 1, 2 come out as 1, 2, 3.
                        new ItemListHelper<>().sort(detailsResult.getNewsdetails(), "getOrdinal", "asc");
                        newsAdapter.addItems(detailsResult.getNewsdetails());
                        newsAdapter.notifyDataSetChanged();
                    }
                }
            } catch (UnsupportedEncodingException e) {
            }

        }

        // Any HTTP or network failure shows the error state, and a tap on it runs loadData again.
        @Override
        public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    };

    @Override
    @OnClick(R.id.imgvi_back)
    public void onClick(View v) {
        finish();
    }

    @Override
    @OnItemClick(R.id.aplv_newsdetails_content)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The entry is looked up by the row id rather than by position, so the adapter's item id
        // must equal the entry's index in its list.
        NewsDetailBean bean = newsAdapter.getItems().get((int) id);
        // Entry types other than 4 and 6 do nothing when tapped.
        if (bean.getType() == 4) {//网页
            AuthUtils.openWebPage(this, bean.getUrl());
        } else if (bean.getType() == 6) {//视频
            Intent intent = new Intent(this, PlayVideoActivity.class);
            // PlayVideoActivity receives the video address under the "URL" key.
            intent.putExtra("URL", bean.getVideourl());
            startActivity(intent);
        }
    }
}
