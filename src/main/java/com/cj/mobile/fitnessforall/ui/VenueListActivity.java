/*
 * Lists venues filtered by catalog and ordered by a sort key. loadData requests the catalog list
 * first; its onFinish then always requests page 1 of venues, so venues load even if the catalog
 * request fails. CatalogPopup and SortPopup report choices through two Handlers using what 1 with
 * "item", "id" and "name". Each choice resets to page 1 and reloads the venues. Pull-to-refresh
 * and load-more set pageNo and loadMore before calling loadVenues. The loading flag makes both
 * gestures ignore requests while one is in flight. venueResponseHandler decides whether the next
 * page can be pulled and whether rows replace or extend the list.
 */
package com.cj.mobile.fitnessforall.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.cj.mobile.fitnessforall.AppContext;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.api.remote.ApiClient;
import com.cj.mobile.fitnessforall.adapter.VenueListAdapter;
import com.cj.mobile.fitnessforall.base.BaseActivity;
import com.cj.mobile.fitnessforall.bean.CatalogList;
import com.cj.mobile.fitnessforall.bean.CatalogResult;
import com.cj.mobile.fitnessforall.bean.JsonMsgOut;
import com.cj.mobile.fitnessforall.bean.VenueList;
import com.cj.mobile.fitnessforall.bean.VenuesResult;
import com.cj.mobile.fitnessforall.ui.empty.EmptyLayout;
import com.cj.mobile.fitnessforall.util.AuthUtils;
import com.cj.mobile.fitnessforall.util.JsonUtil;
import com.cj.mobile.fitnessforall.util.StringUtil;
import com.cj.mobile.fitnessforall.widget.pullview.AbPullListView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class VenueListActivity extends BaseActivity implements AdapterView.OnItemClickListener, AbPullListView.OnListViewListener {

	@Bind(R.id.frla_fragmentvenuelist_search)
	FrameLayout frlaFragmentvenuelistSearch;
	@Bind(R.id.aplv_fragmentvenuelist_content)
	AbPullListView aplvFragmentvenuelistContent;
	@Bind(R.id.error_layout)
	EmptyLayout mErrorLayout;
	@Bind(R.id.lila_fragmentvenuelist_catalog)
	LinearLayout lilaFragmentvenuelistCatalog;
	@Bind(R.id.lila_fragmentvenuelist_sort)
	LinearLayout lilaFragmentvenuelistSort;
	@Bind(R.id.txvi_fragmentvenuelist_catalog)
	TextView txviFragmentvenuelistCatalog;
	@Bind(R.id.txvi_fragmentvenuelist_sort)
	TextView txviFragmentvenuelistSort;

	/**
	 * One-based page sent with the next venue request.
	 */
	int pageNo = 1;
	/**
	 * When false, the next successful response clears the list first. When true, it appends to it.
	 */
	boolean loadMore = false;
	/**
	 * Set by loadVenues and cleared by either venue callback. Only onRefresh and onLoadMore check
	 * it.
	 */
	private boolean loading = false;
	/**
	 * Null until a catalog response succeeds. It is passed to CatalogPopup as it is.
	 */
	List<CatalogList> catalogs;

	/**
	 * Sent unchanged with every venue request. Only the intent extra or a catalog choice changes
	 * it.
	 */
	String catalogId = "";
	String sortId = "10";
	/**
	 * -1 means nothing is highlighted yet. The value is handed to the popups when they open.
	 */
	int selectedCatalogIndex = -1;
	int selectedSortIndex = -1;

	private VenueListAdapter venueAdapter;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_venue_list;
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
		venueAdapter = new VenueListAdapter(this);
		aplvFragmentvenuelistContent.setAdapter(venueAdapter);

		mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadData();
			}
		});
		aplvFragmentvenuelistContent.getHeaderView().setHeaderProgressBarDrawable(
				this.getResources().getDrawable(R.drawable.progress_circular));
		aplvFragmentvenuelistContent.getFooterView().setFooterProgressBarDrawable(
				this.getResources().getDrawable(R.drawable.progress_circular));

		// Both gestures stay off until a venue response succeeds. A failed response turns them off
		// again.
		aplvFragmentvenuelistContent.setPullRefreshEnable(false);
		aplvFragmentvenuelistContent.setPullLoadEnable(false);
		aplvFragmentvenuelistContent.setAbOnListViewListener(this);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// A "catalogid" extra pre-filters the venues. After the catalogs arrive,
			// selectCatalogFromId maps it to a label and popup index.
			catalogId = bundle.getString("catalogid", "");
		}
	}

	@Override
	public void loadData() {
		// loading
		mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
		// The list stays hidden until showVenues makes it visible again.
		aplvFragmentvenuelistContent.setVisibility(View.GONE);
		ApiClient.getCatalogList(catalogResponseHandler);
	}

	@Override
	@OnClick({ R.id.frla_fragmentvenuelist_search, R.id.lila_fragmentvenuelist_catalog,
			R.id.lila_fragmentvenuelist_sort })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.frla_fragmentvenuelist_search:
			AuthUtils.openSearch();
			break;
		case R.id.lila_fragmentvenuelist_sort:
			SortPopup sortPopup = new SortPopup(this, selectedSortIndex, sortHandler);
			// Both popups drop below the same top bar, 2 pixels lower.
			sortPopup.showAsDropDown(findViewById(R.id.rela_fragmentvenuelist_top), 0, 2);
			break;
		case R.id.lila_fragmentvenuelist_catalog:
			// catalogs is still null here if the catalog request failed or has not returned yet.
			CatalogPopup popup = new CatalogPopup(this, catalogs, selectedCatalogIndex, catalogHandler);
			popup.showAsDropDown(findViewById(R.id.rela_fragmentvenuelist_top), 0, 2);
			break;
		}
	}

	@Override
	@OnItemClick(R.id.aplv_fragmentvenuelist_content)
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// Indexes the adapter's venue list by the row id, not by the position. get throws if the
		// id is out of range.
		VenueList venueItem = venueAdapter.getVenues().get(((int) id));
		if (venueItem != null) {
			AuthUtils.showVenueDetail(this, venueItem.getCatalogid(), venueItem.getCatalogname(),
					venueItem.getVenueid() + "");
		}
	}

	private Handler catalogHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// With no Bundle, the index falls back to 0 and the catalog id and label stay as
				// they were.
				int item = 0;
				Bundle bundle = msg.getData();
				if (bundle != null) {
					item = bundle.getInt("item", 0);
					catalogId = bundle.getString("id");
					txviFragmentvenuelistCatalog.setText(bundle.getString("name"));
				}
				// Keeps the popup's index for the next time it opens. Resetting the page makes the
				// filtered page 1 replace the list.
				selectedCatalogIndex = item;
				pageNo = 1;
				loadMore = false;
				loadVenues();
				break;
			}
		}
	};

	private Handler sortHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				int item = 0;
				Bundle bundle = msg.getData();
				if (bundle != null) {
					item = bundle.getInt("item", 0);
					sortId = bundle.getString("id");
					txviFragmentvenuelistSort.setText(bundle.getString("name"));
				}
				// Same flow as the catalog handler, except that it swaps sortId and the sort
				// label.
				selectedSortIndex = item;
				pageNo = 1;
				loadMore = false;
				loadVenues();
				break;
			}
		}
	};

	/**
	 * Handles the catalog request. Whether it succeeds or fails, the venue load starts from
	 * onFinish.
	 */
	private AsyncHttpResponseHandler catalogResponseHandler = new AsyncHttpResponseHandler() {
		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
				Throwable error) {
			// network error
			mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
		}
		
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] data) {
			// hide
			mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
			// UTF-8 is a charset every Java platform must support, so decoding here does not reach
			// the catch.
			try {
				String json = new String(data, "UTF-8");
				JsonMsgOut out = JsonUtil.fromJsonClass(json, JsonMsgOut.class);
				// An empty errorinfo counts as success. Otherwise catalogs keeps its earlier
				// value.
				if (StringUtil.isEmpty(out.errorinfo)) {
					json = JsonUtil.toJson(out.data);
					CatalogResult catalogResult = JsonUtil.fromJsonClass(json, CatalogResult.class);
					catalogs = catalogResult.getCataloglist();
					// Only runs when the intent gave an id and at least one catalog came back.
					if (!StringUtil.isEmpty(catalogId) && StringUtil.isNotEmpty(catalogs)) {
						selectCatalogFromId();
					}
				}
			} catch (UnsupportedEncodingException e1) {
			}
		}
		
		// Runs after both success and failure. Resetting pageNo and loadMore makes the first venue
		// page replace the list.
		@Override
		public void onFinish() {
			pageNo = 1;
			loadMore = false;
			loadVenues();
		}
	};

	private AsyncHttpResponseHandler venueResponseHandler = new AsyncHttpResponseHandler() {
		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
				Throwable error) {
			// Cleared first, so refresh and load-more gestures are accepted again.
			loading = false;
			// Stops whichever indicator started this request, so a load-more can start again.
			if (loadMore) {
				aplvFragmentvenuelistContent.stopLoadMore();
			} else {
				aplvFragmentvenuelistContent.stopRefresh();
			}
			// Both gestures are turned off, so the only retry is tapping the error layout. That
			// retry calls loadData and fetches the catalogs again.
			mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
			aplvFragmentvenuelistContent.setPullRefreshEnable(false);
			aplvFragmentvenuelistContent.setPullLoadEnable(false);
		}
		
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] data) {
			mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
			loading = false;
			if (loadMore) {
				aplvFragmentvenuelistContent.stopLoadMore();
			} else {
				aplvFragmentvenuelistContent.stopRefresh();
			}

			try {
				String json = new String(data, "UTF-8");
				JsonMsgOut out = JsonUtil.fromJsonClass(json, JsonMsgOut.class);
				// A server-side error turns off both gestures. Rows from earlier pages stay shown.
				if (StringUtil.isNotEmpty(out.errorinfo)) {
					aplvFragmentvenuelistContent.setPullRefreshEnable(false);
					aplvFragmentvenuelistContent.setPullLoadEnable(false);
				} else {
					json = JsonUtil.toJson(out.data);
					VenuesResult venues = JsonUtil.fromJsonClass(json, VenuesResult.class);
					// Shows the rows before the gestures are updated. loadMore decides whether
					// they replace or extend the list.
					showVenues(venues.getVenuelist());
					// Load-more stays on while the returned pageno is above the page just
					// requested. For example, a value of 3 after requesting page 2 allows a third
					// pull, while a value of 2 turns load-more off.
					if (venues.getPageno() > pageNo) {
						aplvFragmentvenuelistContent.setPullLoadEnable(true);
					} else {
						aplvFragmentvenuelistContent.setPullLoadEnable(false);
					}
					aplvFragmentvenuelistContent.setPullRefreshEnable(true);
				}
			} catch (UnsupportedEncodingException e) {
				aplvFragmentvenuelistContent.setPullRefreshEnable(false);
				aplvFragmentvenuelistContent.setPullLoadEnable(false);
			}

		}
	};

	private void showVenues(List<VenueList> venues) {
		if (!aplvFragmentvenuelistContent.isShown()) {
			aplvFragmentvenuelistContent.setVisibility(View.VISIBLE);
		}
		// A refresh or a new filter clears the old rows. Load-more keeps them and adds the new
		// page after them.
		if (!loadMore) {
			venueAdapter.clearVenues();
		}
		venueAdapter.addVenues(venues);
		venueAdapter.notifyDataSetChanged();
	}

	/**
	 * The first matching id wins. With no match, the label and the -1 index stay unchanged. The
	 * index counts the "全部" entry CatalogPopup puts first.
	 */
	private void selectCatalogFromId() {
		for (int i = 0; i < catalogs.size(); i++) {
			CatalogList item = catalogs.get(i);
			if (item.getCatalogid().equals(catalogId)) {
				txviFragmentvenuelistCatalog.setText(item.getCatalogname());
				selectedCatalogIndex = i + 1;
				break;
			}
		}
	}

	private void loadVenues() {
		loading = true;
		// The loading state also appears on load-more, not only on a first load.
		mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
		// Longitude and latitude are read from the app properties on each request, so an updated
		// location takes effect on the next page.
		double longi = StringUtil.toDouble(AppContext.getInstance().getProperty("longitude"), 0.0);
		double lati = StringUtil.toDouble(AppContext.getInstance().getProperty("latitude"), 0.0);
		// Requests 20 venues per page for the current catalog, sort, page and location.
		ApiClient.getVenueList(catalogId, sortId, longi, lati, pageNo, 20, "", venueResponseHandler);
	}

	@Override
	public void onRefresh() {
		// Drops the gesture while a request is in flight and only resets the pull header.
		if (loading) {
			aplvFragmentvenuelistContent.stopRefresh();
			return;
		}
		pageNo = 1;
		loadMore = false;
		loadVenues();
	}

	@Override
	public void onLoadMore() {
		if (loading) {
			aplvFragmentvenuelistContent.stopLoadMore();
			return;
		}
		// The page is advanced before the request. After page 1, a pull asks for page 2 and adds
		// its rows to the list.
		pageNo += 1;
		loadMore = true;
		loadVenues();
	}
}
