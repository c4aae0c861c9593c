/*
 * Makes a GridView report the height of all its rows, so it does not scroll on its own.
 */
package com.cj.mobile.fitnessforall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 不滚动的GridView：按全部内容的高度显示，放在ScrollView中使用
 */
public class GridViewNotRolling extends GridView {

    public GridViewNotRolling(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A MeasureSpec keeps its size in 30 bits, so Integer.MAX_VALUE >> 2 is the largest size
        // it can carry. With AT_MOST, the grid measures every row and takes their full height.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
