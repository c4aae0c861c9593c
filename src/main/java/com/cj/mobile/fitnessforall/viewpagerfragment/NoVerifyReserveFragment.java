/*
 * Lists the reservations for the user's venue that still await verification, filling the paging,
 * caching and parsing hooks of BaseListFragment. loadData reads the venue id from the stored
 * "user.venueid" property and asks for page mPageIndex, 20 rows at a time, with the reply going to
 * mHandler. The base class then turns the raw reply into a list through parseListEntity, or a
 * cached Serializable through toListEntity. NoVerifyReserveAdapter draws the rows, and the list
 * reloads when an agree or refuse screen returns.
 */
package com.cj.mobile.fitnessforall.viewpagerfragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cj.mobile.fitnessforall.AppContext;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.api.remote.ApiClient;
import com.cj.mobile.fitnessforall.adapter.NoVerifyReserveAdapter;
import com.cj.mobile.fitnessforall.base.BaseListAdapter;
import com.cj.mobile.fitnessforall.base.BaseListFragment;
import com.cj.mobile.fitnessforall.bean.ListEntity;
import com.cj.mobile.fitnessforall.bean.Reserve;
import com.cj.mobile.fitnessforall.bean.ReserveList;
import com.cj.mobile.fitnessforall.util.JsonUtil;

import java.io.Serializable;

public class NoVerifyReserveFragment extends BaseListFragment<Reserve> {
	protected static final String TAG = NoVerifyReserveFragment.class.getSimpleName();
	/**
	 * Only the prefix: getCacheKey appends mCacheKeySuffix, so each suffix keeps its own cached
	 * list.
	 */
	private static final String RESERVE_LIST_KEY = "no verify reserve list";

	@Override
	protected ListEntity toListEntity(Serializable seri) {
		return castReserveList(seri);
	}

	@Override
	protected ListEntity parseListEntity(Object obj) throws Exception {
		return parseReserveList(obj);
	}

	@Override
	protected BaseListAdapter createAdapter() {
		return createNoVerifyAdapter();
	}

	protected NoVerifyReserveAdapter createNoVerifyAdapter() {
		return new NoVerifyReserveAdapter(getActivity());
	}

	@Override
	protected String getCacheKey() {
		return RESERVE_LIST_KEY + mCacheKeySuffix;
	}

	/**
	 * Serialises the reply to JSON and parses it back, so any object whose fields match becomes a
	 * typed ReserveList.
	 */
	protected ReserveList parseReserveList(Object obj) throws Exception {
		return JsonUtil.fromJsonClass(JsonUtil.toJson(obj), ReserveList.class);
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.no_verify_reserve);
	}

	@Override
	public void initViews(View view) {
		super.initViews(view);

	}

	/**
	 * Throws ClassCastException if the cached value is not a ReserveList.
	 */
	protected ReserveList castReserveList(Serializable seri) {
		return ((ReserveList) seri);
	}

	@Override
	protected void loadData() {
		String venueId = AppContext.getInstance().getProperty("user.venueid");
		// The page size is fixed at 20, and mPageIndex selects the page.
		ApiClient.getVenueReserveList(venueId, mPageIndex, 20, mHandler);
	}

	/**
	 * Row taps are ignored here.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1001:
		case 1002:
			// Agree (1001) or refuse (1002), started by NoVerifyReserveAdapter; resultCode is
			// ignored, so the current page reloads whatever the result was.
			loadData();
			break;
		default:
			break;
		}
	}

}
