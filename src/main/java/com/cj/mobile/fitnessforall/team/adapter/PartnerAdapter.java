/*
 * Fills a grid with partner names, one text cell per partner, and opens the partner's address when
 * a cell is tapped.
 */
package com.cj.mobile.fitnessforall.team.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.bean.Partner;
import com.cj.mobile.fitnessforall.util.AuthUtils;

import java.util.List;

/**
 * 合作伙伴网格：每格显示伙伴名称，点按打开它的跳转地址
 */
public class PartnerAdapter extends BaseAdapter {
    private final Context context;
    private final List<Partner> partners;

    public PartnerAdapter(Context context, List<Partner> partners) {
        this.context = context;
        this.partners = partners;
    }

    @Override
    public int getCount() {
        return partners.size();
    }

    @Override
    public Partner getItem(int position) {
        return partners.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item layout must be a bare TextView, since the recycled or inflated root is cast to
        // it directly.
        TextView name = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_partner, parent, false));
        final Partner partner = partners.get(position);
        name.setText(partner.getPartnername());
        // A new listener is set on every bind, so a recycled cell always opens the partner now at
        // its position, never the one it showed before.
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuthUtils.openWebPage(context, partner.getPartnerurl());
            }
        });
        return name;
    }
}
