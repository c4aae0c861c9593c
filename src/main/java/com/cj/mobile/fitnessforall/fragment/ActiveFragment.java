/*
 * Shows a paged list of Active items for the logged-in user, fetched with ApiClient.getActiveList
 * using mCatalog and mPageIndex and cached under a key made from the catalog and the user id.
 * Loading is gated on login. loadData(boolean) passes to the base class only when logged in, and
 * otherwise shows the not-logged-in message and sets needsLoginRefresh. The logout broadcast does
 * the same, and onResume reloads from page 1 while that flag is set. Tapping an item opens its
 * detail, and a long press offers to copy its message text.
 */
package com.cj.mobile.fitnessforall.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cj.mobile.fitnessforall.AppContext;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.adapter.ActiveAdapter;
import com.cj.mobile.fitnessforall.api.remote.ApiClient;
import com.cj.mobile.fitnessforall.base.BaseListAdapter;
import com.cj.mobile.fitnessforall.base.BaseListFragment;
import com.cj.mobile.fitnessforall.bean.Active;
import com.cj.mobile.fitnessforall.bean.ActiveList;
import com.cj.mobile.fitnessforall.bean.ListEntity;
import com.cj.mobile.fitnessforall.bean.Notice;
import com.cj.mobile.fitnessforall.service.NoticeService;
import com.cj.mobile.fitnessforall.ui.MainActivity;
import com.cj.mobile.fitnessforall.ui.empty.EmptyLayout;
import com.cj.mobile.fitnessforall.util.AuthUtils;
import com.cj.mobile.fitnessforall.util.DialogUtil;
import com.cj.mobile.fitnessforall.util.JsonUtil;
import com.cj.mobile.fitnessforall.util.MessageUtils;
import com.cj.mobile.fitnessforall.util.NetworkUtils;
import com.cj.mobile.fitnessforall.viewpagerfragment.HomeTabFragment;

import java.io.Serializable;

/**
 * 动态列表界面
 * 
 * 
 */
public class ActiveFragment extends BaseListFragment<Active> implements AdapterView.OnItemLongClickListener {

	protected static final String TAG = ActiveFragment.class.getSimpleName();

	private static final String CACHE_KEY_PREFIX = "active_list";
	// 未登录时为true，恢复界面后需重新加载
	private boolean needsLoginRefresh;

	/**
	 * Registered in onCreate and unregistered in onDestroy. On logout it marks the list for reload
	 * and puts the not-logged-in message into the error layout. The null check skips this when the
	 * views have not been created yet.
	 */
	private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (mErrorLayout != null) {
				needsLoginRefresh = true;
				mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
				mErrorLayout.setErrorMessage(getString(R.string.unlogin_tip));
			}
		}
	};

	@Override
	protected ListEntity parseListEntity(Object data) throws Exception {
		return parseStreamList(data);
	}

	@Override
	protected ListEntity toListEntity(Serializable serializable) {
		return parseSerializableList(serializable);
	}

	@Override
	protected BaseListAdapter createAdapter() {
		return newActiveAdapter();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The action string must match the one the logout broadcast is sent with, or the receiver
		// never fires.
		IntentFilter filter = new IntentFilter("net.oschina.action.LOGOUT");
		getActivity().registerReceiver(logoutReceiver, filter);
	}

	@Override
	public void onDestroy() {
		getActivity().unregisterReceiver(logoutReceiver);
		super.onDestroy();
	}

	@Override
	public void onResume() {
		// Page and state are reset before the reload so the new result replaces the list instead
		// of being appended to it. loadData re-checks login, so the flag stays true while the user
		// is still logged out.
		if (needsLoginRefresh) {
			mPageIndex = 1;
			mState = STATE_REFRESH;
			loadData(false);
		}
		refreshIfNotified();
		super.onResume();
	}

	private void refreshIfNotified() {
		Notice notice = MainActivity.mNotice;
		if (notice == null) {
			return;
		}
		// 有@我的新消息
		if (notice.getAtmeCount() > 0 && mCatalog == 2) {
			onRefresh();
		}
		// 有新评论
		else if (notice.getReviewCount() > 0 && mCatalog == 3) {
			onRefresh();
		}
	}

	/**
	 * Protected so a subclass can supply a different adapter; createAdapter always goes through
	 * this method.
	 */
	protected ActiveAdapter newActiveAdapter() {
		return new ActiveAdapter();
	}

	@Override
	protected String getCacheKey() {
		// For example, catalog 2 and login uid 15 give the key "active_list215".
		return new StringBuffer(CACHE_KEY_PREFIX + mCatalog).append(AppContext.getInstance().getLoginUid()).toString();
	}

	protected ActiveList parseStreamList(Object data) {
		// Converts the parsed object back to JSON text and parses that text again as an
		// ActiveList.
		return JsonUtil.fromJsonClass(JsonUtil.toJson(data), ActiveList.class);
	}

	protected ActiveList parseSerializableList(Serializable serializable) {
		// The cached object must be an ActiveList, or the cast throws ClassCastException.
		return (ActiveList) serializable;
	}

	@Override
	public void initViews(View root) {
		// The options menu is enabled only for catalog 1. It is set before the base views are
		// built.
		if (mCatalog == 1) {
			setHasOptionsMenu(true);
		}
		super.initViews(root);
		mListView.setOnItemLongClickListener(this);
		mListView.setOnItemClickListener(this);
		// Tapping the error layout retries the load when the user is logged in, and otherwise
		// opens the login screen.
		mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (AppContext.getInstance().isLogin()) {
					mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
					loadData(false);
				} else {
					AuthUtils.showLoginActivity(getActivity());
				}
			}
		});
		if (AppContext.getInstance().isLogin()) {
			AuthUtils.sendBroadcastForNotice(getActivity());
		}
	}

	@Override
	protected void loadData(boolean reload) {
		// Clearing or setting needsLoginRefresh here is what onResume checks to decide on a
		// reload.
		if (AppContext.getInstance().isLogin()) {
			needsLoginRefresh = false;
			super.loadData(reload);
		} else {
			needsLoginRefresh = true;
			mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
			mErrorLayout.setErrorMessage(getString(R.string.unlogin_tip));
		}
	}

	@Override
	protected void loadData() {
		// Performs the actual request for the current uid, catalog and page. The response goes to
		// the base class's mHandler.
		ApiClient.getActiveList(AppContext.getInstance().getLoginUid(), mCatalog, mPageIndex, mHandler);
	}

	@Override
	protected void syncNotices() {
		if (AppContext.getInstance().isLogin()) {
			// The notice type cleared depends on the static home tab state. Index 0 clears type 1.
			// Index 1, or any positive badgeCounts[1], clears type 3. Everything else clears type
			// 1. For example, index 2 with badgeCounts[1] = 4 clears type 3.
			if (HomeTabFragment.currentIndex == 0) {
				NoticeService.clearNotice(1);
			} else if (1 == HomeTabFragment.currentIndex || HomeTabFragment.badgeCounts[1] > 0) {
				NoticeService.clearNotice(3);
			} else {
				NoticeService.clearNotice(1);
			}
			// 同步通知消息
			AuthUtils.sendBroadcastForNotice(getActivity());
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions whose item is null are ignored.
		Active active = mAdapter.getItem(position);
		if (active == null) {
			return;
		}
		AuthUtils.showActiveDetail(view.getContext(), active);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
		final Active active = mAdapter.getItem(position);
		if (active == null) {
			// Returning false leaves the long press unconsumed.
			return false;
		}

		// The dialog has only the copy entry, so which is not checked. The message is reduced to
		// plain text before it is put on the clipboard.
		String[] items = { getResources().getString(R.string.copy) };
		DialogUtil.createUntitledListDialog(getActivity(), items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				NetworkUtils.copyToClipboard(MessageUtils.toPlainText(active.getMessage()));
			}
		}).show();
		return true;
	}

	@Override
	protected long getCacheTimeout() {
		// Catalog 1 uses a timeout of 300. Other catalogs keep the base class value.
		return mCatalog == 1 ? 300L : super.getCacheTimeout();
	}
}
