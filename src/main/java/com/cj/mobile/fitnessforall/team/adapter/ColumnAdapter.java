/*
 * Adapts a list of venue categories to a list view, each cell showing the category name and its
 * icon loaded from its address. The list is held by reference, so changes made through getItems
 * appear once the adapter is notified.
 */
package com.cj.mobile.fitnessforall.team.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.bean.CatalogList;

import org.kymjs.kjframe.Core;

import java.util.List;

/**
 * 场馆分类栏目：图标和名称
 */
public class ColumnAdapter extends BaseAdapter {
    private Context context;
    private List<CatalogList> items;

    public ColumnAdapter(Context context, List<CatalogList> items) {
        this.context = context;
        this.items = items;
    }

    public List getItems() {
        return items;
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
        // The position serves as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated only when no recycled view is given; a reused cell gets name and icon set
        // again, so nothing from its last item stays.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_column, parent, false);
        }
        CatalogList item = items.get(position);
        ImageView icon = (ImageView) convertView.findViewById(R.id.imvi_column_icon);
        ((TextView) convertView.findViewById(R.id.txvi_column_name)).setText(item.getCatalogname());
        // The default news icon stands in while the category icon is fetched from its address.
        Core.getKJBitmap().display(icon, item.getCatalogurl(), R.drawable.icon_news_default, 0, 0, null);
        return convertView;
    }
}
