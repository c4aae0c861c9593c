/*
 * Shows venues in rows with an icon, a name, an abstract, a category, a location with distance,
 * and a star rating. Each row inflates venues_item once and keeps its child views in a holder in
 * the view tag. Every bind then fills all six views from the venue at that position. Venues are
 * added or cleared without a refresh, and icons load asynchronously with a placeholder.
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
import com.cj.mobile.fitnessforall.bean.VenueList;
import com.cj.mobile.fitnessforall.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.bitmap.BitmapCallBack;

public class VenueListAdapter extends BaseAdapter {
	private List<VenueList> venues = new ArrayList<VenueList>();
	private Activity activity;
	
	public VenueListAdapter(Activity activity) {
		this.activity = activity;
	}
	
	/**
	 * Stores the caller's list itself, so addVenues and clearVenues change that same list.
	 */
	public VenueListAdapter(Activity activity, List<VenueList> venues) {
		this.activity = activity;
		this.venues = venues;
	}
	
	/**
	 * Null or empty input is skipped through StringUtil.isNotEmpty. No notify is sent, so the
	 * caller must refresh the view.
	 */
	public void addVenues (List<VenueList> venues) {
		if (StringUtil.isNotEmpty(venues))
			this.venues.addAll(venues);
	}
	
	public void clearVenues () {
		// Only clears when the list is non-empty; it does not notify either.
		if (StringUtil.isNotEmpty(this.venues))
			this.venues.clear();
	}
	
	@Override
	public int getCount() {
		return venues.size();
	}

	@Override
	public Object getItem(int position) {
		return venues.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public List<VenueList> getVenues () {
		return this.venues;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VenueViewHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			holder = new VenueViewHolder();
			// This layout is also used by the news list, where the category, distance and rating
			// views are hidden. Here they are left visible.
			convertView = inflater.inflate(R.layout.venues_item, null);
			convertView.setTag(holder);
			
			holder.icon = (ImageView)convertView.findViewById(R.id.imgvi_itemvenues_icon);  //场馆图标
			holder.titleView = (TextView)convertView.findViewById(R.id.txvi_itemvenues_title);  //场馆名称
			holder.abstractView = (TextView)convertView.findViewById(R.id.txvi_itemvenues_abstract);  //场馆简介
			holder.categoryView = (TextView)convertView.findViewById(R.id.txvi_itemvenues_categoryname); 
			holder.distanceView = (TextView)convertView.findViewById(R.id.txvi_itemvenues_distance);
			holder.ratingBar = (RatingBar)convertView.findViewById(R.id.raba_itemvenues_level);
		} else  {
			holder = (VenueViewHolder)convertView.getTag();
		}
		
		VenueList venue = venues.get(position);
		holder.titleView.setText(venue.getVenuename());
		holder.abstractView.setText(venue.getVenueabstract());
		holder.categoryView.setText(venue.getCatalogname());
		// Location and distance are joined by three spaces; for example "Park" and "1.2km" become
		// "Park   1.2km".
		holder.distanceView.setText(venue.getLocation() + "   " + venue.getDistance());
		// The star level is passed straight to the rating bar without any scaling.
		holder.ratingBar.setRating(venue.getStarlevel());
		// Called on every bind so a recycled row does not keep the previous venue's icon.
		loadImage(holder.icon, venue.getVenueurl());
		
		return convertView;
	}
	
	class VenueViewHolder {
		ImageView icon;
		TextView titleView;
		TextView abstractView;
		TextView categoryView;
		TextView distanceView;
		RatingBar ratingBar;
	}

	/**
	 * With an empty URL the view shows the placeholder icon_news_default. It shows while loading
	 * too, and only a non-null bitmap is applied.
	 */
	private void loadImage(final ImageView imageView, String url) {
		if (!StringUtil.isEmpty(url)) {
			imageView.setVisibility(View.VISIBLE);
			
			Core.getKJBitmap().display(imageView, url, R.drawable.icon_news_default, 0, 0, new BitmapCallBack() {
				@Override
				public void onSuccess(Bitmap bitmap) {
					super.onSuccess(bitmap);
					if (bitmap != null) {
						imageView.setImageBitmap(bitmap);
					}
				}
			});
		} else {
			imageView.setImageResource(R.drawable.icon_news_default);
		}
	}
}
