/*
 * Searches venues by keyword and lists the results; tapping a result opens that venue's detail
 * page. The back button, the search button and the status overlay all route to one onClick. It
 * checks the keyword and starts an asynchronous venue request, and the response arrives in
 * venueHandler. The handler refills the shared adapter and switches the overlay between loading,
 * error, no-data and hidden. Tapping an error or no-data overlay runs onClick again, which repeats
 * the search with the current keyword.
 */
package com.cj.mobile.fitnessforall.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cj.mobile.fitnessforall.AppContext;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.adapter.VenueListAdapter;
import com.cj.mobile.fitnessforall.api.remote.ApiClient;
import com.cj.mobile.fitnessforall.base.BaseActivity;
import com.cj.mobile.fitnessforall.bean.JsonMsgOut;
import com.cj.mobile.fitnessforall.bean.VenueList;
import com.cj.mobile.fitnessforall.bean.VenuesResult;
import com.cj.mobile.fitnessforall.ui.empty.EmptyLayout;
import com.cj.mobile.fitnessforall.util.AuthUtils;
import com.cj.mobile.fitnessforall.util.JsonUtil;
import com.cj.mobile.fitnessforall.util.StringUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;

/**
 * 搜索：名称含关键字的场馆，点击打开场馆详情
 */
public class SearchActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private EditText keywordView;
    private EmptyLayout errorLayout;
    private VenueListAdapter venueAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.title_tevi)).setText(R.string.search);
        findViewById(R.id.imgvi_back).setOnClickListener(this);
        findViewById(R.id.btn_search).setOnClickListener(this);
        keywordView = (EditText) findViewById(R.id.et_keyword);
        errorLayout = (EmptyLayout) findViewById(R.id.error_layout);
        // Hidden until the first search, so the empty list shows without the loading spinner the
        // overlay starts with.
        errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        // The overlay forwards taps only in its error and no-data states, so such a tap reruns the
        // search.
        errorLayout.setOnLayoutClickListener(this);
        venueAdapter = new VenueListAdapter(this);
        ListView listView = (ListView) findViewById(R.id.listview);
        listView.setAdapter(venueAdapter);
        listView.setOnItemClickListener(this);
    }

    /** 返回；搜索按钮和出错或无结果时点击状态页：按关键字搜索，关键字为空时只提示 */
    @Override
    public void onClick(View v) {
        // Read and trimmed before the id check, so a keyword of only spaces counts as empty and
        // shows the field error instead of searching.
        String keyword = keywordView.getText().toString().trim();
        if (v.getId() == R.id.imgvi_back) {
            finish();
        } else if (StringUtil.isEmpty(keyword)) {
            keywordView.setError(getString(R.string.venue_search_empty));
        } else {
            // The spinner covers the old results until venueHandler replaces them.
            errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            // Location comes from stored app properties; a missing or non-numeric value falls back
            // to 0.0.
            ApiClient.getVenueList("", "10", StringUtil.toDouble(AppContext.getInstance().getProperty("longitude"), 0.0),
                    StringUtil.toDouble(AppContext.getInstance().getProperty("latitude"), 0.0), 1, 20, keyword, venueHandler);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the adapter's venue list directly, because the list view has no header
        // rows added.
        VenueList venue = venueAdapter.getVenues().get(position);
        AuthUtils.showVenueDetail(this, venue.getCatalogid(), venue.getCatalogname(), venue.getVenueid());
    }

    /** 状态页：1 网络错误，3 无结果，4 隐藏 */
    private AsyncHttpResponseHandler venueHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] data) {
            try {
                JsonMsgOut out = JsonUtil.fromJsonClass(new String(data, "UTF-8"), JsonMsgOut.class);
                // errorinfo is a list; any entry means the server reported an error, which is
                // shown the same way as a failed request.
                if (StringUtil.isNotEmpty(out.errorinfo)) {
                    errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    return;
                }
                // data arrives as a generic object, so it is written back to JSON and read again
                // to get a typed VenuesResult.
                VenuesResult venues = JsonUtil.fromJsonClass(JsonUtil.toJson(out.data), VenuesResult.class);
                // Clearing first makes each search replace the previous results instead of
                // appending to them.
                venueAdapter.clearVenues();
                venueAdapter.addVenues(venues.getVenuelist());
                venueAdapter.notifyDataSetChanged();
                // An empty result shows the no-data page, which the user can tap to search again.
                errorLayout.setErrorType(venueAdapter.getCount() == 0 ? EmptyLayout.NODATA : EmptyLayout.HIDE_LAYOUT);
            } catch (UnsupportedEncodingException e) {
                errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        }
    };
}
