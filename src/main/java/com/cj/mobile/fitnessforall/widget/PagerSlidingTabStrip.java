/*
 * Lays out tab views in a horizontal row bound to one ViewPager. A tap on a tab moves the pager to
 * that tab's index. The strip is the pager's only page-change listener: it marks the selected tab
 * and forwards onPageSelected to an optional second listener. setViewPager must run before addTab,
 * because addTab reads the pager's current item.
 */
package com.cj.mobile.fitnessforall.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * ViewPager 的标签栏：标签等宽排列，点击标签翻到对应页，当前页的标签为选中状态
 */
public class PagerSlidingTabStrip extends LinearLayout implements ViewPager.OnPageChangeListener {
    private ViewPager pager;
    private ViewPager.OnPageChangeListener listener;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // This replaces any listener already on the pager. Only onPageSelected is passed on to the
        // second listener; scroll callbacks are not.
        pager.setOnPageChangeListener(this);
    }

    /** 翻页时另外通知的监听者（ViewPager 只有一个监听者，由标签栏转发） */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void addTab(final View tab) {
        // Zero width with weight 1 gives every tab an equal share of the strip's width.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is looked up at tap time, so after removeTabs a tab moves the pager to
                // its new position.
                pager.setCurrentItem(indexOfChild(tab));
            }
        });
        tab.setSelected(indexOfChild(tab) == pager.getCurrentItem());
    }

    public void removeTabs(int start, int count) {
        removeViews(start, count);
    }

    public void removeAllTabs() {
        removeAllViews();
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
