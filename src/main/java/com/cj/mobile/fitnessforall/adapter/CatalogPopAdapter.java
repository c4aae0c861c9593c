/*
 * Fills a pop-up list of catalog names from catalog_item_pop rows and marks one row as selected by
 * showing it pressed. The catalog list and the selected position are fixed at construction.
 * getView reads both by position and reuses rows through a CatalogHolder kept as the view tag.
 */
package com.cj.mobile.fitnessforall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.bean.CatalogList;
import com.cj.mobile.fitnessforall.util.StringUtil;

import java.util.List;

/**
 * 运动项目PopWindow
 *
 */
public class CatalogPopAdapter extends BaseAdapter {
	List<CatalogList> catalogs;
	private Context context;
	/**
	 * The index of the row shown pressed; a value outside 0 to size-1, such as -1, presses no row.
	 */
	int selectedPosition;

	class CatalogHolder {
		TextView name;
	}

	public CatalogPopAdapter(Context context, List<CatalogList> catalogs,
			int selectedPosition) {
		this.context = context;
		this.catalogs = catalogs;
		this.selectedPosition = selectedPosition;

	}

	public int getCount() {
		return catalogs.size();
	}

	public Object getItem(int pos) {
		return catalogs.get(pos);
	}

	public long getItemId(int pos) {
		return pos;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		CatalogHolder holder;
		if (convertView == null) {
			LayoutInflater inflator = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			holder = new CatalogHolder();
			// Inflated with a null parent, so layout params on the XML root are not applied.
			convertView = inflator.inflate(R.layout.catalog_item_pop, null);
			convertView.setTag(holder);
			holder.name = (TextView) convertView.findViewById(R.id.catalog_name);
		} else {
			holder = (CatalogHolder) convertView.getTag();
		}
		// Only the selected row is set pressed; every other row, recycled or not, is unpressed.
		holder.name.setPressed(selectedPosition == position);
		CatalogList catalog = catalogs.get(position);
		// The catalog name goes through StringUtil.safeText before display.
		holder.name.setText(StringUtil.safeText(catalog.getCatalogname()));
		return convertView;
	}
}
