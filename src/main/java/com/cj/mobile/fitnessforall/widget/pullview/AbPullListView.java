/*
 * A ListView with a header row that grows as the user drags down from the top, and a footer row
 * that starts a load. onTouchEvent resizes the header from finger movement; on release it either
 * starts a refresh or collapses the header. Reaching the last row when scrolling stops, or tapping
 * the footer, goes through startLoadMore. The refreshing and loadingMore flags block repeated
 * callbacks until the owner calls stopRefresh or stopLoadMore.
 */
package com.cj.mobile.fitnessforall.widget.pullview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cj.mobile.fitnessforall.R;

/**
 * 可下拉刷新、上拉到底（或点击表尾）加载更多的列表。表头占第0行，表头表尾都不是可点的列表项。
 */
public class AbPullListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /** 表头或表尾的一行：转圈的进度条和一行提示，内容高度可变 */
    public static class StateBar extends LinearLayout {
        /**
         * The pull sets this view's layout height. It starts at 0 below, so a fresh header takes
         * no space.
         */
        final LinearLayout content;
        final ProgressBar progress;
        final TextView text;

        StateBar(Context context) {
            super(context);
            content = new LinearLayout(context);
            content.setGravity(Gravity.CENTER);
            progress = new ProgressBar(context);
            int size = getResources().getDimensionPixelSize(R.dimen.pull_progress_size);
            content.addView(progress, new LayoutParams(size, size));
            text = new TextView(context);
            text.setPadding(size / 2, 0, 0, 0);
            content.addView(text);
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        }

        void show(int textRes, boolean busy) {
            text.setText(textRes);
            progress.setVisibility(busy ? VISIBLE : GONE);
        }

        void setContentHeight(int height) {
            content.getLayoutParams().height = height;
            content.requestLayout();
        }

        int getContentHeight() {
            return content.getLayoutParams().height;
        }
    }

    public static class HeaderView extends StateBar {
        HeaderView(Context context) {
            super(context);
        }

        public void setHeaderProgressBarDrawable(Drawable drawable) {
            progress.setIndeterminateDrawable(drawable);
        }
    }

    public static class FooterView extends StateBar {
        FooterView(Context context) {
            super(context);
        }

        public void setFooterProgressBarDrawable(Drawable drawable) {
            progress.setIndeterminateDrawable(drawable);
        }
    }

    private final HeaderView headerView;
    private final FooterView footerView;
    /** 下拉到这个高度松手即刷新 */
    private final int barHeight;
    private OnListViewListener listener;
    private boolean refreshEnabled = true;
    private boolean loadEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    /**
     * Screen y of the previous touch event; each move adds only the distance since then.
     */
    private float lastY;

    public AbPullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = getResources().getDimensionPixelSize(R.dimen.pull_bar_height);
        headerView = new HeaderView(context);
        addHeaderView(headerView, null, false);
        footerView = new FooterView(context);
        // The footer keeps a fixed height of barHeight; only the header's height changes.
        footerView.setContentHeight(barHeight);
        footerView.show(R.string.pull_load_more, false);
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // Added as a non-selectable row, so the footer's own click listener handles taps rather
        // than the list's item click.
        addFooterView(footerView, null, false);
        setOnScrollListener(this);
    }

    public HeaderView getHeaderView() {
        return headerView;
    }

    public FooterView getFooterView() {
        return footerView;
    }

    public void setAbOnListViewListener(OnListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        refreshEnabled = enable;
    }

    /** 关闭时表尾不显示 */
    public void setPullLoadEnable(boolean enable) {
        loadEnabled = enable;
        // Only the inner content is hidden. A tap on the footer still reaches startLoadMore, which
        // returns at once while loadEnabled is false.
        footerView.content.setVisibility(enable ? VISIBLE : GONE);
    }

    public void stopRefresh() {
        refreshing = false;
        headerView.setContentHeight(0);
    }

    public void stopLoadMore() {
        loadingMore = false;
        footerView.show(R.string.pull_load_more, false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                int height = headerView.getContentHeight();
                // A pull starts only with a downward move at the top. Once the header is open, an
                // upward move shrinks it too. While refreshing, moves go to the list as usual.
                if (refreshEnabled && !refreshing && isAtTop() && (height > 0 || dy > 0)) {
                    // The header grows by half the finger's distance: with barHeight 60 px, 120 px
                    // of drag brings up the release text. Math.max keeps the height from going
                    // negative when the header is pushed back up.
                    height = Math.max(0, height + (int) (dy / 2));
                    headerView.setContentHeight(height);
                    headerView.show(height >= barHeight ? R.string.pull_release : R.string.pull_down, false);
                    // Consuming the move keeps the list from scrolling while the header is
                    // resized.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!refreshing && headerView.getContentHeight() > 0) {
                    // A release past barHeight with a listener set starts a refresh and holds the
                    // header at exactly barHeight. A shorter pull, or no listener, collapses the
                    // header.
                    if (refreshEnabled && headerView.getContentHeight() >= barHeight && listener != null) {
                        refreshing = true;
                        headerView.setContentHeight(barHeight);
                        headerView.show(R.string.pull_refreshing, true);
                        listener.onRefresh();
                    } else {
                        headerView.setContentHeight(0);
                    }
                }
                break;
        }
        // The list's own handling still runs for down, up and unconsumed move events, so scrolling
        // and item clicks keep working.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer rows, so this fires when the footer row is
        // visible as scrolling stops.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /** 第一行完整可见（表头高度为0时可能不算可见行） */
    private boolean isAtTop() {
        // An empty list counts as at the top. Otherwise the first visible position must be within
        // the header rows, and the first child's top must not be above the list's top edge.
        return getChildCount() == 0
                || getFirstVisiblePosition() <= getHeaderViewsCount() && getChildAt(0).getTop() >= 0;
    }

    private void startLoadMore() {
        if (loadEnabled && !loadingMore && listener != null) {
            // The flag is set before the callback, so any repeated trigger is ignored until
            // stopLoadMore.
            loadingMore = true;
            footerView.show(R.string.pull_loading, true);
            listener.onLoadMore();
        }
    }
}
