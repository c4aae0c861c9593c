/*
 * Shows the logged-in user's own reservations as a paged list and lets the user evaluate or cancel
 * them. loadData asks for page mPageIndex with 20 rows. parseListEntity turns the reply into a
 * ReserveList through a JSON round trip, and toListEntity casts a cached copy. A tap on a row not
 * yet commented on opens the evaluation screen with request code 1001, and a successful result
 * refreshes the list. A long press asks for confirmation, after which CancelReserveListener sends
 * the cancel request behind a wait dialog and refreshes the list when the server confirms.
 */
package com.cj.mobile.fitnessforall.viewpagerfragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cj.mobile.fitnessforall.AppContext;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.api.remote.ApiClient;
import com.cj.mobile.fitnessforall.adapter.ReserveAdapter;
import com.cj.mobile.fitnessforall.base.BaseListAdapter;
import com.cj.mobile.fitnessforall.base.BaseListFragment;
import com.cj.mobile.fitnessforall.bean.JsonMsgOut;
import com.cj.mobile.fitnessforall.bean.ListEntity;
import com.cj.mobile.fitnessforall.bean.Reserve;
import com.cj.mobile.fitnessforall.bean.ReserveList;
import com.cj.mobile.fitnessforall.util.AuthUtils;
import com.cj.mobile.fitnessforall.util.DialogUtil;
import com.cj.mobile.fitnessforall.util.JsonUtil;
import com.cj.mobile.fitnessforall.util.StringUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

/**
 * 我的预定Fragment
 */
public class ReserveFragment extends BaseListFragment<Reserve>implements AdapterView.OnItemLongClickListener {
	protected static final String TAG = ReserveFragment.class.getSimpleName();
	/**
	 * Differs from the "no verify reserve list" prefix, so the two fragments never share a cached
	 * list.
	 */
	private static final String RESERVE_LIST_KEY = "reserve list";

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
		return createReserveAdapter();
	}

	protected ReserveAdapter createReserveAdapter() {
		return new ReserveAdapter();
	}

	@Override
	protected String getCacheKey() {
		return RESERVE_LIST_KEY + mCacheKeySuffix;
	}

	protected ReserveList parseReserveList(Object obj) throws Exception {
		// The round trip through JSON converts whatever object the handler delivers into a
		// ReserveList with matching fields.
		return JsonUtil.fromJsonClass(JsonUtil.toJson(obj), ReserveList.class);
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.my_reserve);
	}

	@Override
	public void initViews(View view) {
		super.initViews(view);
		// Without this, onItemLongClick never fires and a reservation cannot be cancelled.
		mListView.setOnItemLongClickListener(this);
	}

	protected ReserveList castReserveList(Serializable seri) {
		return ((ReserveList) seri);
	}

	@Override
	protected void loadData() {
		// Unlike the venue list, this request takes no venue id, only the page and the page size
		// of 20.
		ApiClient.getMyReserveList(mPageIndex, 20, mHandler);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Reserve reserve = mAdapter.getItem(position);
		// only reservations that have not been commented on yet can be evaluated
		if (null != reserve && reserve.getIscomment().equals("0")) {
			// The request code 1001 is the one onActivityResult checks. With any other code, a
			// finished evaluation would not refresh the list.
			AuthUtils.showEvaluateReserve(getActivity(), AppContext.getInstance().getLoginUid(), reserve.getReserveid(), reserve.getTitle(), 1001);
		}

	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		Reserve reserve = mAdapter.getItem(position);
		// The listener captures this row's Reserve at the moment of the press, so the cancel
		// request targets that row even if the list reloads before the user confirms.
		DialogUtil.createHtmlConfirmDialog(view.getContext(), "\u60a8\u786e\u5b9a\u8981\u53d6\u6d88\u9884\u5b9a\u7684\u573a\u9986\uff1f", new CancelReserveListener(reserve)).show();
		// Returning true consumes the long press, so the row's click (the evaluation) does not follow.
		return true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// the evaluation succeeded: reload so that the row shows as evaluated
		if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
			onRefresh();
		}
	}

	class CancelReserveListener implements DialogInterface.OnClickListener {
		/**
		 * Each listener owns its own handler, so every confirmation dialog reports on its own
		 * request.
		 */
		private final AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					String responseJson = new String(responseBody, "UTF-8");
					JsonMsgOut jsonMsgOut = JsonUtil.fromJsonClass(responseJson, JsonMsgOut.class);
					// When the reply carries errors, only the message of the first entry is shown.
					if (StringUtil.isNotEmpty(jsonMsgOut.errorinfo)) {
						AppContext.showToastShort(jsonMsgOut.errorinfo.get(0).getErrormessage());
					} else {
						// Success counts only when data equals 1. Any other value shows nothing
						// and leaves the list as it was.
						if (((Double) jsonMsgOut.data).doubleValue() == 1) {
							AppContext.showToastShort("\u53d6\u6d88\u6210\u529f");
							onRefresh();
						}
					}
				} catch (UnsupportedEncodingException e) {
					AppContext.showToastShort("\u53d6\u6d88\u5931\u8d25");
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// The toast appends the HTTP status code to the message.
				AppContext.showToast("\u7f51\u7edc\u51fa\u9519" + statusCode);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// onFinish runs after both success and failure, so the wait dialog opened in
				// onClick always closes.
				hideWaitDialog();
			}

		};

		Reserve reserve;

		public CancelReserveListener(Reserve reserve) {
			this.reserve = reserve;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// The dialog stays up until the response handler's onFinish hides it.
			showWaitDialog(R.string.comm_exe);
			ApiClient.cancelReserve(reserve.getReserveid(), responseHandler);
		}
	}
}
