/*
 * Makes a ListView measure all its rows at once, so that it takes its full content height inside a
 * scrolling parent.
 */
package com.cj.mobile.fitnessforall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 放在ScrollView中的ListView：展开显示全部条目
 */
public class ListViewForScrollView extends ListView {

    public ListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the largest size a MeasureSpec's 30-bit size field can hold, with AT_MOST, so every
        // row is measured and the heights are summed.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
