/*
 * Shows Video entries from the inherited dataList as list_cell_wonderful_record rows with a title
 * and a picture loaded from the video's picture url. Rows are reused through a ButterKnife-bound
 * ViewHolder kept as the view tag, and loadImage fills the image view on every bind.
 */
package com.cj.mobile.fitnessforall.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.base.BaseListAdapter;
import com.cj.mobile.fitnessforall.bean.Video;
import com.cj.mobile.fitnessforall.util.StringUtil;

import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.bitmap.BitmapCallBack;

public class WonderfulRecordAdapter extends BaseListAdapter<Video> {
	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		// Reuses the row only when its tag holds a ViewHolder; otherwise inflates a row and binds
		// a new holder.
		if (convertView != null && convertView.getTag() != null) {
			vh = (ViewHolder) convertView.getTag();
		} else {
			convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.list_cell_wonderful_record, null);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		}
		Video item = dataList.get(position);
		// With an empty url the image view shows the placeholder, as in a new row.
		loadImage(vh.imgviItemwonderfulrecordIcon, item.getVideopic());
		vh.txtviItemwonderfulrecordTitle.setText(item.getTitle());
		return convertView;
	}

	/**
	 * A non-empty url makes the view visible and lets KJBitmap load the image with
	 * icon_news_default as placeholder. On success the bitmap is set unscaled, and a null bitmap
	 * leaves the view as it was.
	 */
	private void loadImage(final ImageView icon, String url) {
		if (!StringUtil.isEmpty(url)) {
			icon.setVisibility(View.VISIBLE);
			Core.getKJBitmap().display(icon, url, R.drawable.icon_news_default,
					0, 0, new BitmapCallBack() {
						@Override
						public void onSuccess(Bitmap bitmap) {
							super.onSuccess(bitmap);
							if (bitmap != null)
								icon.setImageBitmap(bitmap);
						}
					});
		} else {
			icon.setImageResource(R.drawable.icon_news_default);
		}
	}
	static class ViewHolder {
		@Bind(R.id.imgvi_itemwonderfulrecord_icon) ImageView imgviItemwonderfulrecordIcon;
		@Bind(R.id.txtvi_itemwonderfulrecord_title) TextView txtviItemwonderfulrecordTitle;
		public ViewHolder(View view){ButterKnife.bind(this, view);}
	}
}
