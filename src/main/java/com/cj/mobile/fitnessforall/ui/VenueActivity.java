/*
 * Shows a banner carousel, a grid of venue categories and a list of venues. initData starts three
 * requests in a fixed chain, each started from the previous handler's onFinish, so banners load
 * first, then categories, then venues, and a failed step still lets the next one run. Each success
 * handler parses the JSON envelope and hands the list to a show method that builds a new adapter.
 * Item clicks open the venue list of a category or the detail of a venue, using the adapters kept
 * in fields.
 */
package com.cj.mobile.fitnessforall.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.cj.mobile.fitnessforall.AppContext;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.adapter.VenueListAdapter;
import com.cj.mobile.fitnessforall.api.remote.ApiClient;
import com.cj.mobile.fitnessforall.base.BaseActivity;
import com.cj.mobile.fitnessforall.bean.Banner;
import com.cj.mobile.fitnessforall.bean.CatalogList;
import com.cj.mobile.fitnessforall.bean.CatalogResult;
import com.cj.mobile.fitnessforall.bean.JsonMsgOut;
import com.cj.mobile.fitnessforall.bean.VenueList;
import com.cj.mobile.fitnessforall.bean.VenuesResult;
import com.cj.mobile.fitnessforall.team.adapter.ColumnAdapter;
import com.cj.mobile.fitnessforall.util.AuthUtils;
import com.cj.mobile.fitnessforall.util.JsonUtil;
import com.cj.mobile.fitnessforall.util.SimicoLogger;
import com.cj.mobile.fitnessforall.util.StringUtil;
import com.cj.mobile.fitnessforall.util.UiUtils;
import com.cj.mobile.fitnessforall.widget.GridViewNotRolling;
import com.cj.mobile.fitnessforall.widget.ListViewForScrollView;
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
 * 类描述：场馆列表
 */
public class VenueActivity extends BaseActivity implements AdapterView.OnItemClickListener {

  @Bind(R.id.main_search_imvi) FrameLayout mainSearchImvi;

  @Bind(R.id.absp_fragmentvenue_layout) AbSlidingPlayView slidingPlayView;
  @Bind(R.id.frag_column_list) GridViewNotRolling fragColumnList;
  @Bind(R.id.livi_venuelayout_category) ListViewForScrollView liviVenuelayoutCategory;

  /**
   * Both adapters are replaced on every load and read by onItemClick to map a clicked position to
   * its item; they stay null until their data arrives.
   */
  private ColumnAdapter columnAdapter;
  private VenueListAdapter venueAdapter;

  @Override protected int getLayoutId() {
    return R.layout.fragment_venue;
  }

  @Override protected boolean isToolbarEnabled() {
    return false;
  }

  @Override public void initViews() {

  }

  @Override public void initData() {
    // Starts the banner, category, venue chain; the later requests are issued from the handlers.
    ApiClient.getBannerList("1", bannerHandler);
  }

  @Override @OnClick({ R.id.main_search_imvi }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.main_search_imvi:
        AuthUtils.openSearch();
        break;
    }
  }

  @Override @OnItemClick({ R.id.frag_column_list, R.id.livi_venuelayout_category })
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    switch (parent.getId()) {
      case R.id.frag_column_list:// 分类
        // position indexes the adapter's item list, which holds the CatalogList items given to
        // showColumns.
        CatalogList c = (CatalogList) columnAdapter.getItems().get(position);
        openVenueList(c.getCatalogid());
        break;
      case R.id.livi_venuelayout_category:// 分类

        VenueList venue = venueAdapter.getVenues().get(position);
        // The venue id is turned into a String by concatenating it with an empty string.
        AuthUtils.showVenueDetail(this, venue.getCatalogid(), venue.getCatalogname(), venue.getVenueid() + "");
        break;
    }
  }

  /**
   * Opens VenueListActivity with the category id in the extras under the key catalogid.
   */
  private void openVenueList(String catalogid) {
    Intent i = new Intent();
    i.setClass(this, VenueListActivity.class);
    Bundle args = new Bundle();
    args.putString("catalogid", catalogid);
    i.putExtras(args);
    startActivity(i);
  }

  private void showBanners(List<Banner> banners) {
    int screenWidth = UiUtils.getScreenWidth(this);
    // The banner size is set before the data check, so the view is sized even when it is then
    // hidden.
    UiUtils.setWidthWithAspectRatio(slidingPlayView, screenWidth, 0.5);

    // A null or empty list hides the carousel instead of showing an empty one.
    if (banners != null && banners.size() != 0) {
      slidingPlayView.setPageLineHorizontalGravity(Gravity.RIGHT);
      BannerPlayAdapter playAdapter =
          new BannerPlayAdapter(this, screenWidth, 0.5D, null, 0);
      for (Banner b : banners) {
        // Each banner becomes one page keyed by its picture id and loaded from its picture URL.
        playAdapter.addItem(b.getPicid(), "", b.getPicurl());
      }

      playAdapter.attachTo(slidingPlayView);
      slidingPlayView.startPlay();//开始轮播
    } else {
      slidingPlayView.setVisibility(View.GONE);
    }
  }

  private void showColumns(List<CatalogList> columns) {
    // An empty result hides the grid, and an empty list still replaces the adapter so earlier
    // categories are cleared.
    if (StringUtil.isNotEmpty(columns)) {
      fragColumnList.setVisibility(View.VISIBLE);
    } else {
      fragColumnList.setVisibility(View.GONE);
      columns = new ArrayList<>();
    }
    columnAdapter = new ColumnAdapter(this, columns);
    fragColumnList.setAdapter(columnAdapter);
  }

  private void showVenues(List<VenueList> venues) {
    // Unlike the grid, the venue list stays visible; an empty result just gets a new empty list
    // for the adapter.
    if (StringUtil.isEmpty(venues)) {
      venues = new ArrayList<>();
    }
    venueAdapter = new VenueListAdapter(this, venues);
    liviVenuelayoutCategory.setAdapter(venueAdapter);
  }

  private AsyncHttpResponseHandler bannerHandler = new AsyncHttpResponseHandler() {

    @Override public void onSuccess(int i, Header[] headers, byte[] bytes) {
      try {
        String json = new String(bytes, "UTF-8");
        JsonMsgOut out = JsonUtil.fromJsonClass(json, JsonMsgOut.class);
        // An empty errorinfo marks success; data is then turned back into JSON and read as a typed
        // Banner list.
        if (StringUtil.isEmpty(out.errorinfo)) {
          Type ltype = new TypeToken<List<Banner>>() {
          }.getType();
          String strJson = JsonUtil.toJson(out.data);
          List<Banner> banners = JsonUtil.fromJsonListType(strJson, ltype);
          showBanners(banners);
        }
      } catch (UnsupportedEncodingException e) {

      }
    }

    @Override public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
      AppContext.showToastShort(R.string.network_error, i);
    }

    // onFinish runs after success or failure, so categories are requested even when banners fail.
    @Override public void onFinish() {
      //nextStep
      ApiClient.getCatalogList(catalogHandler);
    }
  };

  private AsyncHttpResponseHandler catalogHandler = new AsyncHttpResponseHandler() {

    @Override public void onSuccess(int i, Header[] headers, byte[] bytes) {
      try {
        String json = new String(bytes, "UTF-8");
        JsonMsgOut out = JsonUtil.fromJsonClass(json, JsonMsgOut.class);
        if (StringUtil.isEmpty(out.errorinfo)) {
          CatalogResult catalogResult =
              JsonUtil.fromJsonClass(JsonUtil.toJson(out.data), CatalogResult.class);
          showColumns(catalogResult.getCataloglist());
        }
      } catch (Exception e) {
        SimicoLogger.error(e.getMessage());
      }
    }

    @Override public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
      AppContext.showToastShort(R.string.network_error, i);
    }

    @Override public void onFinish() {
      // next step
      ApiClient.getVenueList("",
          "9",
          StringUtil.toDouble(AppContext.getInstance().getProperty("longitude"), 0.0),
          StringUtil.toDouble(AppContext.getInstance().getProperty("latitude"), 0.0), 1, 20, "", venueHandler);
    }
  };

  private AsyncHttpResponseHandler venueHandler = new AsyncHttpResponseHandler() {

    @Override public void onSuccess(int i, Header[] headers, byte[] bytes) {
      try {
        String json = new String(bytes, "UTF-8");
        JsonMsgOut out = JsonUtil.fromJsonClass(json, JsonMsgOut.class);
        // This is the last step of the chain, so venueHandler has no onFinish.
        if (StringUtil.isEmpty(out.errorinfo)) {
          VenuesResult venuesResult =
              JsonUtil.fromJsonClass(JsonUtil.toJson(out.data), VenuesResult.class);
          showVenues(venuesResult.getVenuelist());
        }
      } catch (Exception e) {
        SimicoLogger.error(e.getMessage());
      }
    }

    @Override public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
      AppContext.showToastShort(R.string.network_error, i);
    }
  };
}
