/*
 * Shows one association's paged list, whose kind is chosen by the type extra, and opens a detail
 * screen for a tapped row. initViews reads the extras and sets up the list. loadData then resets
 * to page one and calls loadNews, and the shared responseHandler fills the adapter and decides
 * which pull gestures are allowed. pageNo, loadingMore and requesting are shared between the pull
 * callbacks and that handler. loadingMore tells the handler whether to append or replace rows and
 * which indicator to stop, and requesting blocks a second pull while a request is in flight.
 */
package com.cj.mobile.fitnessforall.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnItemClick;

import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.api.remote.ApiClient;
import com.cj.mobile.fitnessforall.adapter.ActivityListAdapter;
import com.cj.mobile.fitnessforall.base.BaseActivity;
import com.cj.mobile.fitnessforall.bean.AssociationNewsListResult;
import com.cj.mobile.fitnessforall.bean.JsonMsgOut;
import com.cj.mobile.fitnessforall.ui.empty.EmptyLayout;
import com.cj.mobile.fitnessforall.util.JsonUtil;
import com.cj.mobile.fitnessforall.util.StringUtil;
import com.cj.mobile.fitnessforall.widget.pullview.AbPullListView;
import com.cj.mobile.fitnessforall.widget.topview.AbSlidingPlayView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * 协会动态/记事列表界面
 * 所有的数据的列表都统一在这个界面
 */
public class AssociationNewsListActivity extends BaseActivity
        implements AdapterView.OnItemClickListener, AbPullListView.OnListViewListener {

    /**
     * Filled from the associd and type extras. listType 0, 1 or any other value selects the title,
     * the adapter's mode and the detail title.
     */
    String associId = "";
    int listType = 0;
    /**
     * One-based page number sent with each request. loadData and onRefresh reset it to 1, and
     * onLoadMore raises it.
     */
    int pageNo = 1;

    boolean loadingMore = false;
    /**
     * Set by loadNews and cleared in onSuccess or onFailure. While it is set, onRefresh and
     * onLoadMore only stop their indicator.
     */
    private boolean requesting = false;

    @Bind(R.id.aplv_newslist_content)
    AbPullListView aplvNewslistContent;
    @Bind(R.id.error_layout)
    EmptyLayout mErrorLayout;
    private ActivityListAdapter adapter;

    @Bind(R.id.lila_assoc_top_layout)
    View topLayout;

    @Bind(R.id.absp_newslist_layout)
    AbSlidingPlayView slidingPlayView;

    @Bind(R.id.title_tevi)
    TextView txviTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_list;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    @Override
    public void initViews() {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            associId = bundle.getString("associd", "");
            listType = bundle.getInt("type", 0);
        }

        adapter = new ActivityListAdapter(this, listType);

        aplvNewslistContent.setAdapter(adapter);

        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });

        aplvNewslistContent.getHeaderView().setHeaderProgressBarDrawable(
                this.getResources().getDrawable(R.drawable.progress_circular));
        aplvNewslistContent.getFooterView().setFooterProgressBarDrawable(
                this.getResources().getDrawable(R.drawable.progress_circular));

        // Both pull gestures start off and only a successful response switches them on, so no pull
        // can begin before the first page arrives.
        aplvNewslistContent.setPullRefreshEnable(false);
        aplvNewslistContent.setPullLoadEnable(false);
        aplvNewslistContent.setAbOnListViewListener(this);

        slidingPlayView.setVisibility(View.GONE);
        topLayout.setVisibility(View.VISIBLE);

        if(listType == 0){
            txviTitle.setText("赛事");
        }else if(listType == 1){
            txviTitle.setText("协会动态");
        }else{
            txviTitle.setText("记事");
        }
    }

    @Override
    public void loadData() {
        pageNo = 1;
        loadingMore = false;
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        // The list stays hidden until showNews makes it visible on the first successful page.
        aplvNewslistContent.setVisibility(View.GONE);
        loadNews();
    }

    @Override
    public void onClick(View v) {

    }

    private AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // The loading state is cleared first. An error found in the body below sets
            // NETWORK_ERROR again.
            mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            requesting = false;
            // loadingMore picks which pull indicator to stop, so it matches the gesture that
            // started this request.
            if(loadingMore){
                aplvNewslistContent.stopLoadMore();
            }else{
                aplvNewslistContent.stopRefresh();
            }
            try {
                JsonMsgOut out = JsonUtil.fromJsonClass(new String(responseBody, "UTF-8"),
                        JsonMsgOut.class);
                // A non-empty errorinfo disables both gestures and shows the error layout, whose
                // tap reloads from the first page.
                if(StringUtil.isNotEmpty(out.errorinfo)){
                    mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    aplvNewslistContent.setPullRefreshEnable(false);
                    aplvNewslistContent.setPullLoadEnable(false);
                }else{
                    AssociationNewsListResult result = JsonUtil.fromJsonClass(
                            JsonUtil.toJson(out.data), AssociationNewsListResult.class);

                    showNews(result.getActive());

                    // Load-more stays on only while the returned pageno is larger than the page
                    // just fetched. For example, pageno 3 after page 1 enables it, and after page
                    // 3 it turns off.
                    if(result.getPageno() > pageNo){
                        aplvNewslistContent.setPullLoadEnable(true);
                    }else{
                        aplvNewslistContent.setPullLoadEnable(false);
                    }

                    aplvNewslistContent.setPullRefreshEnable(true);
                }

            } catch (UnsupportedEncodingException e) {
                // If the body cannot be decoded as UTF-8, both gestures are turned off and the
                // error layout stays hidden.
                aplvNewslistContent.setPullRefreshEnable(false);
                aplvNewslistContent.setPullLoadEnable(false);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            requesting = false;
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            aplvNewslistContent.setPullRefreshEnable(false);
            aplvNewslistContent.setPullLoadEnable(false);
        }
    };

    private void loadNews(){
        // Marks a request in flight and shows the loading state, then asks for page pageNo of this
        // association's list at 20 items per page.
        requesting = true;

        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);

        ApiClient.getAssociationNews(associId, listType, pageNo, 20, responseHandler);
    }

    @Override
    public void onRefresh() {
        // While a request is running, the pull is ended at once instead of starting a second
        // request.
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
            // Requests the next page, and loadingMore makes the handler append it. For example,
            // with page 1 shown, pulling up requests page 2.
            pageNo++;
            loadingMore = true;
            loadNews();
        }
    }

    private void showNews(List<AssociationNewsListResult.activeBean> list){
        if(!aplvNewslistContent.isShown()){
            aplvNewslistContent.setVisibility(View.VISIBLE);
        }
        // A first page or a refresh replaces the rows, while load-more adds them after the
        // existing ones.
        if(!loadingMore){
            adapter.clear();
        }
        adapter.appendActivities(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    @OnItemClick(R.id.aplv_newslist_content)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String title;
        if(listType == 0){
            title = "赛事详情";
        }else if(listType == 1){
            title = "协会动态详情";
        }else {
            title = "记事详情";
        }

        // The row id, cast to int, is used as the index into the adapter's activities.
        AssociationNewsListResult.activeBean active =
                adapter.getActivities().get((int) id);
        Intent intent = new Intent(AssociationNewsListActivity.this,
                AssocNewsDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("act", active);
        bundle.putString("title", title);
        bundle.putInt("type", listType);
        intent.putExtras(bundle);
        // Request code 1001 lets onActivityResult reload from page one when the detail screen
        // returns RESULT_OK.
        startActivityForResult(intent, 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == 1001 && resultCode == RESULT_OK){
            loadData();
        }
    }
}
