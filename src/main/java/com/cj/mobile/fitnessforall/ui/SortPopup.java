/*
 * Shows a full-screen, focusable drop-down of six fixed sort options built in code. It reuses the
 * catalog popup layout and adapter, and each option is a CatalogList holding an id string and a
 * label. The activity window is dimmed to half alpha while the popup is open and restored on
 * dismiss. A tapped row sends its position, id and name to the caller's Handler as a Message with
 * what 0x01. Touching the shadow view closes the popup.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 排序选择下拉层
 */
public class SortPopup extends PopupWindow implements View.OnTouchListener,
		AdapterView.OnItemClickListener {

	private Activity activity;
	private View contentView;
	/**
	 * Passed unchanged to the adapter.
	 */
	private int selectedIndex;
	private Handler handler = null;

	/**
	 * Initialised at declaration, so the list exists before the constructor calls setupList.
	 */
	List<CatalogList> sortItems = new ArrayList<CatalogList>();

	public SortPopup(Activity activity, int selectedIndex, Handler handler) {
		super(activity);
		this.activity = activity;
		this.selectedIndex = selectedIndex;
		this.handler = handler;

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
		setOnDismissListener(new SortPopupDismissListener());

		setupList();
	}

	/**
	 * 加载下拉列表
	 */
	private void setupList() {

		// Must run before the adapter is built, or the list would show no rows.
		loadSortItems();

		ListView listView = (ListView) contentView
				.findViewById(R.id.livi_catalogpoplayout_content);

		CatalogPopAdapter adapter = new CatalogPopAdapter(activity, sortItems,
				selectedIndex);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		View shadow = contentView
				.findViewById(R.id.view_catalogpoplayout_shadow);
		shadow.setOnTouchListener(this);
	}

	/**
	 * Each call appends, so the six options exist only once because setupList runs once per popup.
	 */
	private void loadSortItems() {
		sortItems.add(new CatalogList("10", "系统推荐", ""));
		sortItems.add(new CatalogList("1", "星级高", ""));
		sortItems.add(new CatalogList("4", "距离最近", ""));
		sortItems.add(new CatalogList("5", "评价最好", ""));
		sortItems.add(new CatalogList("7", "人气最高", ""));
		sortItems.add(new CatalogList("9", "热门", ""));
	}

	/**
	 * 窗口的Alpha
	 */
	public void setWindowAlpha(float alpha) {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = alpha;
		activity.getWindow().setAttributes(lp);
	}

	class SortPopupDismissListener implements OnDismissListener {

		@Override
		public void onDismiss() {
			// 改变窗口的Alpha
			setWindowAlpha(1f);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Worked example: tapping the third row sends item 2, id "4" and name "距离最近".
		CatalogList sort = sortItems.get(position);

		Bundle bundle = new Bundle();
		bundle.putInt("item", position);
		bundle.putString("id", sort.getCatalogid());
		bundle.putString("name", sort.getCatalogname());

		Message msg = new Message();
		msg.setData(bundle);
		msg.what = 0x01;

		// With no handler, a tap neither reports the choice nor closes the popup.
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
