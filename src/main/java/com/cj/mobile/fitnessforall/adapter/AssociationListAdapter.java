/*
 * Binds Association entries to item_assoc rows showing a name, a logo and a background image, both
 * images fetched by url through KJBitmap. The adapter works on the list object the caller passes
 * in, reading it by position in getCount, getItem and getView, replacing it through
 * setAssociations and emptying it through clear. Rows reuse an AssociationListHolder stored as the
 * view tag. Downloaded images are scaled by the scale factor before display, and pic_bg stands in
 * while loading or when a url is empty.
 */
package com.cj.mobile.fitnessforall.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.bean.Association;
import com.cj.mobile.fitnessforall.util.BitmapUtils;
import com.cj.mobile.fitnessforall.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.bitmap.BitmapCallBack;

/**
 * 协会组织Adapter
 *
 */
public class AssociationListAdapter extends BaseAdapter {
	/**
	 * Used as both the horizontal and the vertical factor passed to BitmapUtils.scale.
	 */
	float scale = 0.6f;//修正图片比例
	private Activity activity;
	/**
	 * The constructor overwrites this with the caller's list, so the adapter shares that list
	 * object rather than using this one.
	 */
	private List<Association> associations = new ArrayList<Association>();

	class AssociationListHolder {
		ImageView icon;//协会头像
		TextView title;//协会名称
		LinearLayout background;//背景图片
	}
	
	public AssociationListAdapter(Activity activity, List<Association> associations) {
		this.activity = activity;
		this.associations=associations;
	}

	/**
	 * Swaps the reference only; call notifyDataSetChanged afterwards so the rows redraw.
	 */
	public void setAssociations(List<Association> associations) {
		this.associations = associations;
	}
	/**
	 * Empties the shared list in place, so the caller's list, being the same object, becomes empty
	 * too.
	 */
	public void clear() {
		this.associations.clear();
	}
	public List<Association> getAssociations() {
		return associations;
	}
	public View getView(int position, View convertView, ViewGroup parent) {
		AssociationListHolder holder;
		if (convertView == null) {
			LayoutInflater inflator = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			holder = new AssociationListHolder();
			convertView = inflator.inflate(R.layout.item_assoc, null);
			convertView.setTag(holder);
			holder.icon = (ImageView) convertView.findViewById(R.id.imvi_assoc_icon);
			holder.title = (TextView) convertView.findViewById(R.id.txvi_assoc_title);
			holder.background = (LinearLayout) convertView.findViewById(R.id.lila_assocorgan_bg);
		} else {
			holder = (AssociationListHolder) convertView.getTag();
		}
		Association association = associations.get(position);
		holder.title.setText(association.getAssocname());
		// Async loads. An empty url shows the default pic_bg.
		loadIcon(holder.icon, association.getAssoclogo());
		loadBackground(holder.background, association.getAssocbg());
		return convertView;
	}

	public int getCount() {
		return associations.size();
	}

	public Object getItem(int pos) {
		return associations.get(pos);
	}

	/**
	 * Ids follow row positions, not the entries themselves.
	 */
	public long getItemId(int pos) {
		return pos;
	}

	/**
	 * A non-empty url makes the view visible and starts an async load; if scaling throws, the
	 * original bitmap is shown. An empty url sets pic_bg at once, so a recycled row loses its
	 * previous logo.
	 */
	private void loadIcon(final ImageView icon, String url) {
		if (!StringUtil.isEmpty(url)) {
			icon.setVisibility(View.VISIBLE);
			Core.getKJBitmap().display(icon, url, R.drawable.pic_bg, 0, 0,
					new BitmapCallBack() {
						@Override
						public void onSuccess(Bitmap bitmap) {
							super.onSuccess(bitmap);
							if (bitmap != null){
								try{
									bitmap = BitmapUtils.scale(bitmap, scale, scale);
								}catch(Exception e){}
								icon.setImageBitmap(bitmap);
							}
						}
					});
		} else {
			icon.setImageResource(R.drawable.pic_bg);
		}
	}

	/**
	 * Mirrors loadIcon, but the scaled bitmap becomes the layout's background through a
	 * BitmapDrawable, and an empty url sets pic_bg as the background.
	 */
	private void loadBackground(final LinearLayout background, String url) {
		if (!StringUtil.isEmpty(url)) {
			Core.getKJBitmap().display(background, url, R.drawable.pic_bg, 0, 0,
					new BitmapCallBack() {
						// setBackground exists from API 16; the annotation only tells lint this
						// method targets that level.
						@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
						@Override
						public void onSuccess(Bitmap bitmap) {
							super.onSuccess(bitmap);
							if (bitmap != null){
								try{
									bitmap = BitmapUtils.scale(bitmap, scale, scale);
								}catch(Exception e){}
								BitmapDrawable bd= new BitmapDrawable(bitmap);
								background.setBackground(bd);
							}
						}
					});
		} else {
			background.setBackgroundResource(R.drawable.pic_bg);
		}
	}
}
