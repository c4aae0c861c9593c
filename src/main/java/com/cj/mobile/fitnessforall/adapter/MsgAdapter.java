/*
 * Renders Msg rows through a ViewHolder stored as the row's tag, so findViewById runs only when a
 * row is first inflated.
 */
package com.cj.mobile.fitnessforall.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.base.BaseListAdapter;
import com.cj.mobile.fitnessforall.bean.Msg;

/**
 * 消息列表：标题、时间、内容
 */
public class MsgAdapter extends BaseListAdapter<Msg> {

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		final ViewHolder vh;
		// A recycled view with no tag is treated as new and inflated again, so every row bound
		// here carries a holder.
		if (convertView != null && convertView.getTag() != null) {
			vh = (ViewHolder) convertView.getTag();
		} else {
			convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.list_cell_msg, null);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		}
		Msg msg = dataList.get(position);
		vh.title.setText(msg.getTitle());
		vh.time.setText(msg.getTime());
		vh.content.setText(msg.getContent());
		return convertView;
	}

	/**
	 * Caches the title, time and content views of one list_cell_msg row, found once in the
	 * constructor.
	 */
	static class ViewHolder {
		TextView title;
		TextView time;
		TextView content;

		ViewHolder(View view) {
			title = (TextView) view.findViewById(R.id.txvi_msg_title);
			time = (TextView) view.findViewById(R.id.txvi_msg_time);
			content = (TextView) view.findViewById(R.id.txvi_msg_content);
		}
	}
}
