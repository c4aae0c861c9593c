/*
 * Binds Association entries to item_assoc rows, each showing the name, a logo and a background
 * image loaded from urls. The adapter keeps the caller's list by reference; getCount, getItem and
 * getView read it by position, and setAssociations swaps it for another. Rows reuse an
 * AssociationHolder kept as the view tag. Both images load through KJBitmap with pic_bg as
 * placeholder and are scaled by the shared scale factor when they arrive.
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

import java.util.List;

import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.bitmap.BitmapCallBack;

/**
 * 协会组织Adapter
 *
 */
public class AssociationAdapter extends BaseAdapter {
	/**
	 * Passed as both factors to BitmapUtils.scale, for the logo and for the background.
	 */
	float scale = 0.6f;//修正图片比例
	private final Activity activity;
	private List<Association> associations;
	class AssociationHolder {
		ImageView icon;//协会头像
		TextView title;//协会名称
		LinearLayout background;//背景图片
	}
	public Object getItem(int position) {
		return associations.get(position);
	}
	public int getCount() {
		return associations.size();
	}
	public AssociationAdapter(Activity activity, List<Association> associations) {
		super();
		this.associations = associations;
		this.activity = activity;
	}
	/**
	 * Every row reports id 0, so ids cannot tell rows apart.
	 */
	public long getItemId(int pos) {
		return 0;
	}
	public List<Association> getAssociations() {
		return associations;
	}
	/**
	 * Replaces only the reference; the view refreshes after notifyDataSetChanged is called.
	 */
	public void setAssociations(List<Association> associations) {
		this.associations = associations;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		AssociationHolder holder;
		if (convertView == null) {
			LayoutInflater inflator = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			holder = new AssociationHolder();
			convertView = inflator.inflate(R.layout.item_assoc, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.imvi_assoc_icon);
			holder.title = (TextView) convertView.findViewById(R.id.txvi_assoc_title);
			holder.background = (LinearLayout) convertView.findViewById(R.id.lila_assocorgan_bg);
			convertView.setTag(holder);
		} else {
			holder = (AssociationHolder) convertView.getTag();
		}
		Association association = associations.get(position);
		holder.title.setText(association.getAssocname());
		// Images load asynchronously. With an empty url, the view shows the default pic_bg.
		loadIcon(holder.icon, association.getAssoclogo());
		loadBackground(holder.background, association.getAssocbg());
		return convertView;
	}
	
	/**
	 * With a url, the view is made visible and KJBitmap loads the image; if scaling throws, the
	 * unscaled bitmap is shown. Without a url, pic_bg is set, replacing a recycled row's old logo.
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
	 * Loads the same way as loadIcon, but the result becomes the layout's background, wrapped in a
	 * BitmapDrawable, and without a url pic_bg becomes the background.
	 */
	private void loadBackground(final LinearLayout background, String url) {
		if (!StringUtil.isEmpty(url)) {
			Core.getKJBitmap().display(background, url, R.drawable.pic_bg, 0, 0,
					new BitmapCallBack() {
						// setBackground needs API 16; this annotation only marks the method for
						// lint.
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
