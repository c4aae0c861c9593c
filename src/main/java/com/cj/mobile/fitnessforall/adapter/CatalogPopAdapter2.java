/*
 * Shows a list of strings as one text row each and marks the row at the index given to the
 * constructor as pressed. The first call for a row inflates catalog_item_pop and keeps its
 * TextView in a holder stored as the view tag. Recycled rows reuse that holder, so each bind only
 * sets the pressed state and the text.
 */
package com.cj.mobile.fitnessforall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.util.StringUtil;

import java.util.List;

/**
 * 类别分类Adapter,展示全部分类
 */
public class CatalogPopAdapter2 extends BaseAdapter {

	private Context context;
	/**
	 * Set only by the constructor, so moving the pressed row needs a new adapter. A value outside
	 * 0..count-1 leaves every row unpressed.
	 */
	int selectedPosition;
	List<String> items;

	public CatalogPopAdapter2(Context context, List<String> items, int selected) {
		this.context = context;
		this.items = items;
		this.selectedPosition = selected;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CatalogViewHolder catalogViewHolder;
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			catalogViewHolder = new CatalogViewHolder();
			// The layout is inflated without a parent, and the holder is attached as the tag so
			// that a recycled convertView can skip the findViewById lookup.
			convertView = mInflater.inflate(R.layout.catalog_item_pop, null);
			convertView.setTag(catalogViewHolder);
			catalogViewHolder.nameView = (TextView) convertView.findViewById(R.id.catalog_name);
		} else {
			catalogViewHolder = (CatalogViewHolder) convertView.getTag();
		}
		// Only the row at selectedPosition is set pressed; every other row, recycled or not, is
		// unpressed.
		catalogViewHolder.nameView.setPressed(selectedPosition == position);
		String item = items.get(position);
		// A null entry in the list is passed through StringUtil.safeText rather than straight to
		// setText.
		catalogViewHolder.nameView.setText(StringUtil.safeText(item));
		return convertView;
	}

	class CatalogViewHolder {
		TextView nameView;
	}
}
