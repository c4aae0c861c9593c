/*
 * Shows a partners screen. initViews sets the title and a retry tap, and loadData sends one
 * request whose handler parses the JSON envelope and then fills a picture carousel and a partner
 * grid. The error layout is the only status shown, and tapping it reruns loadData, so a retry
 * rebuilds the carousel and grid adapters from scratch.
 */
package com.cj.mobile.fitnessforall.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cj.mobile.fitnessforall.AppContext;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.api.remote.ApiClient;
import com.cj.mobile.fitnessforall.base.BaseActivity;
import com.cj.mobile.fitnessforall.bean.JsonMsgOut;
import com.cj.mobile.fitnessforall.bean.PartnerResult;
import com.cj.mobile.fitnessforall.bean.VenuePics;
import com.cj.mobile.fitnessforall.team.adapter.PartnerAdapter;
import com.cj.mobile.fitnessforall.ui.empty.EmptyLayout;
import com.cj.mobile.fitnessforall.util.JsonUtil;
import com.cj.mobile.fitnessforall.util.StringUtil;
import com.cj.mobile.fitnessforall.util.UiUtils;
import com.cj.mobile.fitnessforall.widget.GridViewNotRolling;
import com.cj.mobile.fitnessforall.widget.topview.AbSlidingPlayView;
import com.cj.mobile.fitnessforall.widget.topview.BannerPlayAdapter;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * 合作伙伴：场馆图片轮播与伙伴列表
 */
public class PartnerActivity extends BaseActivity {

    @Bind(R.id.absp_partnerlayout)
    AbSlidingPlayView slidingPlayView;
    @Bind(R.id.frag_partner_list)
    GridViewNotRolling fragPartnerList;
    @Bind(R.id.error_layout)
    EmptyLayout mErrorLayout;
    @Bind(R.id.imgvi_back)
    ImageView imgviBack;
    @Bind(R.id.title_tevi)
    TextView titleTevi;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_partner_layout;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    public void initViews() {
        titleTevi.setText(getString(R.string.tips_fulllove_partner));
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    @Override
    public void loadData() {
        // Sets NETWORK_LOADING before the request; success sets HIDE_LAYOUT, an error or failure
        // NETWORK_ERROR.
        mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        ApiClient.getPartnerInfo(partnerHandler);
    }

    @Override
    @OnClick(R.id.imgvi_back)
    public void onClick(View v) {
        finish();
    }

    private AsyncHttpResponseHandler partnerHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // An UnsupportedEncodingException from decoding the body as UTF-8 is swallowed, which
            // leaves the loading layout on screen.
            try {
                JsonMsgOut jsonOut = JsonUtil.fromJsonClass(new String(responseBody, "UTF-8"), JsonMsgOut.class);
                // A non-empty errorinfo means the server reported a failure, so data is ignored
                // and the retry layout is shown.
                if (StringUtil.isNotEmpty(jsonOut.errorinfo)) {
                    mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                } else {
                    mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    // data is turned back into JSON text and parsed again as PartnerResult to get
                    // a typed object.
                    PartnerResult result = JsonUtil.fromJsonClass(JsonUtil.toJson(jsonOut.data),
                            PartnerResult.class);
                    showPartnerResult(result);
                }
            } catch (UnsupportedEncodingException e) {

            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // A network failure shows a toast with the status code and the error layout.
            AppContext.showToastShort(R.string.network_error, statusCode);
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }

    };

    private void showPartnerResult(PartnerResult result) {
        int screenWidth = UiUtils.getScreenWidth(this);
        // The carousel is sized from the screen width with ratio 0.5 before the empty check, so
        // the size is set even when the carousel ends up hidden.
        UiUtils.setWidthWithAspectRatio(slidingPlayView, screenWidth, 0.5);

        // A null or empty venue picture list hides the carousel; otherwise each picture becomes a
        // page keyed by its id, with an empty second argument and its url.
        if (null == result.getVenuepics() || result.getVenuepics().size() == 0) {
            slidingPlayView.setVisibility(View.GONE);
        } else {
            slidingPlayView.setPageLineHorizontalGravity(Gravity.RIGHT);
            BannerPlayAdapter playAdapter = new BannerPlayAdapter(this, screenWidth, 0.5, null, 0);
            for (VenuePics venuePics : result.getVenuepics()) {
                playAdapter.addItem(venuePics.getPicid(), "", venuePics.getUrl());
            }
            // Items are all added before attachTo, and playback starts only after attaching.
            playAdapter.attachTo(slidingPlayView);
            slidingPlayView.startPlay();
        }
        // When isNotEmpty rejects the partner list, the grid is hidden and the list is replaced by
        // a new empty one, so the adapter below never gets the rejected value.
        if (StringUtil.isNotEmpty(result.getPartnerlist())) {
            fragPartnerList.setVisibility(View.VISIBLE);
        } else {
            fragPartnerList.setVisibility(View.GONE);
            result.setPartnerlist(new ArrayList<>());
        }
        // A new adapter is set on every reply, which replaces the previous grid contents instead
        // of appending to them.
        PartnerAdapter adapter = new PartnerAdapter(this, result.getPartnerlist());
        fragPartnerList.setAdapter(adapter);
    }

}
