/*
 * Shows a full-screen, focusable city list built from two parallel string-array resources, where
 * index i of the names array and index i of the tags array describe the same city. The incoming
 * selection is a tag, not a row position, so it is mapped to a row before the adapter is built. A
 * tap sends the city's numeric tag and name to the caller's Handler as a Message with what 0x01.
 * The activity window is dimmed to half alpha while the popup is open and restored to full alpha
 * on dismiss.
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
import com.cj.mobile.fitnessforall.adapter.CatalogPopAdapter2;

import java.util.Arrays;

/**
 * 城市选择下拉层
 */
public class CityPopup extends PopupWindow implements View.OnTouchListener,
		AdapterView.OnItemClickListener {

	private Activity activity;
	private View contentView;
	/**
	 * Holds a city tag value, not a list position.
	 */
	private int selectedIndex;
	private ListView listView;
	private Handler handler = null;

	/**
	 * Must have the same length and order as cityTags.
	 */
	private String[] cityNames;
	private String[] cityTags;

	/**
	 * selectedIndex is the tag (select_city_tag) of the selected city.
	 */
	public CityPopup(Activity activity, int selectedIndex, Handler handler) {
		super(activity);
		this.activity = activity;
		this.selectedIndex = selectedIndex;
		this.handler = handler;

		contentView = LayoutInflater.from(activity).inflate(
				R.layout.city_pop_layout, null, false);

		setContentView(contentView);
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setHeight(WindowManager.LayoutParams.MATCH_PARENT);
		setBackgroundDrawable(new ColorDrawable());

		// 控制背景透明度
		setWindowAlpha(0.5f);

		setFocusable(true);
		setOutsideTouchable(true);

		// 响应windows的dismiss事件
		setOnDismissListener(new CityPopupDismissListener());

		setupList();
	}

	/**
	 * 加载下拉列表
	 */
	private void setupList() {

		listView = (ListView) contentView
				.findViewById(R.id.livi_citypoplayout_content);

		cityNames = activity.getResources().getStringArray(
				R.array.select_city_content);
		cityTags = activity.getResources().getStringArray(
				R.array.select_city_tag);

		CatalogPopAdapter2 adapter = new CatalogPopAdapter2(activity,
				Arrays.asList(cityNames), Arrays.asList(cityTags).indexOf(selectedIndex + ""));
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(this);
	}

	/**
	 * 窗口的Alpha
	 */
	public void setWindowAlpha(float alpha) {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = alpha;
		activity.getWindow().setAttributes(lp);
	}

	class CityPopupDismissListener implements OnDismissListener {

		@Override
		public void onDismiss() {
			// 改变窗口的Alpha
			setWindowAlpha(1f);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Bundle bundle = new Bundle();
		// Tags must be integer strings, or parseInt throws NumberFormatException. The receiver
		// gets the tag under "item", not the row position.
		bundle.putInt("item", Integer.parseInt(cityTags[position]));
		bundle.putString("name", cityNames[position]);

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
