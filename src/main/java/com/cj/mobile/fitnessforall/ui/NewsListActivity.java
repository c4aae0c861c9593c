/*
 * Shows a news list with an image carousel above it. loadData first requests banners of a type
 * chosen from the news type, and that request's onFinish resets paging and requests page one of
 * the news, so the news request follows the banner request whatever its outcome. Pull-to-refresh
 * reloads page one and pull-up appends the next page. pageNo, loadingMore and isLoading are shared
 * between these triggers and the news handler, which decides whether items replace or extend the
 * list and which pulls stay enabled.
 */
package com.cj.mobile.fitnessforall.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.OnItemClick;

import com.cj.mobile.fitnessforall.AppContext;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.adapter.NewsListAdapter;
import com.cj.mobile.fitnessforall.api.remote.ApiClient;
import com.cj.mobile.fitnessforall.base.BaseActivity;
import com.cj.mobile.fitnessforall.bean.Banner;
import com.cj.mobile.fitnessforall.bean.JsonMsgOut;
import com.cj.mobile.fitnessforall.bean.NewsListBean;
import com.cj.mobile.fitnessforall.bean.NewsResult;
import com.cj.mobile.fitnessforall.ui.empty.EmptyLayout;
import com.cj.mobile.fitnessforall.util.JsonUtil;
import com.cj.mobile.fitnessforall.util.StringUtil;
import com.cj.mobile.fitnessforall.util.UiUtils;
import com.cj.mobile.fitnessforall.widget.pullview.AbPullListView;
import com.cj.mobile.fitnessforall.widget.topview.AbSlidingPlayView;
import com.cj.mobile.fitnessforall.widget.topview.BannerPlayAdapter;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 新闻资讯列表-头部带banner
 */
public class NewsListActivity extends BaseActivity implements AdapterView.OnItemClickListener, AbPullListView.OnListViewListener{

    @Bind(R.id.absp_newslist_layout)
    AbSlidingPlayView slidingPlayView;
    @Bind(R.id.aplv_newslist_content)
    AbPullListView aplvNewslistContent;
    private NewsListAdapter adapter;
    @Bind(R.id.error_layout)
    EmptyLayout mErrorLayout;
    /**
     * Column and news type come from the launching intent's extras and are sent with every news
     * request; both are 0 when absent.
     */
    int columnId = 0;
    int newsType = 0;
    /**
     * 1-based page number sent with the next request; load-more increments it, while refresh and
     * the banner handler's onFinish reset it to 1.
     */
    int pageNo = 1;
    /**
     * True while the current request is a load-more, so the handler appends instead of replacing
     * and stops the footer indicator rather than the header one.
     */
    boolean loadingMore = false;
    /**
     * Set when a news request starts and cleared by either news handler outcome; while it is set,
     * pulls only stop their indicator and start nothing.
     */
    private boolean isLoading = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_list;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    public void initViews() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            columnId = bundle.getInt("column", 0);
            newsType = bundle.getInt("type", 0);
        }

        adapter = new NewsListAdapter(this);
        aplvNewslistContent.setAdapter(adapter);
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        // Both pulls start disabled and are switched on only by a successful news reply, so no
        // refresh or load-more can start before the first page arrives.
        aplvNewslistContent.getHeaderView().setHeaderProgressBarDrawable(getResources().getDrawable(R.drawable.progress_circular));
        aplvNewslistContent.getFooterView().setFooterProgressBarDrawable(getResources().getDrawable(R.drawable.progress_circular));
        aplvNewslistContent.setPullRefreshEnable(false);
        aplvNewslistContent.setPullLoadEnable(false);
        aplvNewslistContent.setAbOnListViewListener(this);
    }

    @Override
    public void loadData() {
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        // The list stays hidden until showNewsList receives items.
        aplvNewslistContent.setVisibility(View.GONE);

        // 按资讯类型选择banner类型
        String bannerType = "4";
        // Unlisted types use banner type 4; for example, newsType 3 requests banner type 6.
        if (newsType == 9) {
            bannerType = "2";
        } else if (newsType == 3) {
            bannerType = "6";
        } else if (newsType == 4) {
            bannerType = "7";
        } else if (newsType == 10) {
            bannerType = "9";
        }
        ApiClient.getBannerList(bannerType, bannerHandler);
    }

    @Override
    public void onClick(View v) {

    }

    private AsyncHttpResponseHandler bannerHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                JsonMsgOut jsonOut = JsonUtil.fromJsonClass(new String(responseBody, "UTF-8"), JsonMsgOut.class);
                // A reported error leaves the carousel unfilled, but onFinish still requests the
                // news list.
                if (StringUtil.isNotEmpty(jsonOut.errorinfo)) {
                    // 没有数据直接返回
                } else {
                    // 处理数据
                    Type aType = new TypeToken<List<Banner>>() {
                    }.getType();
                    // data is turned back into JSON text and parsed with the List<Banner> type
                    // token, because generic element types are erased at runtime.
                    List<Banner> bannerList = JsonUtil.fromJsonListType(
                            JsonUtil.toJson(jsonOut.data), aType);
                    showBanners(bannerList);
                }
            } catch (UnsupportedEncodingException e) {

            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // Only a toast here; onFinish still goes on to request the news list.
            AppContext.showToastShort(R.string.network_error, statusCode);
        }

        @Override
        public void onFinish() {
            // onFinish runs after both success and failure. Clearing loadingMore and pageNo here
            // makes the first page replace any old items.
            mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            loadingMore = false;
            pageNo = 1;
            loadNewsList();
        }

    };
    private AsyncHttpResponseHandler newsHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            isLoading = false;
            // Stops the indicator that matches the request kind, since loadingMore was set when
            // the request started.
            if (loadingMore) {
                aplvNewslistContent.stopLoadMore();
            } else {
                aplvNewslistContent.stopRefresh();
            }
            try {
                JsonMsgOut jsonOut = JsonUtil.fromJsonClass(new String(responseBody, "UTF-8"), JsonMsgOut.class);
                if (StringUtil.isNotEmpty(jsonOut.errorinfo)) {
                    aplvNewslistContent.setPullRefreshEnable(false);
                    aplvNewslistContent.setPullLoadEnable(false);
                } else {
                    // The envelope's data is parsed again as NewsResult, which holds the items and
                    // the page value compared below.
                    NewsResult result = JsonUtil.fromJsonClass(JsonUtil.toJson(jsonOut.data), NewsResult.class);
                    showNewsList(result.getNewslist());
                    // Load-more stays enabled only while the reply's page value exceeds the page
                    // just requested: with pageno 3, pages 1 and 2 leave it on, and after page 3
                    // it turns off.
                    if (result.getPageno() > pageNo) {
                        aplvNewslistContent.setPullLoadEnable(true);
                    } else {
                        aplvNewslistContent.setPullLoadEnable(false);
                    }
                    aplvNewslistContent.setPullRefreshEnable(true);
                }
            } catch (UnsupportedEncodingException e) {
                // A decoding failure disables both pulls, the same as a reported error.
                aplvNewslistContent.setPullRefreshEnable(false);
                aplvNewslistContent.setPullLoadEnable(false);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // With both pulls off after a failure, a retry comes only from tapping the error
            // layout, which calls loadData and runs the banner request again.
            isLoading = false;
            // Stops whichever indicator started this request, so a load-more can start again.
            if (loadingMore) {
                aplvNewslistContent.stopLoadMore();
            } else {
                aplvNewslistContent.stopRefresh();
            }
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            aplvNewslistContent.setPullRefreshEnable(false);
            aplvNewslistContent.setPullLoadEnable(false);
        }
    };

    private void showBanners(List<Banner> bannerList) {
        int screenWidth = UiUtils.getScreenWidth(this);
        UiUtils.setWidthWithAspectRatio(slidingPlayView, screenWidth, 0.5);

        // Sizing happens first, so it still applies when the list is null or empty and the
        // carousel is hidden.
        if (null == bannerList || bannerList.size() == 0) {
            slidingPlayView.setVisibility(View.GONE);
        } else {
            slidingPlayView.setPageLineHorizontalGravity(Gravity.RIGHT);

            BannerPlayAdapter playAdapter = new BannerPlayAdapter(this, screenWidth, 0.5, null, 0);
            for (Banner banner : bannerList) {
                // Each banner becomes a page keyed by its picture id, with an empty second
                // argument and the picture url; playback starts only after the adapter is
                // attached.
                playAdapter.addItem(banner.getPicid(), "", banner.getPicurl());
            }
            playAdapter.attachTo(slidingPlayView);
            slidingPlayView.startPlay();
        }
    }

    private void loadNewsList() {
        isLoading = true;
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        // Requests page pageNo with 20 items per page; either news handler outcome replaces the
        // loading layout.
        ApiClient.getNewsList(columnId, newsType, pageNo, 20, newsHandler);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // A request already in flight makes the pull close only its indicator, so this path never
        // starts a second overlapping request.
        if (isLoading) {
            aplvNewslistContent.stopRefresh();
        } else {
            pageNo = 1;
            loadingMore = false;
            loadNewsList();
        }
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        if (isLoading) {
            aplvNewslistContent.stopLoadMore();
        } else {
            // pageNo advances before the request, so the handler's page comparison uses the page
            // just asked for.
            ++pageNo;
            loadingMore = true;
            loadNewsList();
        }
    }

    private void showNewsList(List<NewsListBean> newslist) {
        if (!aplvNewslistContent.isShown()) {
            aplvNewslistContent.setVisibility(View.VISIBLE);
        }
        // A refresh or first load clears the old items first; a load-more appends to them.
        if (!loadingMore) {
            adapter.clearItems();
        }
        adapter.addItems(newslist);
        adapter.notifyDataSetChanged();
    }

    @Override
    @OnItemClick(R.id.aplv_newslist_content)
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The item is looked up by the row id cast to int, not by position, so the id must equal
        // the item's index in adapter.getItems().
        NewsListBean newsItem = adapter.getItems().get((int)id);
        Intent intent = new Intent(this, NewsDetailsActivity.class);
        intent.putExtra("newsid", newsItem.getNewsid());
        intent.putExtra("title", newsItem.getTitle());
        intent.putExtra("summary", newsItem.getSummary());
        intent.putExtra("icon", newsItem.getUrl());
        startActivity(intent);
    }

}
