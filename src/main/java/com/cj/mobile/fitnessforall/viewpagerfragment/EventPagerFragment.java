/*
 * Builds a pager with two event-list tabs. Both tabs use EventListFragment and differ only in the
 * int type placed in their arguments, and their labels come in order from a string-array resource.
 */
package com.cj.mobile.fitnessforall.viewpagerfragment;

import android.os.Bundle;
import android.view.View;

import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.adapter.TabFragmentAdapter;
import com.cj.mobile.fitnessforall.base.BaseViewPagerFragment;
import com.cj.mobile.fitnessforall.bean.EventList;
import com.cj.mobile.fitnessforall.fragment.EventListFragment;

/**
 * 活动管理
 */
public class EventPagerFragment extends BaseViewPagerFragment {

    @Override
    protected int getTitleResId() {
        return R.string.event_manage;
    }

    /**
     * 添加标签
     */
    @Override
    protected void addTabs(TabFragmentAdapter adapter) {
        // The array needs at least two entries. Index 0 labels the first tab and index 1 the
        // second, and a shorter array throws ArrayIndexOutOfBoundsException here.
        final String[] events = getResources().getStringArray(R.array.events);

        adapter.addTab("new_event", events[0], EventListFragment.class,
                createArgs(EventList.EVENT_LIST_TYPE_NEW_EVENT));

        adapter.addTab("my_event", events[1], EventListFragment.class,
                createArgs(EventList.EVENT_LIST_TYPE_MY_EVENT));
    }

    private Bundle createArgs(int type) {
        Bundle bundle = new Bundle();
        // "eventlist_type" is the only argument set, so anything reading these arguments has to
        // use this same key.
        bundle.putInt("eventlist_type", type);
        return bundle;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void initViews(View view) {
    }
}
