/*
 * Fills list_cell_event rows from dataList and maps each event's numeric state to a label from the
 * event_state string array.
 */
package com.cj.mobile.fitnessforall.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.base.BaseListAdapter;
import com.cj.mobile.fitnessforall.bean.Event;

/**
 * 活动列表：标题、时间、状态（已结束 / 报名中 / 进行中）
 */
public class EventAdapter extends BaseListAdapter<Event> {

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.list_cell_event, parent, false);
        }
        Event item = dataList.get(position);
        String[] states = parent.getResources().getStringArray(R.array.event_state);
        ((TextView) convertView.findViewById(R.id.tv_event_title)).setText(item.getActtitle());
        ((TextView) convertView.findViewById(R.id.tv_event_time)).setText(item.getActtime());
        ((TextView) convertView.findViewById(R.id.tv_event_state)).setText(states[item.getActstate() == 0 || item.getActstate() == 1 ? item.getActstate() : 2]);
        return convertView;
    }
}
