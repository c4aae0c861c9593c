/*
 * Builds a titled page with a tab strip over a ViewPager. The title comes from getTitleResId, and
 * the back arrow finishes the activity. addTabs receives a TabFragmentAdapter already tied to the
 * strip and the pager. After the tabs are added, the initViews and loadData hooks run in that
 * order, and then the view is returned.
 */
package com.cj.mobile.fitnessforall.base;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.adapter.TabFragmentAdapter;
import com.cj.mobile.fitnessforall.widget.PagerSlidingTabStrip;

/**
 * 带标签栏的翻页Fragment：标题栏（getTitleResId()，返回键关闭页面）、标签栏和 ViewPager，
 * 子类在 addTabs 中添加各页。各页放在所在Activity的 FragmentManager 中（support-v4 r7 没有子FragmentManager）
 */
public abstract class BaseViewPagerFragment extends BaseFragment {
    protected PagerSlidingTabStrip mTabStrip;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_viewpage_fragment, container, false);
        ((TextView) view.findViewById(R.id.title_tevi)).setText(getTitleResId());
        view.findViewById(R.id.imgvi_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        mTabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.pager_tabstrip);
        ViewPager pager = (ViewPager) view.findViewById(R.id.pager);
        // Tabs are added before initViews and loadData, so both hooks see a populated pager.
        addTabs(new TabFragmentAdapter(getFragmentManager(), mTabStrip, pager));
        initViews(view);
        loadData();
        return view;
    }

    /** 页面标题 */
    protected abstract int getTitleResId();

    protected abstract void addTabs(TabFragmentAdapter adapter);
}
