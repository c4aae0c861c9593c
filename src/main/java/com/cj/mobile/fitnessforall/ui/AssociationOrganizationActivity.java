/*
 * Shows a banner slider and a grid of associations filtered by an area index and a type index. Two
 * popups change either filter, and a button opens AssociationSettledActivity. loadData sends the
 * banner request and the association request together; each has its own response handler, and only
 * the association handler drives errorLayout. Each popup reports a choice by posting a Message to
 * its Handler, which stores the index, shows the name and re-queries the grid. Tapping a grid cell
 * opens AssociationDetailsActivity, and returning from any started activity reloads everything.
 */
package com.cj.mobile.fitnessforall.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.cj.mobile.fitnessforall.AppContext;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.api.remote.ApiClient;
import com.cj.mobile.fitnessforall.adapter.AssociationListAdapter;
import com.cj.mobile.fitnessforall.base.BaseActivity;
import com.cj.mobile.fitnessforall.bean.Association;
import com.cj.mobile.fitnessforall.bean.AssociationResult;
import com.cj.mobile.fitnessforall.bean.Banner;
import com.cj.mobile.fitnessforall.bean.JsonMsgOut;
import com.cj.mobile.fitnessforall.ui.empty.EmptyLayout;
import com.cj.mobile.fitnessforall.util.JsonUtil;
import com.cj.mobile.fitnessforall.util.StringUtil;
import com.cj.mobile.fitnessforall.util.UiUtils;
import com.cj.mobile.fitnessforall.widget.GridViewNotRolling;
import com.cj.mobile.fitnessforall.widget.topview.AbSlidingPlayView;
import com.cj.mobile.fitnessforall.widget.topview.BannerPlayAdapter;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 协会列表界面
 */
public class AssociationOrganizationActivity extends BaseActivity
        implements AdapterView.OnItemClickListener {

    @Bind(R.id.absp_assocorgan_layout)
    AbSlidingPlayView slidingPlayView;

    @Bind(R.id.frag_assocorganiz_content)
    GridViewNotRolling content;

    @Bind(R.id.txvi_assocorganiz_select_sq_layout)
    TextView txviAssocorganizSelectSqLayout;
    @Bind(R.id.lila_assocorganiz_select_sq_layout)
    LinearLayout lilaAssocorganizSelectSqLayout;

    @Bind(R.id.txvi_assocorganiz_select_xh_layout)
    TextView txviAssocorganizSelectXhLayout;

    @Bind(R.id.lila_assocorganiz_select_xh_layout)
    LinearLayout lilaAssocorganizSelectXhLayout;
    @Bind(R.id.btn_assoc_assocadd)
    Button addAssoc;

    @Bind(R.id.error_layout)
    EmptyLayout errorLayout;

    /**
     * Filter indexes shared by both Handlers, by loadData and by the popups. Both start at 0 and
     * are sent as strings; for example, area 2 with type 0 becomes "2" and "0".
     */
    int areaIndex = 0;
    int typeIndex = 0;

    /**
     * showAssociations replaces it on every association response, and onItemClick reads rows from
     * it. It is null until the first response arrives.
     */
    AssociationListAdapter adapter;

    /**
     * Created as an instance field, so it runs on the thread that creates the activity. It reads
     * the int "item" and the string "name" from the message data posted by CityPopup. Appending ""
     * turns a missing name into the text "null".
     */
    private Handler areaSelectHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            areaIndex = bundle.getInt("item");
            txviAssocorganizSelectSqLayout.setText(bundle.getString("name")+"");

            // Unlike loadData, this re-query neither shows the loading state nor reloads banners.
            ApiClient.getAssociations(areaIndex+"", typeIndex+"", assocHandler);
        }
    };

    /**
     * Works like areaSelectHandler, but for the type choice from CitySelectPopup. The current
     * areaIndex is kept in the new query.
     */
    private Handler typeSelectHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            typeIndex = bundle.getInt("item");
            txviAssocorganizSelectXhLayout.setText(bundle.getString("name")+"");

            ApiClient.getAssociations(areaIndex+"", typeIndex+"", assocHandler);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_assoc_organiz;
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
        // A tap on errorLayout repeats loadData, which fetches both banners and associations
        // again.
        errorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });
    }

    @Override
    public void loadData() {
        errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);

        // Both requests go out together with no order between them, so the slider and the grid
        // fill in as their responses arrive.
        ApiClient.getBannerList("5", bannerHandler);
        ApiClient.getAssociations(areaIndex+"", typeIndex+"", assocHandler);
    }

    @Override
    @OnClick({R.id.lila_assocorganiz_select_sq_layout, R.id.lila_assocorganiz_select_xh_layout,
            R.id.btn_assoc_assocadd})
    public void onClick(View v) {
        // Each popup receives the current index and its Handler. It is anchored under the tapped
        // row with a vertical offset of 2.
        switch (v.getId()) {
            case R.id.lila_assocorganiz_select_sq_layout:
                CityPopup areaPopup = new CityPopup(AssociationOrganizationActivity.this, 
                        areaIndex, areaSelectHandler);
                areaPopup.showAsDropDown(v, 0, 2);
                break;
            case R.id.lila_assocorganiz_select_xh_layout:
                CitySelectPopup selectPopup = new CitySelectPopup(AssociationOrganizationActivity
                        .this, typeIndex, typeSelectHandler);
                selectPopup.showAsDropDown(v, 0 ,2);
                break;
            case R.id.btn_assoc_assocadd:
                openSettled();
                break;
            default:
                break;
        }
    }

    private void openSettled(){
        Intent intent = new Intent(AssociationOrganizationActivity.this,
                AssociationSettledActivity.class);
        // Started for a result with REQUEST_ADD_ASSOC, while onActivityResult reloads whatever
        // code comes back.
        startActivityForResult(intent, REQUEST_ADD_ASSOC);
    }

    private void showBanners(List<Banner> banners){
        // The slider is sized from the screen width and the 0.5 ratio, and the same width and
        // ratio are passed to BannerPlayAdapter.
        int width = UiUtils.getScreenWidth(this);

        UiUtils.setWidthWithAspectRatio(slidingPlayView, width, 0.5);
        // A null or empty list hides the slider instead of starting play; banners show it again.
        if(banners != null && banners.size() != 0){
            slidingPlayView.setVisibility(View.VISIBLE);
            slidingPlayView.setPageLineHorizontalGravity(Gravity.RIGHT);
            BannerPlayAdapter adapter = new BannerPlayAdapter(this, width, 0.5, null, 0);

            // Each banner adds one page with its picid, an empty second argument and its picurl.
            // Play starts only after the adapter is attached.
            for(Banner banner : banners){
                adapter.addItem(banner.getPicid(), "", banner.getPicurl());
            }

            adapter.attachTo(slidingPlayView);
            slidingPlayView.startPlay();
        }else{
            slidingPlayView.setVisibility(View.GONE);
        }
    }

    private void showAssociations(List<Association> associs){
        // A null or empty list hides the grid and is swapped for a new empty list, so after any
        // decoded response the adapter and its list are not null.
        if(StringUtil.isNotEmpty(associs)){
            content.setVisibility(View.VISIBLE);
        }else{
            content.setVisibility(View.GONE);
            associs = new ArrayList<>();
        }

        adapter = new AssociationListAdapter(AssociationOrganizationActivity.this,
                associs);
        content.setAdapter(adapter);
    }

    private AsyncHttpResponseHandler bannerHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                JsonMsgOut out = JsonUtil.fromJsonClass(new String(responseBody, "UTF-8"),
                        JsonMsgOut.class);
                // Banners are shown only when errorinfo is empty. A server error or an undecodable
                // body leaves the slider as it was, with no message.
                if(!StringUtil.isNotEmpty(out.errorinfo)){
                    Type type = new TypeToken<List<Banner>>(){}.getType();
                    List<Banner> banners = JsonUtil.fromJsonListType(JsonUtil.toJson(out.data), type);

                    showBanners(banners);
                }
            } catch (UnsupportedEncodingException e) {
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // A failed banner request only shows a toast with the status code; errorLayout is left
            // to the association request.
            AppContext.showToastShort(R.string.network_error, statusCode);
        }
    };

    private AsyncHttpResponseHandler assocHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

            try {
                JsonMsgOut out = JsonUtil.fromJsonClass(new String(responseBody, "UTF-8"),
                        JsonMsgOut.class);
                // Server-reported errors set NETWORK_ERROR. Decoded results replace the grid
                // contents.
                if(StringUtil.isNotEmpty(out.errorinfo)){
                    errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                }else{
                    AssociationResult result = JsonUtil.fromJsonClass(JsonUtil
                            .toJson(out.data), AssociationResult.class);
                    showAssociations(result.getAssoclist());
                }
            } catch (UnsupportedEncodingException e) {
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            AppContext.showToastShort(R.string.network_error, statusCode);
            errorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }

        @Override
        public void onFinish() {
            // onFinish runs after onSuccess or onFailure. It hides errorLayout only while it still
            // shows loading, so an error set there stays shown for a tap to retry.
            if (errorLayout.getErrorState() == EmptyLayout.NETWORK_LOADING) {
                errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        }
    };

    @Override
    @OnItemClick(R.id.frag_assocorganiz_content)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the list the current adapter was built from, and showAssociations
        // replaces that list on every response.
        openDetail(adapter.getAssociations().get(position));
    }

    private void openDetail(Association association){
        Intent intent = new Intent(AssociationOrganizationActivity.this,
                AssociationDetailsActivity.class);
        Bundle bundle = new Bundle();
        // Ids and names are passed as strings, with "" appended so any value becomes text; a null
        // name arrives as "null".
        bundle.putString("assoc", association.getAssocbg());
        bundle.putString("associd", association.getAssocid()+"");
        bundle.putString("assocname", association.getAssocname()+"");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public static final int REQUEST_ADD_ASSOC = 1001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every return, whatever the request or result code, reloads banners and associations and
        // shows the loading state again.
        loadData();
    }
}
