/*
 * Shows a grid of videos with an auto-playing banner carousel above it. Banners come from a single
 * request, while videos load page by page, 20 at a time, from the network or from a disk cache
 * keyed by catalog and page. ParseTask parses network responses off the UI thread and saves each
 * good page to the cache, and network or parse failures fall back to CacheLoadTask. The inherited
 * mState gates loading: it is 1 during a refresh, 2 during a load-more and 0 once finishLoading
 * runs. Swipe refresh, taps on the error layout and scrolling to the footer all start loads
 * through loadPage.
 */
package com.cj.mobile.fitnessforall.viewpagerfragment;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cj.mobile.fitnessforall.AppContext;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.api.remote.ApiClient;
import com.cj.mobile.fitnessforall.adapter.WonderfulRecordAdapter;
import com.cj.mobile.fitnessforall.cache.CacheManager;
import com.cj.mobile.fitnessforall.base.BaseFragment;
import com.cj.mobile.fitnessforall.bean.Banner;
import com.cj.mobile.fitnessforall.bean.Entity;
import com.cj.mobile.fitnessforall.bean.ErrorInfo;
import com.cj.mobile.fitnessforall.bean.JsonMsgOut;
import com.cj.mobile.fitnessforall.bean.Video;
import com.cj.mobile.fitnessforall.bean.VideoList;
import com.cj.mobile.fitnessforall.ui.PlayVideoActivity;
import com.cj.mobile.fitnessforall.ui.empty.EmptyLayout;
import com.cj.mobile.fitnessforall.util.JsonUtil;
import com.cj.mobile.fitnessforall.util.NetworkUtils;
import com.cj.mobile.fitnessforall.util.StringUtil;
import com.cj.mobile.fitnessforall.util.UiUtils;
import com.cj.mobile.fitnessforall.widget.topview.AbSlidingPlayView;
import com.cj.mobile.fitnessforall.widget.topview.BannerPlayAdapter;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 精彩记录
 */
public class WonderfulRecordViewPagerFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener {

    /**
     * The catalog read under this key becomes part of every cache key, so each catalog caches its
     * pages separately.
     */
    public static final String CATALOG_KEY = "BUNDLE_KEY_CATALOG";
    private static final String CACHE_PREFIX = "video list";
    protected static final String TAG = WonderfulRecordViewPagerFragment.class.getSimpleName();

    @Bind(R.id.absp_fragmentwonderfulrecord_layout)
    AbSlidingPlayView slidingPlayView;
    @Bind(R.id.title_tevi)
    TextView txviTitle;
    @Bind(R.id.imgvi_back)
    ImageView imviBack;
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.grvi_wonderul_layout)
    GridView mListView;
    @Bind(R.id.error_layout)
    EmptyLayout mErrorLayout;
    private List<ErrorInfo> errorInfos;
    private WonderfulRecordAdapter adapter;
    /**
     * The default of 1 applies only when there are no arguments. Arguments without CATALOG_KEY
     * give 0, and the cache key then becomes "video list0_1".
     */
    private int catalog = 1;
    /**
     * A value of -1 means nothing was saved. onDestroyView stores the error layout state here so
     * that a recreated view can restore it in initViews.
     */
    private int savedErrorState = -1;//错误信息
    /**
     * The page is 1-based and forms part of the cache key, so it must hold the target page before
     * loadPage or getCacheKey runs.
     */
    private int page = 1;
    /**
     * Only cache reads go through loadTask. startCacheLoad cancels the previous read, so at most
     * one runs at a time.
     */
    private AsyncTask<String, Void, VideoList> loadTask;
    private ParseTask parseTask;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            catalog = arguments.getInt(CATALOG_KEY, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wonderful_record, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ButterKnife.bind has to come first because initViews uses the bound fields.
        ButterKnife.bind(this, view);
        initViews(view);
        // loadData fetches only the banners. The first video page is started from initViews.
        loadData();
    }


    @Override
    public void onResume() {
        super.onResume();
        // A refresh happens here only when the last successful page-1 response is older than
        // getRefreshInterval seconds.
        if (needsRefresh()) {
            onRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        // The error state is read before super.onDestroyView, while the bound view still exists.
        savedErrorState = mErrorLayout.getErrorState();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Both tasks are cancelled so that their results cannot reach a destroyed fragment.
        cancelLoadTask();
        cancelParseTask();
        super.onDestroy();
    }

    @Override
    @OnClick(R.id.imgvi_back)
    public void onClick(View view) {
        getActivity().finish();
    }

    @Override
    public void initViews(View view) {
        txviTitle.setText("精彩记录");
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1,
                R.color.swiperefresh_color2, R.color.swiperefresh_color3,
                R.color.swiperefresh_color4);
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the error layout restarts from page 1 in refresh state. Unlike
                // onRefresh, it does not check mState first.
                page = 1;
                mState = 1;
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                loadPage(true);
            }
        });
        mListView.setOnItemClickListener(this);
        mListView.setOnScrollListener(this);
        // The adapter is a fragment field and outlives the view. When the view is recreated, the
        // existing data is reattached without a new load.
        if (adapter != null) {
            mListView.setAdapter(adapter);
            mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        } else {
            adapter = new WonderfulRecordAdapter();
            mListView.setAdapter(adapter);
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            mState = 0;
            loadPage(false);
        }
        // A saved error state overrides the type that was just set, so a view rebuilt while
        // showing an error shows it again.
        if (savedErrorState != -1) {
            mErrorLayout.setErrorType(savedErrorState);
        }
    }

    @Override
    public void loadData() {
        // The banner request is independent of the video loads, and its reply is handled by
        // bannerHandler.
        ApiClient.getBannerList("2", bannerHandler);
    }

    private AsyncHttpResponseHandler bannerHandler = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
            if (getActivity() == null) return; // the user left the page before the banners came
            try {
                JsonMsgOut jsonMsgOut = JsonUtil.fromJsonClass(
                        new String(bytes, "UTF-8"), JsonMsgOut.class);
                // Banners are shown only when errorinfo is empty. A server error, an encoding
                // failure or a network failure leaves the carousel untouched.
                if (!StringUtil.isNotEmpty(jsonMsgOut.errorinfo)) {
                    // The TypeToken keeps the List<Banner> element type, which erasure would
                    // otherwise lose. data is turned back into JSON and parsed into that type.
                    Type type = new TypeToken<List<Banner>>() {
                    }.getType();
                    List<Banner> banners = JsonUtil.fromJsonListType(
                            JsonUtil.toJson(jsonMsgOut.data), type);

                    showBanners(banners);
                }
            } catch (UnsupportedEncodingException e) {
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] bytes,
                              Throwable error) {

        }
    };

    private void showBanners(List<Banner> banners) {
        // The carousel is sized to the screen width at ratio 0.5 before the empty check. A null or
        // empty banner list then hides it completely.
        int screenWidth = UiUtils.getScreenWidth(getActivity());
        UiUtils.setWidthWithAspectRatio(slidingPlayView, screenWidth, 0.5);
        if (banners == null || banners.size() == 0) {
            this.slidingPlayView.setVisibility(View.GONE);
        } else {
            this.slidingPlayView.setPageLineHorizontalGravity(Gravity.RIGHT);
            BannerPlayAdapter bannerAdapter = new BannerPlayAdapter(getActivity(), screenWidth, 0.5, null, 0);
            for (Banner banner : banners) {
                bannerAdapter.addItem(banner.getPicid(), "", banner.getPicurl());
            }
            bannerAdapter.attachTo(slidingPlayView);
            this.slidingPlayView.startPlay();
        }

    }

    @Override
    public void onRefresh() {
        // A second refresh is ignored while one is running. During a load-more (mState 2) the
        // refresh still proceeds and resets page to 1.
        if (mState == 1) return;
        mListView.setSelection(0);
        showRefreshIndicator();
        page = 1;
        mState = 1;
        loadPage(true);
    }

    protected void showRefreshIndicator() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(true);
            // The swipe layout is disabled so a second pull cannot start while refreshing, and
            // hideRefreshIndicator enables it again.
            mSwipeRefreshLayout.setEnabled(false);
        }
    }

    private void loadPage(boolean refresh) {
        final String key = getCacheKey();
        // shouldLoadFromCache picks the source: the cache goes through CacheLoadTask, and the
        // network reply goes to refreshHandler.
        if (shouldLoadFromCache(refresh)) {
            startCacheLoad(key);
        } else {
            ApiClient.getVideoList(page, 20, refreshHandler);
        }
    }

    private void startCacheLoad(String key) {
        cancelLoadTask();
        loadTask = new CacheLoadTask(getActivity()).execute(key);
    }

    private void cancelLoadTask() {
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    private boolean needsRefresh() {
        // Elapsed seconds are measured from the time stored under the current cache key, which
        // refreshHandler records only for page 1.
        long past = StringUtil.secondsBetween(
                AppContext.getLastRefreshTime(getCacheKey()),
                StringUtil.getCurrentTimeStr());
        return past > getRefreshInterval();
    }

    protected long getRefreshInterval() {
        // 43200 seconds is 12 hours.
        return 43200L;
    }

    protected boolean shouldLoadFromCache(boolean refresh) {
        final String key = getCacheKey();
        // The cache is used when the device is offline. On page 1 it is also used when an entry
        // exists and this is not a refresh, whatever its age. On a later page it is used only when
        // an entry exists and has not expired. For example, page 3 with an expired entry and a
        // working network goes to the network.
        return (!NetworkUtils.isNetworkAvailable()
                || (CacheManager.isCacheExists(getActivity(), key) && !refresh && page == 1) || (CacheManager
                .isCacheExists(getActivity(), key)
                && !CacheManager.isCacheExpired(
                getActivity(), key) && page != 1));
    }

    private String getCacheKey() {
        // For example, catalog 1 and page 2 give "video list1_2".
        return new StringBuilder(CACHE_PREFIX + catalog).append("_")
                .append(page).toString();
    }

    protected AsyncHttpResponseHandler refreshHandler = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
            // The refresh time is stored before the isAdded check, so it is recorded even if the
            // fragment has already left its activity.
            if (page == 1) {
                AppContext.putToLastRefreshTime(getCacheKey(),
                        StringUtil.getCurrentTimeStr());
            }
            if (!isAdded()) return;
            // onPreLoad is a hook that runs only for refreshes, and it does nothing here.
            if (mState == 1) {
                onPreLoad();
            }
            parseResponse(bytes);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] bytes,
                              Throwable error) {
            if (!isAdded()) return;
            // A network failure falls back to the cached copy of the current page, and when there
            // is none, CacheLoadTask calls onLoadError.
            startCacheLoad(getCacheKey());
        }
    };

    protected void onPreLoad() {
    }

    private void cancelParseTask() {
        if (parseTask != null) {
            parseTask.cancel(true);
            parseTask = null;
        }
    }

    private void parseResponse(byte[] bytes) {
        cancelParseTask();
        parseTask = new ParseTask(bytes);
        parseTask.execute();
    }

    /**
     * ParseTask is a non-static inner class that writes the fragment's errorInfos from its
     * background thread. showVideos reads and clears it later on the UI thread.
     */
    class ParseTask extends AsyncTask<Void, Void, String> {

        private byte[] bytes;
        private boolean failed;
        private List<Video> videos;

        public ParseTask(byte[] bytes) {
            this.bytes = bytes;
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                JsonMsgOut jsonMsgOut = JsonUtil.fromJsonClass(
                        new String(bytes, "UTF-8"), JsonMsgOut.class);
                // With a server error, videos stays null, so onPostExecute passes an empty list
                // and showVideos shows the first error message.
                if (StringUtil.isNotEmpty(jsonMsgOut.errorinfo)) {
                    errorInfos = jsonMsgOut.errorinfo;
                } else {
                    VideoList list = JsonUtil.fromJsonClass(
                            JsonUtil.toJson(jsonMsgOut.data), VideoList.class);
                    // Only a parsed page is cached, under the key for the page as it is when
                    // parsing runs.
                    new CacheSaveTask(getActivity(), list,
                            getCacheKey()).execute();
                    videos = list.getList();
                }
            } catch (final Exception e) {
                e.printStackTrace();
                // Any exception sets failed, including a null list from getList. onPostExecute
                // then tries the cache instead of showing data.
                failed = true;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String t) {
            super.onPostExecute(t);
            if (failed) {
                // CacheLoadTask calls finishLoading itself, so this branch does not.
                startCacheLoad(getCacheKey());
            } else {
                showVideos(videos);
                finishLoading();
            }
        }

    }

    protected void finishLoading() {
        hideRefreshIndicator();
        // Resetting mState to 0 is what allows the next refresh or load-more to start.
        mState = 0;
    }

    private class CacheLoadTask extends AsyncTask<String, Void, VideoList> {

        /**
         * A weak reference keeps the task from holding the activity alive. The cache read then
         * receives null if the activity has been collected.
         */
        private final WeakReference<Context> contextRef;

        private CacheLoadTask(Context context) {
            contextRef = new WeakReference<Context>(context);
        }

        @Override
        protected VideoList doInBackground(String... params) {
            Serializable data = CacheManager.readObject(
                    contextRef.get(), params[0]);
            if (data == null) {
                return null;
            }
            return (VideoList) data;
        }

        @Override
        protected void onPostExecute(VideoList list) {
            super.onPostExecute(list);
            if (list != null) {
                showVideos(list.getList());
            } else {
                onLoadError(null);
            }
            // finishLoading runs whether the cache read succeeded or not, so the refresh indicator
            // always stops.
            finishLoading();
        }
    }

    protected void onLoadError(String msg) {
        // Only a failed first page with no cache gets NETWORK_ERROR. Otherwise page is decremented,
        // undoing the increment made by the load-more in onScrollStateChanged.
        if (page == 1 && !CacheManager.isCacheExists(getActivity(), getCacheKey())) {
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        } else {
            page--;
            mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            // State 5 is one of the two adapter states, together with 1, in which
            // onScrollStateChanged allows a load-more. Scrolling to the footer again retries the
            // same page.
            adapter.setState(5);
            adapter.notifyDataSetChanged();
        }
    }

    protected void hideRefreshIndicator() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setEnabled(true);
        }
    }

    protected void showVideos(List<Video> list) {
        // A null list is treated as empty so that the following code can run unchanged.
        if (list == null) {
            list = new ArrayList<Video>();
        }
        // errorInfos is cleared once shown, so a server error is shown only for the load that
        // got it.
        if (StringUtil.isNotEmpty(errorInfos)) {
            AppContext.showToast(errorInfos.get(0).getErrormessage());
            errorInfos = null;
        }

        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);

        // Page 1 replaces the whole adapter contents, while later pages append.
        if (page == 1) {
            adapter.clear();
        }
        // drop items the adapter already holds
        for (int i = 0; i < list.size(); i++) {
            if (containsEntity(adapter.getData(), list.get(i))) {
                list.remove(i);
                i--;
            }
        }
        // State 0 means neither the adapter nor the new list has items. State 2 is used when
        // nothing new arrived, or page 1 brought fewer than 20 items (for example 12). Otherwise
        // the state is 1, which permits the next load-more.
        int state = 0;
        if (adapter.getCount() + list.size() != 0) {
            if (list.size() == 0 || (list.size() < 20 && page == 1)) {
                state = 2;
                adapter.notifyDataSetChanged();
            } else {
                state = 1;
            }
        }
        adapter.setState(state);
        adapter.addData(list);

        if (adapter.getCount() == 1) {
            mErrorLayout.setErrorType(EmptyLayout.NODATA);
        }
    }

    /**
     * Entities match by getId alone, and a null entity never matches.
     */
    protected boolean containsEntity(List<? extends Entity> data, Entity entity) {
        int count = data.size();
        if (entity != null) {
            for (int i = 0; i < count; i++) {
                if (entity.getId() == data.get(i).getId()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long id) {
        // getItem can return null, so only a real video opens the player, with its URL under the
        // "URL" extra.
        Video video = adapter.getItem(position);
        if (video != null) {
            Intent intent = new Intent(getActivity(), PlayVideoActivity.class);
            intent.putExtra("URL", video.getUrl());
            getActivity().startActivity(intent);
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 数据为空, 滑动不处理
        if (adapter == null || adapter.getCount() == 0) return;
        // 判断是否滚动到底部
        boolean scrollEnd = false;
        try {
            // The list counts as scrolled to the end when the footer view's position is the last
            // visible one. Any exception during this check counts as not at the end.
            if (view.getPositionForView(adapter.getFooterView()) == view
                    .getLastVisiblePosition())
                scrollEnd = true;
        } catch (Exception e) {
            scrollEnd = false;
        }

        // 正在刷新
        if (mState == 1 || mState == 2) {
            return;
        }
        // 加载更多
        if (mState == 0 && scrollEnd) {
            // The page is incremented before loadPage because both the request and the cache key
            // read it. If the load fails, onLoadError takes the increment back.
            if (adapter.getState() == 1
                    || adapter.getState() == 5) {
                page++;
                mState = 2;
                loadPage(false);
                // The footer switches to its loading look while the next page is fetched.
                adapter.setFooterViewLoading();
            }
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    /**
     * The class is static, so it holds no fragment reference, and it is never cancelled, so a save
     * can finish after the fragment is destroyed. The cache key is fixed when the task is created.
     */
    private static class CacheSaveTask extends AsyncTask<Void, Void, Void> {

        private final WeakReference<Context> contextRef;
        private final Serializable data;
        private final String cacheKey;

        private CacheSaveTask(Context context, Serializable data, String key) {
            contextRef = new WeakReference<Context>(context);
            this.data = data;
            this.cacheKey = key;
        }

        @Override
        protected Void doInBackground(Void... params) {
            CacheManager.saveObject(
                    contextRef.get(), data, cacheKey);
            return null;
        }

    }
}
