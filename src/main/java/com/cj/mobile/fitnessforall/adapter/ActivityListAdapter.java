/*
 * Binds activity entries to assoc_item_layout rows that show a title, a summary, a remote image
 * and, in display mode 0, a status label derived from each entry's state. Every row method reads
 * one list by position. Callers fill that list through the list constructor or appendActivities
 * and empty it with clear. Rows reuse an ActivityHolder stored as the view tag, so child views are
 * looked up only when a row is inflated.
 */
package com.cj.mobile.fitnessforall.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.bean.AssociationNewsListResult;
import com.cj.mobile.fitnessforall.util.BitmapUtils;
import com.cj.mobile.fitnessforall.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.bitmap.BitmapCallBack;

/**
 * 活动Adapter
 *
 */
public class ActivityListAdapter extends BaseAdapter {
	private Activity activity;
	/**
	 * The list constructor replaces this with the caller's own list object, and appendActivities
	 * and clear then change that object in place.
	 */
	private List<AssociationNewsListResult.activeBean> activities = new ArrayList<AssociationNewsListResult.activeBean>();
	/**
	 * 0 shows the status label in the distance view; any other value hides that view. The list
	 * constructor leaves this at 0.
	 */
	private int displayMode = 0;

	class ActivityHolder {
		ImageView icon; // 活动图片
		TextView title; // 活动标题
		TextView summary; // 活动简介
		TextView categoryName;
		TextView distance;
		RatingBar ratingBar;
	}

	public ActivityListAdapter(Activity activity, int displayMode) {
		this.activity = activity;
		this.displayMode = displayMode;
	}

	public ActivityListAdapter(Activity activity, List<AssociationNewsListResult.activeBean> activities) {
		this.activity = activity;
		this.activities = activities;
	}

	/**
	 * Appends only when StringUtil.isNotEmpty accepts the batch; the rows refresh only after the
	 * caller invokes notifyDataSetChanged.
	 */
	public void appendActivities(List<AssociationNewsListResult.activeBean> activities) {
		if (StringUtil.isNotEmpty(activities))
			this.activities.addAll(activities);
	}

	public void clear() {
		if (StringUtil.isNotEmpty(activities))
			this.activities.clear();
	}

	public int getCount() {
		return activities.size();
	}

	public Object getItem(int pos) {
		return activities.get(pos);
	}

	public long getItemId(int pos) {
		return pos;
	}

	public List<AssociationNewsListResult.activeBean> getActivities() {
		return activities;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ActivityHolder holder;
		if (convertView == null) {
			LayoutInflater inflator = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			holder = new ActivityHolder();
			convertView = inflator.inflate(R.layout.assoc_item_layout, null);
			convertView.setTag(holder);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.imgvi_itemvenues_icon);
			holder.title = (TextView) convertView
					.findViewById(R.id.txvi_itemvenues_title);
			holder.summary = (TextView) convertView
					.findViewById(R.id.txvi_itemvenues_abstract);
			holder.categoryName = (TextView) convertView
					.findViewById(R.id.txvi_itemvenues_categoryname);
			holder.distance = (TextView) convertView
					.findViewById(R.id.txvi_itemvenues_distance);
			holder.ratingBar = (RatingBar) convertView
					.findViewById(R.id.raba_itemvenues_level);
			// These are hidden only at inflation and never shown again, so recycled rows keep them
			// hidden; INVISIBLE still reserves their space.
			holder.categoryName.setVisibility(View.INVISIBLE);
			holder.ratingBar.setVisibility(View.INVISIBLE);
		} else {
			holder = (ActivityHolder) convertView.getTag();
		}
		AssociationNewsListResult.activeBean activity = activities.get(position);
		holder.title.setText(activity.getActtitle());
		holder.summary.setText(activity.getSimple());
		loadIcon(holder.icon, activity.getActurl());
		// Status comes from actstate: 0 gives 已结束, 1 gives 报名中, and any other value, e.g. 2, gives
		// 进行中.
		if(displayMode == 0){
			holder.distance.setVisibility(View.VISIBLE);
			if(activity.getActstate() == 0){
				holder.distance.setText("已结束");
			}else if(activity.getActstate() == 1){
				holder.distance.setText("报名中");
			}else{
				holder.distance.setText("进行中");
			}
		}else{
			holder.distance.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * With a url, the view is made visible and KJBitmap loads the image with icon_news_default as
	 * placeholder. Without one, the placeholder is set directly, replacing whatever image a
	 * recycled row still showed.
	 */
	private void loadIcon(final ImageView icon, String url) {
		if (!StringUtil.isEmpty(url)) {
			icon.setVisibility(View.VISIBLE);
			Core.getKJBitmap().display(icon, url, R.drawable.icon_news_default,
					0, 0, new BitmapCallBack() {
						@Override
						public void onSuccess(Bitmap bitmap) {
							super.onSuccess(bitmap);
							if (bitmap != null) {
								try {
									// Scaled to a height of 360: a height of 120 gives 3, 720
									// gives 0.5. Any exception keeps the original bitmap.
									bitmap = BitmapUtils.scaleBitmap(bitmap, 360f/bitmap.getHeight());
								} catch (Exception e) {
								}
								// Any failure while setting the bitmap is ignored.
								try{
									icon.setImageBitmap(bitmap);
								}catch(Exception e){}
								
							}
						}
					});
		} else {
			icon.setImageResource(R.drawable.icon_news_default);
		}
	}

}
