/*
 * Runs a paged server list. onCreateView binds the views and loads page 1, using the cache when it
 * is fresh and fetching otherwise. Pull-to-refresh resets to page 1, and stopping the scroll on
 * the footer requests the next page. Every reply goes through mHandler, which parses it, caches
 * page 1 with its refresh time and calls showList, or falls back to onLoadError. mPageIndex tells
 * showList whether to replace or append rows, and mState blocks a second load-more while a request
 * is in flight.
 */
package com.cj.mobile.fitnessforall.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cj.mobile.fitnessforall.AppContext;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.bean.Entity;
import com.cj.mobile.fitnessforall.bean.JsonMsgOut;
import com.cj.mobile.fitnessforall.bean.ListEntity;
import com.cj.mobile.fitnessforall.cache.CacheManager;
import com.cj.mobile.fitnessforall.ui.empty.EmptyLayout;
import com.cj.mobile.fitnessforall.util.JsonUtil;
import com.cj.mobile.fitnessforall.util.StringUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.Serializable;

import cz.msebera.android.httpclient.Header;

/**
 * 列表Fragment基类：从服务器分页加载（下拉刷新，滑到底部加载下一页），第一页存入缓存，
 * 缓存未超过 getCacheTimeout() 时先显示缓存，网络出错时也显示缓存；自带标题栏（getTitleText()
 * 为null时隐藏）和异常布局。子类在 loadData() 中用 mPageIndex 和 mHandler 请求一页。
 */
public abstract class BaseListFragment<T extends Entity> extends BaseFragment
        implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {
    /**
     * Arguments key read into mCatalog in onCreate; getInt yields 0 when the key is absent.
     */
    public static final String BUNDLE_KEY_CATALOG = "BUNDLE_KEY_CATALOG";
    /**
     * Values of mState: only STATE_NONE lets a scroll start load-more, so a refresh or a load-more
     * still in flight blocks another one.
     */
    protected static final int STATE_NONE = 0;
    protected static final int STATE_REFRESH = 1;
    protected static final int STATE_LOADMORE = 2;
    /** 每页条数，子类请求时都用20 */
    private static final int PAGE_SIZE = 20;

    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected ListView mListView;
    protected EmptyLayout mErrorLayout;
    protected BaseListAdapter<T> mAdapter;
    protected int mCatalog;
    /** 缓存键的后缀：登录用户的ID，各用户的缓存分开 */
    protected String mCacheKeySuffix;
    /** 要请求的页，从1开始 */
    protected int mPageIndex = 1;

    /**
     * One handler serves every request, first page and later pages alike, so its callbacks read
     * mPageIndex to tell which page answered.
     */
    protected AsyncHttpResponseHandler mHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
            // A reply that arrives after the fragment is detached is dropped, because getActivity
            // and getString need a host.
            if (!isAdded()) {
                return;
            }
            // Any failure while decoding, parsing or caching lands in the catch below and shows
            // the generic load error.
            try {
                JsonMsgOut out = JsonUtil.fromJsonClass(new String(bytes, "UTF-8"), JsonMsgOut.class);
                // The server reports errors inside a successful HTTP reply; only the first entry's
                // message is shown.
                if (StringUtil.hasError(out.errorinfo)) {
                    onLoadError(out.errorinfo.get(0).getErrormessage());
                    return;
                }
                ListEntity list = parseListEntity(out.data);
                // Only page 1 is cached, and its saved time is what loadData compares against
                // getCacheTimeout.
                if (mPageIndex == 1) {
                    CacheManager.saveObject(getActivity(), list, getCacheKey());
                    AppContext.putToLastRefreshTime(getCacheKey(), StringUtil.getCurrentTimeStr());
                }
                showList(list);
                syncNotices();
            } catch (Exception e) {
                onLoadError(getString(R.string.load_error));
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable error) {
            if (isAdded()) {
                // The HTTP status code fills the format argument of network_error.
                onLoadError(getString(R.string.network_error, statusCode));
            }
        }

        @Override
        public void onFinish() {
            // Runs after both onSuccess and onFailure, so the refresh spinner stops in either
            // case.
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCatalog = getArguments().getInt(BUNDLE_KEY_CATALOG);
        }
        // Read once here, so a change of login takes effect only when the fragment is created
        // again.
        mCacheKeySuffix = AppContext.getInstance().getLoginUid();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_list, container, false);
        initViews(view);
        // Reset so that a view recreated after paging starts again at page 1; showList clears the
        // adapter only when mPageIndex is 1.
        mPageIndex = 1;
        loadData(false);
        return view;
    }

    @Override
    public void initViews(View view) {
        // A null title hides the whole title bar; otherwise the back arrow goes to onClick, which
        // finishes the activity.
        if (getTitleText() == null) {
            view.findViewById(R.id.title_bar).setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(R.id.title_tevi)).setText(getTitleText());
            view.findViewById(R.id.imgvi_back).setOnClickListener(this);
        }
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mErrorLayout = (EmptyLayout) view.findViewById(R.id.error_layout);
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the error layout shows the loading state and then refetches page 1,
                // bypassing the cache.
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                onRefresh();
            }
        });
        mListView = (ListView) view.findViewById(R.id.listview);
        // createAdapter must not return null, because loadData and the scroll listener call
        // mAdapter without a check.
        mAdapter = createAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setOnScrollListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgvi_back) {
            getActivity().finish();
        }
    }

    /** 下拉刷新：重新请求第一页 */
    @Override
    public void onRefresh() {
        mPageIndex = 1;
        mState = STATE_REFRESH;
        loadData(true);
    }

    /** 加载第一页：reload 为false且缓存未过期时显示缓存，否则请求服务器 */
    protected void loadData(boolean reload) {
        String cacheTime = AppContext.getLastRefreshTime(getCacheKey());
        // The order of these checks matters: readCache runs, and shows the cache, only when reload
        // is false and the cache is within the timeout. With the default 60 s, a refresh 30 s ago
        // shows the cache and sends no request. A refresh 90 s ago goes straight to the server
        // without showing the cache first.
        if (reload || StringUtil.secondsBetween(cacheTime, StringUtil.getCurrentTimeStr()) > getCacheTimeout() || !readCache()) {
            // The full-screen loading state appears only when nothing is listed yet; otherwise the
            // existing rows stay visible during the request.
            if (mAdapter.getData().isEmpty()) {
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            }
            loadData();
        }
    }

    /** 显示缓存的第一页，没有缓存时返回false */
    private boolean readCache() {
        Serializable cache = CacheManager.readObject(getActivity(), getCacheKey());
        if (cache == null) {
            return false;
        }
        // Its callers here reach it only while mPageIndex is 1, so showList replaces the list with
        // the cached page instead of appending.
        showList(toListEntity(cache));
        return true;
    }

    private void showList(ListEntity list) {
        // Marks the load as finished, so the next scroll to the footer may load again.
        mState = STATE_NONE;
        if (mPageIndex == 1) {
            mAdapter.clear();
        }
        // For example, 19 rows set footer state 2 and stop load-more. Exactly 20 rows set state 1,
        // so one more request follows, and if it comes back empty it sets state 2.
        mAdapter.addData(list.getList());
        // 不满一页时已全部加载（2），否则可加载更多（1）
        mAdapter.setState(list.getList().size() < PAGE_SIZE ? 2 : 1);
        // An empty adapter shows the no-data screen, and any rows hide the overlay.
        mErrorLayout.setErrorType(mAdapter.getData().isEmpty() ? EmptyLayout.NODATA : EmptyLayout.HIDE_LAYOUT);
    }

    /** 第一页出错时显示缓存，没有缓存时显示异常布局；后面的页出错时提示，页脚显示出错 */
    private void onLoadError(String message) {
        mState = STATE_NONE;
        // For example, if page 3 fails, mPageIndex goes back to 2. Footer state 5 then lets the
        // next scroll to the bottom request page 3 again, and the rows already listed stay.
        if (mPageIndex > 1) {
            mPageIndex--;
            mAdapter.setState(5);
            AppContext.showToastShort(message);
        } else if (!readCache()) {
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            mErrorLayout.setErrorMessage(message);
        }
    }

    /** 滑到底部（页脚）停下且还有下一页或上次出错时，加载下一页 */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the footer, so getCount - 1 is the footer position. A load starts only
        // when the list is at rest, no request is in flight, the footer is the last visible row,
        // and the footer state is 1 or 5.
        if (scrollState == SCROLL_STATE_IDLE && mState == STATE_NONE
                && view.getLastVisiblePosition() == mAdapter.getCount() - 1
                && (mAdapter.getState() == 1 || mAdapter.getState() == 5)) {
            mState = STATE_LOADMORE;
            // Incremented before the request, so the handler skips caching and showList appends;
            // onLoadError undoes the increment on failure.
            mPageIndex++;
            mAdapter.setFooterViewLoading();
            loadData();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /** 标题，null 时不显示标题栏 */
    protected String getTitleText() {
        return null;
    }

    /** 缓存有效的秒数 */
    protected long getCacheTimeout() {
        // Compared in loadData with the seconds since page 1 was last saved.
        return 60;
    }

    /** 网络加载成功后调用，如同步通知 */
    protected void syncNotices() {
    }

    /**
     * Called on every view creation from initViews; the returned adapter replaces any earlier one.
     */
    protected abstract BaseListAdapter createAdapter();

    /**
     * The same key names both the CacheManager entry and the last-refresh time, so the two stay
     * paired.
     */
    protected abstract String getCacheKey();

    /** 服务器返回的 data 解析为一页列表 */
    protected abstract ListEntity parseListEntity(Object data) throws Exception;

    /** 缓存读出的对象转为一页列表 */
    protected abstract ListEntity toListEntity(Serializable data);
}
