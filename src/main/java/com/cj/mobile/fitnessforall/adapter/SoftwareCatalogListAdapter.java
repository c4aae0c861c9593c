/*
 * Shows each software category from the inherited dataList as a list_cell_softwarecatalog row
 * holding only its name. getItemView reuses a row when its tag carries a ViewHold, and otherwise
 * inflates a row and binds a new ViewHold through ButterKnife.
 */
package com.cj.mobile.fitnessforall.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.base.BaseListAdapter;
import com.cj.mobile.fitnessforall.bean.SoftwareCatalogList;

/**
 * 分类
 *
 */
public class SoftwareCatalogListAdapter extends
		BaseListAdapter<SoftwareCatalogList.SoftwareType> {

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHold vh = null;
		if (convertView != null && convertView.getTag() != null) {
			vh = (ViewHold) convertView.getTag();
		} else {
			convertView = getLayoutInflater(parent.getContext()).inflate(
					R.layout.list_cell_softwarecatalog, null);
			vh = new ViewHold(convertView);
			convertView.setTag(vh);
		}
		SoftwareCatalogList.SoftwareType item = dataList.get(position);
		vh.name.setText(item.getName());
		return convertView;
	}

	/**
	 * ButterKnife.bind fills name from the row view at construction.
	 */
	static class ViewHold {
		@Bind(R.id.tv_software_catalog_name) TextView name;
		public ViewHold(View view){ButterKnife.bind(this, view);}
	}
}
