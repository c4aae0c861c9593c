/*
 * A FrameLayout holding a ViewPager as its first child and a row of page dots at the bottom. Pages
 * come either from an adapter passed to setAdapter, or from views passed to addView, which
 * collects them in pageViews under an internal adapter. Each change rebuilds the dots, and the
 * pager's page listener moves the selected dot. startPlay posts a runnable that turns one page
 * every PLAY_INTERVAL ms and reposts itself until the view is detached.
 */
package com.cj.mobile.fitnessforall.widget.topview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cj.mobile.fitnessforall.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播视图：ViewPager 翻页，底部一行圆点标出当前页；startPlay 后每隔几秒自动翻到下一页。
 * 页面由 BannerPlayAdapter.attachTo 提供，或用 addView(View) 逐个加入。
 */
public class AbSlidingPlayView extends FrameLayout {
    /**
     * Milliseconds between automatic page turns.
     */
    private static final long PLAY_INTERVAL = 3000;
    private final ViewPager pager;
    private final LinearLayout pageLine;
    private final List<View> pageViews = new ArrayList<View>();

    /** addView 加入的页面 */
    private final PagerAdapter viewsAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are their own keys: instantiateItem returns the very view it added.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    };

    private final Runnable playNext = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = pager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                // The modulo wraps the last page back to the first: with 4 pages, item 3 goes to
                // 0.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % adapter.getCount());
            }
            // Reposts even when there is nothing to turn, so the cycle keeps running until
            // removeCallbacks.
            postDelayed(this, PLAY_INTERVAL);
        }
    };

    public AbSlidingPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markPage(position);
            }
        });
        // super.addView is needed here because this class's addView(View) treats its argument as a
        // page.
        super.addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pageLine = new LinearLayout(context);
        int padding = getResources().getDimensionPixelSize(R.dimen.play_dot_margin);
        pageLine.setPadding(padding, padding, padding, padding);
        super.addView(pageLine, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    /** 页码圆点行的水平位置，如 Gravity.RIGHT */
    public void setPageLineHorizontalGravity(int gravity) {
        LayoutParams params = (LayoutParams) pageLine.getLayoutParams();
        params.gravity = Gravity.BOTTOM | gravity;
        pageLine.setLayoutParams(params);
    }

    public void setAdapter(PagerAdapter adapter) {
        pager.setAdapter(adapter);
        // The dots are rebuilt after the new adapter is in place, because makePageLine counts its
        // pages.
        makePageLine();
    }

    /** 加入一页 */
    @Override
    public void addView(View page) {
        pageViews.add(page);
        if (pager.getAdapter() != viewsAdapter) {
            // Switches back to the internal adapter if setAdapter had replaced it; pages added
            // earlier are still in pageViews.
            pager.setAdapter(viewsAdapter);
        }
        viewsAdapter.notifyDataSetChanged();
        makePageLine();
    }

    /** 开始自动轮播 */
    public void startPlay() {
        // Removing the callback first keeps repeated calls from running two cycles at once.
        removeCallbacks(playNext);
        postDelayed(playNext, PLAY_INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(playNext);
        super.onDetachedFromWindow();
    }

    private void makePageLine() {
        pageLine.removeAllViews();
        int count = pager.getAdapter().getCount();
        int size = getResources().getDimensionPixelSize(R.dimen.play_dot_size);
        int margin = getResources().getDimensionPixelSize(R.dimen.play_dot_margin);
        // With one page or none, no dots are added and the row stays empty.
        for (int i = 0; count > 1 && i < count; i++) {
            View dot = new View(getContext());
            dot.setBackgroundResource(R.drawable.play_dot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // Each dot gets a left margin; the row's padding uses the same dimension.
            params.leftMargin = margin;
            pageLine.addView(dot, params);
        }
        // Marks the pager's current item after the rebuild, since new dots start unselected.
        markPage(pager.getCurrentItem());
    }

    private void markPage(int position) {
        for (int i = 0; i < pageLine.getChildCount(); i++) {
            pageLine.getChildAt(i).setSelected(i == position);
        }
    }
}
