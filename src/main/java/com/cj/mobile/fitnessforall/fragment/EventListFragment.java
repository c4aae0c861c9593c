/*
 * A paged list of events of one type, chosen by the eventlist_type argument. The base list
 * fragment drives it: loadData asks the server for the current page, parseListEntity turns the
 * response data into an EventList, and toListEntity casts a cached copy back; a tapped event opens
 * its detail page.
 */
package com.cj.mobile.fitnessforall.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cj.mobile.fitnessforall.AppContext;
import com.cj.mobile.fitnessforall.adapter.EventAdapter;
import com.cj.mobile.fitnessforall.api.remote.ApiClient;
import com.cj.mobile.fitnessforall.base.BaseListAdapter;
import com.cj.mobile.fitnessforall.base.BaseListFragment;
import com.cj.mobile.fitnessforall.bean.Event;
import com.cj.mobile.fitnessforall.bean.EventList;
import com.cj.mobile.fitnessforall.bean.ListEntity;
import com.cj.mobile.fitnessforall.ui.DetailActivity;
import com.cj.mobile.fitnessforall.util.AuthUtils;
import com.cj.mobile.fitnessforall.util.JsonUtil;

import java.io.Serializable;

/**
 * 活动列表：参数 "eventlist_type" 为 EventList 的类型（0 新活动，1 我报名的活动），点击打开活动详情
 */
public class EventListFragment extends BaseListFragment<Event> {
    private int type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getInt gives 0 when the argument bundle lacks eventlist_type.
        type = getArguments().getInt("eventlist_type");
    }

    @Override
    protected BaseListAdapter createAdapter() {
        return new EventAdapter();
    }

    @Override
    protected String getCacheKey() {
        // Includes type and user id, so type 1 for user 42 is cached as event_list_1_42 and
        // accounts never share a cache.
        return "event_list_" + type + "_" + AppContext.getInstance().getLoginUid();
    }

    @Override
    protected void loadData() {
        ApiClient.getEventList(type, mPageIndex, mHandler);
    }

    @Override
    protected ListEntity parseListEntity(Object data) throws Exception {
        // data is turned back into JSON text and parsed as an EventList.
        return JsonUtil.fromJsonClass(JsonUtil.toJson(data), EventList.class);
    }

    @Override
    protected ListEntity toListEntity(Serializable data) {
        return (EventList) data;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Event event = mAdapter.getItem(position);
        if (event != null) {
            AuthUtils.showDetail(getActivity(), DetailActivity.TYPE_EVENT_DETAIL, event.getActid(), DetailActivity.TYPE_EVENT_DETAIL);
        }
    }
}
