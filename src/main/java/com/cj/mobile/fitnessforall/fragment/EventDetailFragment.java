/*
 * Shows one event's server page, whose path is built from the event id by getDetailPath.
 */
package com.cj.mobile.fitnessforall.fragment;

import com.cj.mobile.fitnessforall.base.BaseDetailFragment;

/**
 * 活动详情（DetailActivity 中）：服务器的活动页面
 */
public class EventDetailFragment extends BaseDetailFragment {

    @Override
    protected String getDetailPath(String id) {
        return "/home/loadassocActive?actid=" + id;
    }
}
