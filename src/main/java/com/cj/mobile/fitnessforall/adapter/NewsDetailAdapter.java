/*
 * Builds a news article as a list of typed rows: title, summary, HTML content, image, date and
 * video preview. The row type picks the layout, the view type reported to the list view, and
 * whether the row can be clicked. getItemViewType lets the list view hand back only a recycled
 * view of the same type, so the holder fields set at inflation match what getView fills. Images
 * are loaded asynchronously through the KJFrame bitmap loader, with a placeholder image.
 */
package com.cj.mobile.fitnessforall.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.bean.NewsDetailBean;
import com.cj.mobile.fitnessforall.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.bitmap.BitmapCallBack;

public class NewsDetailAdapter extends BaseAdapter {
	private List<NewsDetailBean> newsItems = new ArrayList<NewsDetailBean>();
	private LayoutInflater inflater;

	public NewsDetailAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Appends to the adapter's own list without notifying, so the caller must call
	 * notifyDataSetChanged to show the new rows.
	 */
	public void addItems(List<NewsDetailBean> newsItems) {
		this.newsItems.addAll(newsItems);
	}

	public List<NewsDetailBean> getItems() {
		return this.newsItems;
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

	@Override
	public int getItemViewType(int position) {
		// Maps item types 1 to 6 onto view types 0 to 5; for example, type 4 (image) becomes 3.
		// Any other type stays -1, which the list view treats as a type whose views are not
		// recycled.
		int type = -1;
		switch (newsItems.get(position).getType()) {
		case 1:
			type = 0;
			break;
		case 2:
			type = 1;
			break;
		case 3:
			type = 2;
			break;
		case 4:
			type = 3;
			break;
		case 5:
			type = 4;
			break;
		case 6: //视频新闻
			type = 5;
			break;
		}
		return type;
	}

	@Override
	public int getViewTypeCount() {
		// Must equal the largest view type plus one. View types run 0 to 5, so 6 is required.
		return 6;
	}

	@Override
	public boolean isEnabled(int position) {
		// Only image (type 4) and video (type 6) rows are clickable. Title, summary, content and
		// date rows report disabled.
		boolean enabled = false;
		switch (newsItems.get(position).getType()) {
		case 4: //图片新闻
			enabled = true;
			break;
		case 6: //视频新闻
			enabled = true;
			break;
		}
		return enabled;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewsDetailBean newsItem = newsItems.get(position);
		Log.e("xxx", newsItem.toString());
		NewsDetailViewHolder holder;
		// A new view gets only the holder fields its type uses; for example, a type 1 row sets
		// textView and leaves imageView null. This is only valid because a recycled view always
		// comes from the same view type.
		if (convertView == null) {
			holder = new NewsDetailViewHolder();
			switch (newsItem.getType()) {
			case 1: // 标题
				convertView = inflater.inflate(R.layout.news_content_title_item, null);
				holder.textView = (TextView) convertView.findViewById(R.id.text); // 新闻标题
				break;
			case 2: // 摘要
				convertView = inflater.inflate(R.layout.news_content_summary_item, null);
				holder.textView = (TextView) convertView.findViewById(R.id.text); // 新闻摘要
				break;
			case 3: // 内容
				convertView = inflater.inflate(R.layout.news_content_item, null);
				holder.textView = (TextView) convertView.findViewById(R.id.text); // 新闻内容
				break;
			case 4: // 图片
				convertView = inflater.inflate(R.layout.news_content_img_item, null);
				holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
				break;
			case 5: // 日期
				convertView = inflater.inflate(R.layout.news_content_bold_title_item, null);
				holder.textView = (TextView) convertView.findViewById(R.id.text);
				break;
			case 6: // 视频
				// A video row reuses the image row layout. It shows the play overlay only from
				// here, and because its views are recycled only for type 6 rows, the overlay stays
				// visible.
				convertView = inflater.inflate(R.layout.news_content_img_item, null);
				holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
				holder.videoView = (ImageView) convertView.findViewById(R.id.imvi_video_view);
				holder.videoView.setVisibility(View.VISIBLE);
				break;
			}
			convertView.setTag(holder);
		} else {
			holder = (NewsDetailViewHolder) convertView.getTag();
		}

		if (newsItem != null) {
			switch (newsItem.getType()) {
			case 1: // 标题
				holder.textView.setText(newsItem.getTitle());
				break;

			case 2: // 摘要
				holder.textView.setText(newsItem.getSummary());
				break;

			case 3: // 内容
				// Two full-width spaces are put in front as an indent. Concatenating with a String
				// turns the HTML result into plain text, so tags are stripped and no styling spans
				// remain.
				holder.textView.setText("　　" + Html.fromHtml(newsItem.getContent()));
				break;

			case 4: // 图片
				loadImage(holder.imageView, newsItem.getUrl());
				break;

			case 5: // 日期
				holder.textView.setText(newsItem.getDate());
				break;

			case 6: // 视频
				// A video row shows its preview picture, not the article image URL.
				loadImage(holder.imageView, newsItem.getVideopic());
				break;

			}
		}
		return convertView;
	}

	private final class NewsDetailViewHolder {
		ImageView imageView;
		TextView textView;
		ImageView videoView;
	}

	/**
	 * With an empty URL the view shows the placeholder icon_top_defalut. It shows while loading
	 * too, and only a non-null bitmap is applied.
	 */
	private void loadImage(final ImageView imageView, String url) {
		if (!StringUtil.isEmpty(url)) {
			imageView.setVisibility(View.VISIBLE);

			// The view is made visible first, because a recycled view may hold the placeholder
			// from an earlier bind.
			Core.getKJBitmap().display(imageView, url, R.drawable.icon_top_defalut, 0, 0, new BitmapCallBack() {
				@Override
				public void onSuccess(Bitmap bitmap) {
					super.onSuccess(bitmap);
					if (bitmap != null) {
						imageView.setImageBitmap(bitmap);
					}
				}
			});
		} else {
			imageView.setImageResource(R.drawable.icon_top_defalut);
		}
	}
}
