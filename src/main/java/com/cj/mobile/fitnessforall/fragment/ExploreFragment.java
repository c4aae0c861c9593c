/*
 * Shows a banner carousel above a paged news list and opens a news detail screen when an item is
 * tapped. onCreateView binds the views, initViews sets up the list and the error layout, and
 * loadData asks for banners. When the banner request ends, whatever its outcome, its onFinish
 * resets paging and calls loadNews, whose handler fills the adapter and turns the pull gestures on
 * or off. Three fields hold the paging state: pageNo, loadingMore (append or replace) and
 * requesting (a request is in flight). Refresh and load-more read and change these fields, so they
 * never start a second request while one is running.
 */
package com.cj.mobile.fitnessforall.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.cj.mobile.fitnessforall.AppContext;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.api.remote.ApiClient;
import com.cj.mobile.fitnessforall.adapter.NewsListAdapter;
import com.cj.mobile.fitnessforall.base.BaseFragment;
import com.cj.mobile.fitnessforall.bean.Banner;
import com.cj.mobile.fitnessforall.bean.JsonMsgOut;
import com.cj.mobile.fitnessforall.bean.NewsListBean;
import com.cj.mobile.fitnessforall.bean.NewsResult;
import com.cj.mobile.fitnessforall.ui.NewsDetailsActivity;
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
 * Shows a banner carousel followed by a pageable news list.
 */
public class ExploreFragment extends BaseFragment implements
        AdapterView.OnItemClickListener,
        AbPullListView.OnListViewListener {

    @Bind(R.id.absp_fragmentexplor_layout)
    AbSlidingPlayView slidingPlayView;

    @Bind(R.id.aplv_fragmentexplor_content)
    AbPullListView aplvNewslistContent;

    @Bind(R.id.error_layout)
    EmptyLayout mErrorLayout;

    private NewsListAdapter newsAdapter;

    /**
     * channelId and sortType go unchanged with every news request; pageNo is set back to 1 on
     * refresh and after the banners load, and load-more adds 1 to it.
     */
    int channelId = 2, sortType = 5, pageNo = 1;
    boolean loadingMore = false;
    /**
     * loadNews sets this flag and the news handler clears it on success or failure.
     */
    private boolean requesting = false;

    public ExploreFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_explore, null);
        // Binding has to come before initViews, which uses the bound fields, and before loadData,
        // which changes mErrorLayout and the list.
        ButterKnife.bind(this, view);
        initViews(view);
        loadData();
        return view;
    }

    @Override
    public void initViews(View view) {
        newsAdapter = new NewsListAdapter(getActivity());

        // Tapping the error layout runs the whole banner-then-news sequence again.
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        aplvNewslistContent.setAdapter(newsAdapter);
        aplvNewslistContent.getHeaderView().setHeaderProgressBarDrawable(this.getResources()
                .getDrawable(R.drawable.progress_circular));
        aplvNewslistContent.getFooterView().setFooterProgressBarDrawable(
                this.getResources().getDrawable(R.drawable.progress_circular));
        // Both pull gestures stay off until a news page has loaded without error.
        aplvNewslistContent.setPullRefreshEnable(false);
        aplvNewslistContent.setPullLoadEnable(false);
        aplvNewslistContent.setAbOnListViewListener(this);

    }

    private AsyncHttpResponseHandler bannerHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            if (getActivity() == null) return; // the user left the tab before the banners came
            try {
                // When errorinfo reports an error, the carousel is left as it is and no banners
                // are shown.
                JsonMsgOut out = JsonUtil.fromJsonClass(new String(responseBody, "UTF-8"), JsonMsgOut.class);
                if (!StringUtil.hasError(out.errorinfo)) {
                    // out.data is turned back into JSON and parsed with a TypeToken, so the list
                    // elements come out as Banner objects.
                    Type listType = new TypeToken<List<Banner>>(){}.getType();
                    List<Banner> result = JsonUtil.fromJsonListType(JsonUtil.toJson(out.data), listType);
                    showBanners(result);
                }
            } catch (UnsupportedEncodingException e) {
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // A failed banner request only shows a toast, and onFinish still goes on to load the
            // news.
            AppContext.showToastShort(R.string.network_error, statusCode);
        }

        // The news list is loaded once the banner request has finished, whatever its outcome
        @Override
        public void onFinish() {
            mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            loadingMore = false;
            // The first news load always starts at page 1 in replace mode.
            pageNo = 1;
            loadNews();
        }
    };

    @Override
    public void loadData() {
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        // The list stays hidden until showNews makes it visible on the first successful load.
        aplvNewslistContent.setVisibility(View.GONE);
        ApiClient.getBannerList("8", bannerHandler);
    }

    @Override
    public void onClick(View v) {

    }

    private void showBanners(List<Banner> banners) {
        int width = UiUtils.getScreenWidth(getActivity());
        // The carousel is sized from the screen width and a 0.5 ratio before the banner count is
        // checked, so it is sized even when it ends up hidden.
        UiUtils.setWidthWithAspectRatio(slidingPlayView,width,0.5);
        if (banners == null || banners.size() == 0) {
            slidingPlayView.setVisibility(View.GONE);
        } else {
            slidingPlayView.setPageLineHorizontalGravity(Gravity.RIGHT);
            // Each banner is added with its picture id, an empty title and its picture URL.
            BannerPlayAdapter adapter = new BannerPlayAdapter(getActivity(), width,0.5,null,0);
            for (Banner b : banners) {
                adapter.addItem(b.getPicid(), "", b.getPicurl());
            }
            // The adapter is attached before startPlay, so playback begins with the items already
            // in place.
            adapter.attachTo(slidingPlayView);
            slidingPlayView.startPlay();
        }
    }

    private AsyncHttpResponseHandler newsListHandler = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers,byte[] responseBody) {
            // The loading state and the pull indicator are cleared first, before parsing, so they
            // end whatever the response holds.
            mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            requesting = false;
            // loadingMore picks which indicator to stop, footer for load-more and header for
            // refresh.
            if (loadingMore) {
                aplvNewslistContent.stopLoadMore();
            } else {
                aplvNewslistContent.stopRefresh();
            }
            try {
                JsonMsgOut out = JsonUtil.fromJsonClass(new String(responseBody, "UTF-8"), JsonMsgOut.class);
                // On a server error the list keeps its current items and both gestures are turned
                // off.
                if (StringUtil.hasError(out.errorinfo)) {
                    aplvNewslistContent.setPullRefreshEnable(false);
                    aplvNewslistContent.setPullLoadEnable(false);
                } else {
                    NewsResult result = JsonUtil.fromJsonClass(JsonUtil.toJson(out.data), NewsResult.class);
                    showNews(result.getNewslist());
                    // For example, with pageNo 1 and a returned pageno of 3, load-more is turned
                    // on; once pageNo reaches 3, 3 > 3 is false and it is turned off.
                    if (result.getPageno() > pageNo) {
                        aplvNewslistContent.setPullLoadEnable(true);
                    } else {
                        aplvNewslistContent.setPullLoadEnable(false);
                    }
                    aplvNewslistContent.setPullRefreshEnable(true);
                }
            } catch (UnsupportedEncodingException e) {
                aplvNewslistContent.setPullRefreshEnable(false);
                aplvNewslistContent.setPullLoadEnable(false);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody,Throwable error) {
            // Clearing the flag lets the next refresh or load-more gesture send a request.
            requesting = false;
            // Stops the indicator of the failed request, so a load-more can start again.
            if (loadingMore) {
                aplvNewslistContent.stopLoadMore();
            } else {
                aplvNewslistContent.stopRefresh();
            }
            // The error view invites a tap, which calls loadData again.
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            aplvNewslistContent.setPullRefreshEnable(false);
            aplvNewslistContent.setPullLoadEnable(false);
        }
    };

    private void loadNews() {
        // The flag is set before the request goes out, so a gesture made while the response is
        // pending is ignored.
        requesting = true;
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        // News is requested 20 items per page.
        ApiClient.getNewsList(channelId, sortType, pageNo, 20, newsListHandler);
    }

    @Override
    public void onRefresh() {
        // During a request the refresh indicator is only stopped and no second request is sent.
        if (requesting) {
            aplvNewslistContent.stopRefresh();
        } else {
            pageNo = 1;
            loadingMore = false;
            loadNews();
        }
    }

    @Override
    public void onLoadMore() {
        if (requesting) {
            aplvNewslistContent.stopLoadMore();
        } else {
            // pageNo is raised before the request, and with loadingMore set, showNews appends the
            // new page to the list.
            pageNo++;
            loadingMore = true;
            loadNews();
        }
    }

    private void showNews(List<NewsListBean> infos) {
        if (!aplvNewslistContent.isShown()) {
            aplvNewslistContent.setVisibility(View.VISIBLE);
        }
        // A refresh or the first page replaces the items; load-more keeps them and appends.
        if (!loadingMore) {
            newsAdapter.clearItems();
        }
        newsAdapter.addItems(infos);
        newsAdapter.notifyDataSetChanged();
    }

    @OnItemClick(R.id.aplv_fragmentexplor_content)
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The item is taken from the adapter's list at the index given by the row id.
        NewsListBean news = newsAdapter.getItems().get(
                (int) id);
        Intent intent = new Intent(getActivity(), NewsDetailsActivity.class);
        // The detail screen receives the news id, title, summary and, under the key icon, the news
        // URL.
        intent.putExtra("newsid", news.getNewsid());
        intent.putExtra("title", news.getTitle());
        intent.putExtra("summary", news.getSummary());
        intent.putExtra("icon", news.getUrl());
        startActivity(intent);
    }


}
