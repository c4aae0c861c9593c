/*
 * Shows one software page from the server, its path built from the id.
 */
package com.cj.mobile.fitnessforall.fragment;

import com.cj.mobile.fitnessforall.base.BaseDetailFragment;

/**
 * 软件详情（DetailActivity 中）：服务器的软件页面
 */
public class SoftwareFragment extends BaseDetailFragment {

    @Override
    protected String getDetailPath(String id) {
        return "/home/software?id=" + id;
    }
}
