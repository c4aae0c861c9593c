/*
 * Shows a full-screen, focusable drop-down over the activity that lists catalog entries, with a
 * "全部" entry forced to the top, and dims the activity window to half alpha while it is open. A
 * tapped row is packed into a Message with what 0x01 and sent to the caller's Handler, after which
 * the popup closes. Touching the shadow view also closes it, and each dismissal restores full
 * window alpha through the dismiss listener.
 */
package com.cj.mobile.fitnessforall.ui;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.adapter.CatalogPopAdapter;
import com.cj.mobile.fitnessforall.bean.CatalogList;
import com.cj.mobile.fitnessforall.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类选择下拉层
 */
public class CatalogPopup extends PopupWindow implements View.OnTouchListener,
		AdapterView.OnItemClickListener {

	private Activity activity;
	private View contentView;
	/**
	 * Passed unchanged to the adapter.
	 */
	private int selectedIndex;
	private ListView listView;
	private Handler handler = null;

	/**
	 * After setupList, index 0 of this list is always the "全部" entry, so adapter positions and
	 * list indexes match.
	 */
	private List<CatalogList> catalogs;

	public CatalogPopup(Activity activity, List<CatalogList> catalogs,
			int selectedIndex, Handler handler) {
		super(activity);
		this.activity = activity;
		this.selectedIndex = selectedIndex;
		this.handler = handler;
		this.catalogs = catalogs;

		contentView = LayoutInflater.from(activity).inflate(
				R.layout.catalog_pop_layout, null, false);

		setContentView(contentView);
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setHeight(WindowManager.LayoutParams.MATCH_PARENT);
		setBackgroundDrawable(new ColorDrawable());

		// 控制背景透明度
		setWindowAlpha(0.5f);

		setFocusable(true);
		setOutsideTouchable(true);

		// 响应windows的dismiss事件
		setOnDismissListener(new CatalogPopupDismissListener());

		setupList();
	}

	/**
	 * 加载下拉列表
	 */
	private void setupList() {

		// The "全部" entry has an empty id, so receivers get "" for that choice.
		CatalogList catalog = new CatalogList();
		catalog.setCatalogid("");
		catalog.setCatalogname("全部");
		catalog.setCatalogurl("");

		if (StringUtil.isNotEmpty(catalogs)) {
			// The caller's list is changed in place: [A, B] becomes [全部, A, B]. If it already
			// starts with "全部", nothing is added, so reusing the same list does not duplicate the
			// entry.
			if (!catalogs.get(0).getCatalogname().equals("全部"))
				catalogs.add(0, catalog);
		} else {
			// Otherwise a new list holding only "全部" replaces the field.
			catalogs = new ArrayList<CatalogList>();
			catalogs.add(catalog);
		}

		listView = (ListView) contentView
				.findViewById(R.id.livi_catalogpoplayout_content);

		CatalogPopAdapter adapter = new CatalogPopAdapter(activity, catalogs,
				selectedIndex);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		View shadow = contentView
				.findViewById(R.id.view_catalogpoplayout_shadow);
		// Touches on the shadow area outside the list go to onTouch, which closes the popup.
		shadow.setOnTouchListener(this);
	}

	/**
	 * 窗口的Alpha
	 */
	public void setWindowAlpha(float alpha) {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = alpha;
		activity.getWindow().setAttributes(lp);
	}

	class CatalogPopupDismissListener implements OnDismissListener {

		@Override
		public void onDismiss() {
			// 改变窗口的Alpha
			setWindowAlpha(1f);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Position indexes the same list the adapter shows, so position 0 sends id "" and name
		// "全部".
		CatalogList catalog = catalogs.get(position);

		Bundle bundle = new Bundle();
		bundle.putInt("item", position);
		bundle.putString("id", catalog.getCatalogid());
		bundle.putString("name", catalog.getCatalogname());

		Message msg = new Message();
		msg.setData(bundle);
		msg.what = 0x01;

		// With no handler, a row tap neither reports the choice nor closes the popup.
		if (handler != null) {
			handler.sendMessage(msg);
			dismiss();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		if (isShowing())
			dismiss();

		// Returning false leaves the touch unconsumed.
		return false;
	}

}
