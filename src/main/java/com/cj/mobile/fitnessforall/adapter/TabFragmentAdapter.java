/*
 * Binds a fragment pager to a sliding tab strip, building a tab view and a fragment for each tab
 * entry. The constructor wires the adapter into the ViewPager and the strip to the pager, so tabs
 * can be added right after. Each add or remove changes the strip and the tab list at the same
 * index, then notifies. getItemPosition then makes every page be rebuilt with a new fragment
 * instance.
 */
package com.cj.mobile.fitnessforall.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

/**
 * Tab列表Fragment适配器
 */
@SuppressLint("Recycle")
public class TabFragmentAdapter extends FragmentStatePagerAdapter {

    protected PagerSlidingTabStrip tabStrip;
    private final Context context;
    private final ViewPager viewPager;

    /**
     * Kept index for index with the tab views in tabStrip; any change to one must be mirrored in
     * the other.
     */
    private final ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();

    public TabFragmentAdapter(FragmentManager fm, PagerSlidingTabStrip tabStrip, ViewPager viewPager) {
        super(fm);
        this.context = viewPager.getContext();
        this.tabStrip = tabStrip;
        this.viewPager = viewPager;
        // The adapter is set on the pager before the strip is bound to it, so that the strip can
        // read the pager's adapter.
        this.viewPager.setAdapter(this);
        this.tabStrip.setViewPager(this.viewPager);
    }

    public void addTab(String key, String title, Class<?> clss, Bundle args) {
        TabInfo tabInfo = new TabInfo(key, title, clss, args);
        addTabItem(tabInfo);
    }

    public void addTabs(ArrayList<TabInfo> tabs) {
        for (TabInfo tabInfo : tabs) {
            addTabItem(tabInfo);
        }
    }

    private void addTabItem(TabInfo tabInfo) {
        if (null != tabInfo) {
            //xmlPullParser要解析的数据 attachToRoot:是否把加载到的xml或控件加载到的控件加载到这个虚拟的父容器中
            View v = LayoutInflater.from(context).inflate(R.layout.base_viewpage_fragment_tab_item, null, false);//把控件的xml会为一个view对象
            TextView title = ((TextView) v.findViewById(R.id.tab_title));
            title.setText(tabInfo.title);
            tabStrip.addTab(v);//把view对象添加到tabStrip容器
            tabs.add(tabInfo);

            // Notifies after each single tab, so addTabs triggers one refresh for every tab added.
            notifyDataSetChanged();
        }
    }

    public void removeFirstTab() {
        removeTab(0);
    }

    public void removeTab(int index) {
        if (!tabs.isEmpty()) {
            // An out-of-range index is clamped, not rejected. With 3 tabs, index 5 removes tab 2
            // and index -1 removes tab 0. Nothing happens when the list is empty.
            if (index < 0) {
                index = 0;
            }
            if (index >= tabs.size()) {
                index = tabs.size() - 1;
            }
            tabs.remove(index);
            tabStrip.removeTabs(index, 1);

            notifyDataSetChanged();
        }
    }

    public void clearTabs() {
        if (!tabs.isEmpty()) {
            tabStrip.removeAllTabs();
            tabs.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager discard every current page on notify. After a removal, the
        // pages are rebuilt from the shifted tab list instead of keeping fragments at their old
        // positions.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        TabInfo info = tabs.get(position);
        // Creates a new fragment of the tab's class with its args on each call; this adapter
        // caches no fragment instances.
        return Fragment.instantiate(context, info.clss.getName(), info.args);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).title;
    }
}
