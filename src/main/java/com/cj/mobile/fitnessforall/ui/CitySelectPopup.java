/*
 * Shows a full-screen popup list built from two parallel string-array resources: one holds the
 * labels shown and one holds tags. While the popup is open, the host activity's window is dimmed
 * to half opacity, and the dismiss listener sets it back to full. The row to highlight is found by
 * matching the given selected index against the tags. A row click sends a Message with what 1 to
 * the caller's Handler; its Bundle holds the row's tag as an int under "item" and its label under
 * "name". The popup then closes.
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

public class CitySelectPopup extends PopupWindow implements View.OnTouchListener, AdapterView.OnItemClickListener {
	
	private View contentView;
	private Activity host;
	private ListView listView;
	private String[] contents;
	private String[] tags;
	private int selectedIndex;
	/**
	 * Receives the what-1 result message. When it is null, a row click builds the message but
	 * neither sends it nor closes the popup.
	 */
	private Handler resultHandler = null;

	public CitySelectPopup(Activity host, int selectedIndex, Handler handler) {
		super(host);
		this.host = host;
		this.selectedIndex = selectedIndex;

		this.resultHandler = handler;

		contentView = LayoutInflater.from(host).inflate(R.layout.city_pop_layout, null, false);

		setContentView(contentView);

		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setHeight(WindowManager.LayoutParams.MATCH_PARENT);

		setBackgroundDrawable(new ColorDrawable());
		// Dims the whole host window, not just the popup. DismissResetListener puts the alpha back
		// to 1 when the popup closes by any path.
		setBackgroundAlpha(0.5f);

		setFocusable(true);
		setOutsideTouchable(true);
		
		setOnDismissListener(new DismissResetListener());

		initList();
	}
	
	
	private void initList() {
		listView = (ListView) contentView.findViewById(R.id.livi_citypoplayout_content);
		contents = host.getResources().getStringArray(R.array.select_assoc_content);
		tags = host.getResources().getStringArray(R.array.select_assoc_tag);
		
		// The highlight is matched by value, not by position. For example, with selectedIndex 3
		// and tags {"1","3"}, the highlighted position is 1. When no tag matches, indexOf gives
		// -1.
		CatalogPopAdapter2 adapter = new CatalogPopAdapter2(host, Arrays.asList(contents), Arrays.asList(tags).indexOf(selectedIndex + ""));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		
	}

	class DismissResetListener implements PopupWindow.OnDismissListener {
        public void onDismiss() {
        	setBackgroundAlpha(1f);
        }
    }
	
	/**
	 * Changes the host activity's window attributes, so it needs the host to still have its
	 * window.
	 */
	public void setBackgroundAlpha(float alpha) {
		WindowManager.LayoutParams lp = host.getWindow().getAttributes();
		lp.alpha = alpha;
		host.getWindow().setAttributes(lp);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		// The caller gets the tag value, not the row position. A tag that is not a number makes
		// parseInt throw NumberFormatException.
		bundle.putInt("item",Integer.parseInt(tags[position]));
		bundle.putString("name", contents[position]);
		Message msg=new Message();
	    msg.setData(bundle);
	    msg.what=1;
	    if(resultHandler!=null){
	    	resultHandler.sendMessage(msg);
	        dismiss();
	    }
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (this.isShowing()) {
			dismiss();
		}
		// Returns false so the touched view still gets the event after the popup closes.
		return false;
	}
}
