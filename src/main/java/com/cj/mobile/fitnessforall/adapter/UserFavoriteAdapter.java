/*
 * Lists the user's Favorite entries from the inherited dataList as list_cell_favorite rows that
 * show only the title. A row whose tag holds a ViewHolder is reused. Any other row is replaced by
 * a newly inflated one whose ViewHolder is bound by ButterKnife and stored as the tag.
 */
package com.cj.mobile.fitnessforall.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.base.BaseListAdapter;
import com.cj.mobile.fitnessforall.bean.Favorite;

/**
 * 用户中心-我的收藏
 *
 */
public class UserFavoriteAdapter extends BaseListAdapter<Favorite> {

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		if (convertView != null && convertView.getTag() != null) {
			vh = (ViewHolder) convertView.getTag();
		} else {
			convertView = getLayoutInflater(parent.getContext()).inflate(
					R.layout.list_cell_favorite, null);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		}
		Favorite item = dataList.get(position);
		vh.title.setText(item.getTitle());
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.tv_favorite_title) TextView title;
		public ViewHolder(View view){ButterKnife.bind(this, view);}
	}

}
