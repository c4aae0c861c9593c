/*
 * Shows news items in the shared venue row layout: a thumbnail, a title and a summary. The
 * venue-only views are hidden once, when a row is inflated. Items are added or cleared through
 * methods that do not refresh the view. Thumbnails are loaded asynchronously, then scaled to a
 * fixed height before they are shown.
 */
package com.cj.mobile.fitnessforall.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.bean.NewsListBean;
import com.cj.mobile.fitnessforall.util.BitmapUtils;
import com.cj.mobile.fitnessforall.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.bitmap.BitmapCallBack;

public class NewsListAdapter extends BaseAdapter {
	private List<NewsListBean> newsItems = new ArrayList<NewsListBean>();
	private Activity activity;
	
	public NewsListAdapter(Activity activity) {
		this.activity = activity;
	}
	
	/**
	 * Keeps a reference to the caller's list, not a copy, so addItems and clearItems change that
	 * same list.
	 */
	public NewsListAdapter(Activity activity, List<NewsListBean> newsItems) {
		this.activity = activity;
		this.newsItems = newsItems;
	}
	
	/**
	 * Empty or null input is skipped through StringUtil.isNotEmpty. No notify is sent here, so the
	 * caller must refresh the view.
	 */
	public void addItems (List<NewsListBean> newsItems) {
		if (StringUtil.isNotEmpty(newsItems))
			this.newsItems.addAll(newsItems);
	}
	
	public void clearItems () {
		if (StringUtil.isNotEmpty(this.newsItems))
			this.newsItems.clear();
	}
	
	@Override
	public int getCount() {
		return newsItems.size();
	}

	@Override
	public Object getItem(int position) {
		return newsItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public List<NewsListBean> getItems () {
		return this.newsItems;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewsListViewHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			holder = new NewsListViewHolder();
			convertView = inflater.inflate(R.layout.venues_item, null);
			convertView.setTag(holder);
			
			holder.thumbnail = (ImageView)convertView.findViewById(R.id.imgvi_itemvenues_icon);  //新闻图标
			holder.titleView = (TextView)convertView.findViewById(R.id.txvi_itemvenues_title);  //新闻标题
			holder.summaryView = (TextView)convertView.findViewById(R.id.txvi_itemvenues_abstract);  //新闻摘要
			holder.categoryView = (TextView)convertView.findViewById(R.id.txvi_itemvenues_categoryname); 
			holder.distanceView = (TextView)convertView.findViewById(R.id.txvi_itemvenues_distance);
			holder.ratingBar = (RatingBar)convertView.findViewById(R.id.raba_itemvenues_level);
			
			// The category, distance and rating views belong to the venue layout, and news rows
			// never use them. Hiding them once at inflation is enough, because nothing later makes
			// them visible.
			holder.categoryView.setVisibility(View.GONE);
			holder.distanceView.setVisibility(View.GONE);
			holder.ratingBar.setVisibility(View.GONE);
		} else  {
			holder = (NewsListViewHolder)convertView.getTag();
		}
		
		NewsListBean newsItem = newsItems.get(position);
		holder.titleView.setText(newsItem.getTitle());
		holder.summaryView.setText(newsItem.getSummary());
		// The thumbnail is requested on every bind, including for recycled rows, so each row shows
		// the image for its own item.
		loadImage(holder.thumbnail, newsItem.getUrl());
		
		return convertView;
	}
	
	class NewsListViewHolder {
		ImageView thumbnail;
		TextView titleView;
		TextView summaryView;
		TextView categoryView;
		TextView distanceView;
		RatingBar ratingBar;
	}

	/**
	 * With an empty URL the view shows the placeholder icon_news_default. It shows until the image
	 * arrives too.
	 */
	private void loadImage(final ImageView imageView, String url) {
		if (!StringUtil.isEmpty(url)) {
			imageView.setVisibility(View.VISIBLE);
			
			// The news placeholder shows until the download finishes and stays if the bitmap comes
			// back null.
			Core.getKJBitmap().display(imageView, url, R.drawable.icon_news_default, 0, 0, new BitmapCallBack() {
				@Override
				public void onSuccess(Bitmap bitmap) {
					super.onSuccess(bitmap);
					if (bitmap != null) {
						try {
							// Scaled to a height of 360: a height of 120 gives factor 3, 720
							// gives 0.5. If scaling throws, the unscaled bitmap is shown.
							bitmap = BitmapUtils.scaleBitmap(bitmap, 360f/bitmap.getHeight());
						} catch (Exception e1) {
						}
						// A failure while setting the bitmap is ignored, which leaves the
						// placeholder or previous image in place.
						try {
							imageView.setImageBitmap(bitmap);
						} catch (Exception e2) {
						}
					}
				}
			});
		} else {
			imageView.setImageResource(R.drawable.icon_news_default);
		}
	}
}
