/*
 * Shows one question page from the server, its path built from the id.
 */
package com.cj.mobile.fitnessforall.fragment;

import com.cj.mobile.fitnessforall.base.BaseDetailFragment;

/**
 * 问答详情（DetailActivity 中）：服务器的问答页面
 */
public class QuestionFragment extends BaseDetailFragment {

    @Override
    protected String getDetailPath(String id) {
        return "/home/question?id=" + id;
    }
}
