/*
 * Tests the paged news list opened from the home page: the first page and banners, load more
 * through the footer, pull to refresh, retry after a failed load, an error reply and an empty
 * channel. openSportsNews and list are also used by NewsDetailsActivityTest. Adapter counts
 * subtract 2 for the header and footer rows that AbPullListView adds. row adds the header count to
 * turn a news index into an adapter position.
 */
package com.cj.mobile.fitnessforall.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cj.mobile.fitnessforall.AppTestSupport;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.bean.NewsListBean;
import com.cj.mobile.fitnessforall.ui.empty.EmptyLayout;
import com.cj.mobile.fitnessforall.widget.pullview.AbPullListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.StubServer;

public class NewsListActivityTest extends AppTestSupport {

    /** The news list the home entry opens (运动资讯: 22 news, pages of 20). */
    static NewsListActivity openSportsNews() {
        // Goes through MainActivity so the list receives the same intent the home entry builds.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.lila_fragmenthome_spst).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(NewsListActivity.class, intent).setup().get();
    }

    static AbPullListView list(NewsListActivity activity) {
        return (AbPullListView) activity.findViewById(R.id.aplv_newslist_content);
    }

    private static NewsListBean row(AbPullListView list, int index) {
        return (NewsListBean) list.getAdapter().getItem(index + list.getHeaderViewsCount());
    }

    /**
     * Load more counts as offered while the footer's first child is visible; this is read from the
     * view, not from the adapter.
     */
    private static boolean canLoadMore(AbPullListView list) {
        return list.getFooterView().getChildAt(0).getVisibility() == View.VISIBLE;
    }

    @Test
    public void pagesToTheEndAndOpensTheNews() {
        NewsListActivity activity = openSportsNews();
        AbPullListView list = list(activity);
        // The list turns visible once the first reply is shown, so waiting on visibility waits for
        // the first page.
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        // The list page has its own banner view with two banners, separate from the home page's
        // three.
        assertEquals(2, bannerCount(activity.findViewById(R.id.absp_newslist_layout)));
        assertEquals(20, list.getAdapter().getCount() - 2);
        assertEquals(true, canLoadMore(list));

        // A tap on the footer requests page 2, which holds the last 2 of the 22 items, so load
        // more goes away afterwards.
        list.getFooterView().performClick();
        waitFor(() -> list.getAdapter().getCount() - 2 == 22);
        assertEquals("运动资讯第22期", row(list, 21).getTitle());
        assertEquals(false, canLoadMore(list));

        // Adapter position 2 is the second news row. It opens NewsDetailsActivity with newsid 5,
        // its title and its icon URL.
        list.performItemClick(null, 2, list.getAdapter().getItemId(2));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(5, intent.getIntExtra("newsid", 0));
        assertEquals("运动资讯第2期", intent.getStringExtra("title"));
        assertEquals(server.url() + "/files/news_teal.png", intent.getStringExtra("icon"));
    }

    @Test
    public void pullingDownReloadsTheFirstPage() {
        NewsListActivity activity = openSportsNews();
        AbPullListView list = list(activity);
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        list.getFooterView().performClick();
        waitFor(() -> list.getAdapter().getCount() - 2 == 22);

        // A down at y 10, a move to y 300 and an up there make a 290-pixel pull from the top,
        // enough to start a refresh. All three events share one timestamp.
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 300, 0));
        // The refresh replaces the 22 rows with the first page of 20 and turns load more back on.
        waitFor(() -> list.getAdapter().getCount() - 2 == 20);
        assertEquals(true, canLoadMore(list));
    }

    @Test
    public void retryAfterAFailedLoadMoreShowsTheFirstPageAgain() {
        NewsListActivity activity = openSportsNews();
        AbPullListView list = list(activity);
        EmptyLayout errorLayout = (EmptyLayout) activity.findViewById(R.id.error_layout);
        waitFor(() -> list.getVisibility() == View.VISIBLE);

        // After a failed load more and a tap on the error layout, the list holds the first page
        // again, not page 2 added on top of it.
        failLoadMoreAndTapTheError(list, errorLayout);
        waitFor(() -> errorLayout.getErrorState() == EmptyLayout.HIDE_LAYOUT && list.getAdapter().getCount() - 2 == 20);
        assertEquals("运动资讯第1期", row(list, 0).getTitle());
        assertEquals(true, canLoadMore(list));
    }

    @Test
    public void anErrorReplyShowsNoNewsAndTurnsThePullsOff() {
        // Every /api/news request now throws an ApiError, so the server answers with the error
        // code E_NEWS. The banners still arrive, so they do not depend on this route.
        server.route("/api/news", request -> {
            throw new StubServer.ApiError("E_NEWS", "资讯暂不可用");
        });
        NewsListActivity activity = openSportsNews();
        AbPullListView list = list(activity);
        EmptyLayout errorLayout = (EmptyLayout) activity.findViewById(R.id.error_layout);
        waitFor(() -> bannerCount(activity.findViewById(R.id.absp_newslist_layout)) == 2
                && errorLayout.getErrorState() == EmptyLayout.HIDE_LAYOUT);
        // No rows and no load more: the error reply leaves an empty list and the error layout
        // hidden.
        assertEquals(0, list.getAdapter().getCount() - 2);
        assertEquals(false, canLoadMore(list));
    }

    @Test
    public void aChannelWithoutNewsShowsAnEmptyListWithoutLoadMore() {
        // The first three stored news entries are removed, which leaves the channel behind
        // lila_fragmenthome_womo with no news.
        server.store.getAsJsonArray("news").remove(0);
        server.store.getAsJsonArray("news").remove(0);
        server.store.getAsJsonArray("news").remove(0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.lila_fragmenthome_womo).performClick();
        NewsListActivity activity = Robolectric.buildActivity(NewsListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        AbPullListView list = list(activity);
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getCount() - 2);
        // An empty first page turns load more off instead of offering a page that cannot exist.
        assertEquals(false, canLoadMore(list));
    }
}
