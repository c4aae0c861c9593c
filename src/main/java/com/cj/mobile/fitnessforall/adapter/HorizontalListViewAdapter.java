/*
 * Backs a horizontal list in which each item is one VenueReserves column: the field name on top,
 * then one TextView per VenuesTimes slot, rebuilt on every bind. A slot with state 0 is enabled
 * and shows its pricedis value. Any other state makes the slot disabled and shows the taken text.
 * The list passed to the constructor is read directly, so getCount follows its current size.
 */
package com.cj.mobile.fitnessforall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.bean.VenueReserves;
import com.cj.mobile.fitnessforall.bean.VenuesTimes;

import java.util.List;

/**
 * 场馆预定表：每列一天，列出各时段及价格，已预定的时段置灰
 */
public class HorizontalListViewAdapter extends BaseAdapter {
    private Context context;
    private List<VenueReserves> reserves;

    public HorizontalListViewAdapter(Context context, List<VenueReserves> reserves) {
        this.context = context;
        this.reserves = reserves;
    }

    @Override
    public int getCount() {
        return reserves.size();
    }

    @Override
    public Object getItem(int position) {
        return reserves.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_reserve_day, parent, false);
        }
        VenueReserves day = reserves.get(position);
        ((TextView) convertView.findViewById(R.id.txvi_reserveday_name)).setText(day.getFieldname());
        LinearLayout timesLayout = (LinearLayout) convertView.findViewById(R.id.lila_reserveday_times);
        // A recycled column still holds the previous column's slots, so they are removed before
        // the new ones are added.
        timesLayout.removeAllViews();
        // A null times list leaves the column showing only its name.
        if (day.getTimes() != null) {
            for (VenuesTimes time : day.getTimes()) {
                TextView slot = (TextView) inflater.inflate(R.layout.item_reserve_time, timesLayout, false);
                boolean free = time.getState() == 0;
                slot.setEnabled(free);
                // Each slot has two lines: the time interval, then either the price or the taken
                // text when the state is not 0.
                slot.setText(time.getTimeinterval() + "\n"
                        + (free ? time.getPricedis() : context.getString(R.string.venue_reserve_taken)));
                timesLayout.addView(slot);
            }
        }
        return convertView;
    }
}
