/*
 * Shows a pageable, filterable list of venues. loadData first fetches the catalog list and then,
 * whether that fetch succeeds or fails, requests page 1 of venues. The catalog and sort popups
 * report a choice through their handlers, which reset to page 1 and reload. pageNo, loadingMore
 * and requesting are shared by the load paths: loadingMore decides between append and replace in
 * showVenues and which pull animation is stopped, and requesting turns a pull away while a venue
 * request is open. catalogId, sortId and the stored coordinates go into every venue request.
 */
package com.cj.mobile.fitnessforall.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.cj.mobile.fitnessforall.AppContext;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.adapter.VenueListAdapter;
import com.cj.mobile.fitnessforall.api.remote.ApiClient;
import com.cj.mobile.fitnessforall.base.BaseFragment;
import com.cj.mobile.fitnessforall.bean.CatalogList;
import com.cj.mobile.fitnessforall.bean.CatalogResult;
import com.cj.mobile.fitnessforall.bean.JsonMsgOut;
import com.cj.mobile.fitnessforall.bean.VenueList;
import com.cj.mobile.fitnessforall.bean.VenuesResult;
import com.cj.mobile.fitnessforall.ui.CatalogPopup;
import com.cj.mobile.fitnessforall.ui.SortPopup;
import com.cj.mobile.fitnessforall.ui.empty.EmptyLayout;
import com.cj.mobile.fitnessforall.util.AuthUtils;
import com.cj.mobile.fitnessforall.util.JsonUtil;
import com.cj.mobile.fitnessforall.util.StringUtil;
import com.cj.mobile.fitnessforall.widget.pullview.AbPullListView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * 场馆列表
 */
public class VenueFragment extends BaseFragment implements AdapterView.OnItemClickListener,
		AbPullListView.OnListViewListener {

	@Bind(R.id.frla_fragmentvenuelist_search)
	FrameLayout frlaFragmentvenuelistSearch;
	@Bind(R.id.aplv_fragmentvenuelist_content)
	AbPullListView aplvFragmentvenuelistContent;
	@Bind(R.id.error_layout)
	EmptyLayout mErrorLayout;
	@Bind(R.id.lila_fragmentvenuelist_catalog)
	LinearLayout lilaFragmentvenuelistCatalog;
	@Bind(R.id.txvi_fragmentvenuelist_catalog)
	TextView txviFragmentvenuelistCatalog;
	@Bind(R.id.lila_fragmentvenuelist_sort)
	LinearLayout lilaFragmentvenuelistSort;
	@Bind(R.id.txvi_fragmentvenuelist_sort)
	TextView txviFragmentvenuelistSort;
	@Bind(R.id.rela_fragmentvenuelist_top)
	RelativeLayout relaFragmentTop;

	/**
	 * Filled by the catalog reply and handed to CatalogPopup. It stays null until a catalog reply
	 * arrives with an empty errorinfo.
	 */
	List<CatalogList> catalogs;

	/**
	 * One-based page sent with the next venue request. onLoadMore increments it, and every other
	 * load path sets it back to 1.
	 */
	int pageNo = 1;
	/**
	 * True only for a load-more request. Then showVenues appends rows and the callbacks stop the
	 * footer animation instead of the header.
	 */
	boolean loadingMore = false;
	/**
	 * Set by loadVenues and cleared when a venue reply arrives. onRefresh and onLoadMore check it
	 * before starting a request.
	 */
	private boolean requesting = false; // 正在请求

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		View view = inflater.inflate(R.layout.fragment_venue_list, null);
		// Must run before initViews, which reads the bound list and error layout.
		ButterKnife.bind(this, view);
		initViews(view);

		// Starts the catalog-then-venues chain each time the view is created.
		loadData();
		return view;
	}

	@Override
	public void initViews(View view) {
		adapter = new VenueListAdapter(getActivity());
		aplvFragmentvenuelistContent.setAdapter(adapter);
		mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadData();
			}
		});

		// 设置进度条的样式
		aplvFragmentvenuelistContent
				.getHeaderView()
				.setHeaderProgressBarDrawable(
						getResources().getDrawable(
								R.drawable.progress_circular));
		aplvFragmentvenuelistContent
				.getFooterView()
				.setFooterProgressBarDrawable(
						getResources().getDrawable(
								R.drawable.progress_circular));
		// Both pulls stay off until a venue reply parses without errorinfo. That reply turns
		// refresh on, and load-more too if more pages are reported.
		aplvFragmentvenuelistContent.setPullRefreshEnable(false);
		aplvFragmentvenuelistContent.setPullLoadEnable(false);
		// 设置监听器
		aplvFragmentvenuelistContent.setAbOnListViewListener(this);
	}

	@Override
	public void loadData() {
		// The error layout also serves as the loading indicator. The list stays hidden until
		// showVenues makes it visible.
		mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
		aplvFragmentvenuelistContent.setVisibility(View.GONE);

		// Venues are not requested here; catalogCallback.onFinish starts that request.
		ApiClient.getCatalogList(catalogCallback);
	}

	private Handler catalogHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			// A choice from CatalogPopup. With no bundle, the index falls back to 0 and the
			// previous catalogId and label are kept. In both cases the list reloads from page 1 as
			// a replacement.
			case 1:
				int itemIndex = 0;
				Bundle bundle = msg.getData();
				if (bundle != null) {
					itemIndex = bundle.getInt("item", 0);
					catalogId = bundle.getString("id");
					txviFragmentvenuelistCatalog.setText(bundle
							.getString("name"));
				}
				catalogIndex = itemIndex;

				pageNo = 1;
				loadingMore = false;
				loadVenues();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Works like catalogHandler but for SortPopup, updating sortId, the sort label and sortIndex.
	 */
	private Handler sortHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				int itemIndex = 0;
				Bundle bundle = msg.getData();
				if (bundle != null) {
					itemIndex = bundle.getInt("item", 0);
					sortId = bundle.getString("id");
					txviFragmentvenuelistSort.setText(bundle.getString("name"));
				}
				sortIndex = itemIndex;
				pageNo = 1;
				loadingMore = false;
				loadVenues();
				break;
			default:
				break;
			}
		}
	};

	@OnClick({ R.id.frla_fragmentvenuelist_search,
			R.id.lila_fragmentvenuelist_catalog,
			R.id.lila_fragmentvenuelist_sort })
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.frla_fragmentvenuelist_search:
			AuthUtils.openSearch();
			break;
		case R.id.lila_fragmentvenuelist_catalog:
			// The popup gets the catalog list and the current index and reports a choice through
			// catalogHandler. It is anchored below the top bar, 2 pixels down.
			new CatalogPopup(getActivity(), catalogs, catalogIndex,
					catalogHandler).showAsDropDown(relaFragmentTop, 0, 2);
			break;
		case R.id.lila_fragmentvenuelist_sort:
			new SortPopup(getActivity(), sortIndex, sortHandler).showAsDropDown(
					relaFragmentTop, 0, 2);
			break;
		}
	}

	@OnItemClick(R.id.aplv_fragmentvenuelist_content)
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row id, cast to int, is used as the index into the adapter's venue list. The venue
		// id is turned into a string by concatenation.
		VenueList venue = adapter.getVenues().get((int) id);
		if (venue != null) {
			AuthUtils.showVenueDetail(getActivity(), venue.getCatalogid(),
					venue.getCatalogname(), venue.getVenueid() + "");
		}
	}

	private AsyncHttpResponseHandler catalogCallback = new AsyncHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			if (getActivity() == null) return; // the user left the tab before the reply came
			mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
			try {
				String responseString = new String(responseBody, "UTF-8");
				JsonMsgOut outMsg = JsonUtil.fromJsonClass(responseString,
						JsonMsgOut.class);
				// An empty errorinfo means success. A non-empty one leaves catalogs as they were.
				if (!StringUtil.isNotEmpty(outMsg.errorinfo)) {
					CatalogResult result = JsonUtil.fromJsonClass(
							JsonUtil.toJson(outMsg.data), CatalogResult.class);
					catalogs = result.getCataloglist();
					// Only a preset catalogId is matched against the new list. With an empty id,
					// the catalog label is left as it is.
					if (!StringUtil.isEmpty(catalogId)
							&& StringUtil.isNotEmpty(catalogs)) {
						selectCatalog();
					}
				}
			} catch (UnsupportedEncodingException e) {
				// the venue list is still loaded in onFinish
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			if (getActivity() == null) return;
			mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
		}

		@Override
		public void onFinish() {
			if (getActivity() == null) return;
			// Runs after success and failure alike, so the venue list is always requested again from
			// page 1 as a replacing load.
			loadingMore = false;
			pageNo = 1;
			loadVenues();
		}
	};

	private AsyncHttpResponseHandler venuesCallback = new AsyncHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			if (getActivity() == null) return;
			// The loading state is hidden before parsing, so a reply with errorinfo shows no
			// spinner and no error view, only disabled pulls.
			mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
			requesting = false;
			if (loadingMore) {
				aplvFragmentvenuelistContent.stopLoadMore();
			} else {
				aplvFragmentvenuelistContent.stopRefresh();
			}
			try {
				String responseString = new String(responseBody, "UTF-8");
				JsonMsgOut outMsg = JsonUtil.fromJsonClass(responseString,
						JsonMsgOut.class);
				if (StringUtil.isNotEmpty(outMsg.errorinfo)) {
					aplvFragmentvenuelistContent.setPullRefreshEnable(false);
					aplvFragmentvenuelistContent.setPullLoadEnable(false);
				} else {
					VenuesResult result = JsonUtil.fromJsonClass(
							JsonUtil.toJson(outMsg.data), VenuesResult.class);
					showVenues(result.getVenuelist());
					// Load-more stays on only while the reply's page value is larger than the page
					// just fetched. For example, pageNo 1 with 3 reported turns it on, and pageNo
					// 3 with 3 reported turns it off.
					if (result.getPageno() > pageNo) {
						aplvFragmentvenuelistContent.setPullLoadEnable(true);
					}else{
						aplvFragmentvenuelistContent.setPullLoadEnable(false);
					}
					// Refresh is turned on after any successful parse, even when the list is
					// empty.
					aplvFragmentvenuelistContent.setPullRefreshEnable(true);
				}
			} catch (UnsupportedEncodingException e) {
				aplvFragmentvenuelistContent.setPullRefreshEnable(false);
				aplvFragmentvenuelistContent.setPullLoadEnable(false);
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			if (getActivity() == null) return;
			requesting = false;
			// Stops whichever animation started this request, so a load-more can start again.
			if (loadingMore) {
				aplvFragmentvenuelistContent.stopLoadMore();
			} else {
				aplvFragmentvenuelistContent.stopRefresh();
			}
			// Tapping the error layout then restarts the whole chain through loadData.
			mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
			aplvFragmentvenuelistContent.setPullRefreshEnable(false);
			aplvFragmentvenuelistContent.setPullLoadEnable(false);
		}

	};

	VenueListAdapter adapter;

	/**
	 * A replacing load clears the adapter first, so page 1 after a filter change never mixes with
	 * old rows. A load-more appends instead.
	 */
	private void showVenues(List<VenueList> venues) {
		if (!aplvFragmentvenuelistContent.isShown()) {
			aplvFragmentvenuelistContent.setVisibility(View.VISIBLE);
		}
		if (!loadingMore) {
			adapter.clearVenues();
		}
		adapter.addVenues(venues);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Finds the first catalog whose id equals catalogId. With no match, the label and index stay
	 * unchanged. The index counts the "全部" entry CatalogPopup puts first.
	 */
	private void selectCatalog() {
		for (int i = 0; i < catalogs.size(); i++) {
			CatalogList catalog = catalogs.get(i);
			// For example, a match at list position 0 gives catalogIndex 1. getCatalogid() must be
			// non-null for each entry scanned before the match.
			if (catalog.getCatalogid().equals(catalogId)) {
				txviFragmentvenuelistCatalog.setText(catalog.getCatalogname());
				catalogIndex = i + 1;
				break;
			}
		}
	}

	// 所属分类
	String catalogId = "";
	// 排序
	String sortId = "10";

	/**
	 * Both indexes are -1 until a popup choice or selectCatalog sets them. Each is passed to its
	 * popup as the current choice.
	 */
	int catalogIndex = -1;
	int sortIndex = -1;

	private void loadVenues() {
		// Set before sending, so a pull that arrives while the request is open is turned away.
		requesting = true;
		mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
		double longitude = StringUtil.toDouble(AppContext.getInstance()
				.getProperty("longitude"), 0);
		double latitude = StringUtil.toDouble(AppContext.getInstance()
				.getProperty("latitude"), 0);
		// Asks for 20 venues per page, with an empty string as the seventh argument.
		ApiClient.getVenueList(catalogId, sortId, longitude, latitude, pageNo, 20, "",
				venuesCallback);
	}

	@Override
	public void onRefresh() {
		// While a request is open, the pull ends at once with no new request, so pageNo stays the
		// same.
		if (requesting) {
			aplvFragmentvenuelistContent.stopRefresh();
		} else {
			pageNo = 1;
			loadingMore = false;
			loadVenues();
		}
	}

	@Override
	public void onLoadMore() {
		if (requesting) {
			aplvFragmentvenuelistContent.stopLoadMore();
		} else {
			// For example, after page 1, pageNo becomes 2 and loadingMore becomes true, so the
			// reply is appended to the list.
			pageNo++;
			loadingMore = true;
			loadVenues();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the view fields set by ButterKnife.bind in onCreateView.
		ButterKnife.unbind(this);
	}
}
