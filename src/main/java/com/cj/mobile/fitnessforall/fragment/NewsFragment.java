/*
 * Shows one news page from the server, its path built from the news id.
 */
package com.cj.mobile.fitnessforall.fragment;

import com.cj.mobile.fitnessforall.base.BaseDetailFragment;

/**
 * 资讯详情（DetailActivity 中）：服务器的资讯页面
 */
public class NewsFragment extends BaseDetailFragment {

    @Override
    protected String getDetailPath(String id) {
        return "/home/readNews?newsid=" + id;
    }
}
