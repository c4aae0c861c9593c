/*
 * Renders SoftwareDec items from the inherited dataList as list_cell_software rows showing a name
 * and a description, colouring the name by whether it appears in the read list. Rows are reused
 * through a ButterKnife-bound ViewHold kept as the view tag.
 */
package com.cj.mobile.fitnessforall.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cj.mobile.fitnessforall.AppContext;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.base.BaseListAdapter;
import com.cj.mobile.fitnessforall.bean.SoftwareDec;
import com.cj.mobile.fitnessforall.util.ReadStateColors;

public class SoftwareAdapter extends BaseListAdapter<SoftwareDec> {

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHold vh = null;
		// A view with no tag is not one of these rows, so a fresh row is inflated instead.
		if (convertView != null && convertView.getTag() != null) {
			vh = (ViewHold) convertView.getTag();
		} else {
			convertView = getLayoutInflater(parent.getContext()).inflate(
					R.layout.list_cell_software, null);
			vh = new ViewHold(convertView);
			convertView.setTag(vh);
		}
		SoftwareDec item = dataList.get(position);
		// The name is also the key looked up in readed_software_list.pref, so entries with equal
		// names share one read state.
		vh.name.setText(item.getName());
		// already-read entries are shown in a different colour
		if (AppContext.isOnReadedPostList(
				"readed_software_list.pref", item.getName()))
			vh.name.setTextColor(parent.getContext().getResources()
					.getColor(ReadStateColors.getReadColor()));
		else
			vh.name.setTextColor(parent.getContext().getResources()
					.getColor(ReadStateColors.getUnreadColor()));
		vh.des.setText(item.getDescription());
		return convertView;
	}

	static class ViewHold {
		@Bind(R.id.tv_title) TextView name;
		@Bind(R.id.tv_software_des) TextView des;
		public ViewHold(View view) {ButterKnife.bind(this, view);}
	}
}
