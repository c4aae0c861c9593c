/*
 * Binds one Active, taken by position from the base class's dataList, to a recycled or newly
 * inflated list_cell_active row.
 */
package com.cj.mobile.fitnessforall.adapter;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.base.BaseListAdapter;
import com.cj.mobile.fitnessforall.bean.Active;

/**
 * 动态列表：发布人、内容、时间
 */
public class ActiveAdapter extends BaseListAdapter<Active> {

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // No view holder is cached, so the three views are looked up again on every bind.
            convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.list_cell_active, parent, false);
        }
        Active item = dataList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_active_author)).setText(item.getAuthor());
        ((TextView) convertView.findViewById(R.id.tv_active_message)).setText(Html.fromHtml(item.getMessage()));
        ((TextView) convertView.findViewById(R.id.tv_active_time)).setText(item.getPubdate());
        return convertView;
    }
}
