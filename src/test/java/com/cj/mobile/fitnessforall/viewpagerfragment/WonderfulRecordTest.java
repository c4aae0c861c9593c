/*
 * Drives the 精彩记录 video page, a fragment in ContainerActivity reached from the home grid, against
 * the server's videos and banners. openRecords builds MainActivity, taps the entry and builds the
 * started intent into a ContainerActivity. loaded waits for the first page and its refresh, and
 * adapterOf and titleAt read the grid. Tests cover paging by scrolling to the footer, per-page
 * caching, and pull-to-refresh through synthetic touch events. They also cover serving from cache
 * while the server is down, opening the player, leaving before the banners arrive, and a server
 * error shown only once.
 */
package com.cj.mobile.fitnessforall.viewpagerfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.TextView;

import com.cj.mobile.fitnessforall.AppTestSupport;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.adapter.WonderfulRecordAdapter;
import com.cj.mobile.fitnessforall.cache.CacheManager;
import com.cj.mobile.fitnessforall.ui.ContainerActivity;
import com.cj.mobile.fitnessforall.ui.MainActivity;
import com.cj.mobile.fitnessforall.ui.PlayVideoActivity;
import com.cj.mobile.fitnessforall.ui.empty.EmptyLayout;
import com.cj.mobile.fitnessforall.widget.topview.AbSlidingPlayView;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

public class WonderfulRecordTest extends AppTestSupport {

    /** The 精彩记录 page, opened from the home grid's 运动部落 entry. */
    private ContainerActivity openRecords() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Under Robolectric the tap only records the started intent, so it is taken and built into
        // the next screen by hand.
        main.findViewById(R.id.lila_fragmenthome_fitr).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
    }

    /** Opened, the page loads page 1 and, on its first resume, refreshes it: waits for both. */
    private static ContainerActivity loaded(ContainerActivity page) {
        // 21 is twenty videos plus the footer cell at position 20; a second page of five makes 26.
        waitFor(() -> adapterOf(page).getCount() == 21);
        // runFor(500) lets the refresh begun on the first resume finish, so later steps do not
        // race it.
        runFor(500);
        return page;
    }

    private static WonderfulRecordAdapter adapterOf(ContainerActivity page) {
        return (WonderfulRecordAdapter) ((GridView) page.findViewById(R.id.grvi_wonderul_layout)).getAdapter();
    }

    private static String titleAt(ContainerActivity page, int position) {
        GridView grid = page.findViewById(R.id.grvi_wonderul_layout);
        // Each call builds a new cell from the adapter instead of reading a grid child, so it also
        // works for positions off screen.
        View cell = grid.getAdapter().getView(position, null, grid);
        return ((TextView) cell.findViewById(R.id.txtvi_itemwonderfulrecord_title)).getText().toString();
    }

    /** A finger drags the grid down from its top. */
    private static void pullDown(ContainerActivity page) {
        View swipe = page.findViewById(R.id.swiperefreshlayout);
        // All events share down time t, and the drag at x=100 from y=10 to y=400 is long enough to
        // start a refresh, which the tests then wait on.
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 60, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 400, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    @Test
    public void showsBannersAndPagesOfVideosAndCachesEachPage() {
        ContainerActivity page = openRecords();
        assertEquals("精彩记录", ((TextView) page.findViewById(R.id.title_tevi)).getText().toString());
        WonderfulRecordAdapter adapter = adapterOf(page);
        waitFor(() -> adapter.getCount() == 21);
        assertEquals("晨跑打卡", titleAt(page, 0));
        AbSlidingPlayView banners = page.findViewById(R.id.absp_fragmentwonderfulrecord_layout);
        waitFor(() -> ((ViewPager) banners.getChildAt(0)).getAdapter() != null);
        assertEquals(2, ((ViewPager) banners.getChildAt(0)).getAdapter().getCount());

        // scrolled to the footer: the next page is added
        GridView grid = page.findViewById(R.id.grvi_wonderul_layout);
        // setSelection brings the footer cell into view, and the scroll listener is then called by
        // hand with SCROLL_STATE_IDLE because no real scroll ends here.
        grid.setSelection(20);
        waitFor(() -> grid.getLastVisiblePosition() == 20);
        WonderfulRecordViewPagerFragment records = (WonderfulRecordViewPagerFragment)
                page.getSupportFragmentManager().findFragmentById(R.id.container);
        records.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> adapter.getCount() == 26);
        assertEquals("舞龙舞狮", titleAt(page, 24));
        // Pages 1 and 2 are each cached, under keys ending _1 and _2.
        assertTrue(CacheManager.isCacheExists(page, "video list1_1"));
        assertTrue(CacheManager.isCacheExists(page, "video list1_2"));
    }

    @Test
    public void pullDownRefreshesAndTheCacheServesWhenTheServerIsDown() {
        ContainerActivity page = loaded(openRecords());

        // Removing the first video on the server makes 广场舞大赛 the first title once the pull-down
        // reloads.
        server.table("videos").remove(0);
        pullDown(page);
        waitFor(() -> "广场舞大赛".equals(titleAt(page, 0)));

        // With the server stopped, the refresh fails, the spinner stops, and the grid keeps the
        // data it already had.
        server.stop();
        pullDown(page);
        SwipeRefreshLayout swipe = page.findViewById(R.id.swiperefreshlayout);
        waitFor(() -> !swipe.isRefreshing());
        assertEquals("广场舞大赛", titleAt(page, 0));

        // A fresh page opened while the server is still down fills from the cached first page and
        // shows no error layout.
        ContainerActivity again = openRecords();
        waitFor(() -> adapterOf(again).getCount() == 21);
        assertEquals("广场舞大赛", titleAt(again, 0));
        assertEquals(View.GONE, again.findViewById(R.id.error_layout).getVisibility());
    }

    @Test
    public void aCellOpensThePlayerWithItsVideo() {
        ContainerActivity page = openRecords();
        waitFor(() -> adapterOf(page).getCount() == 21);
        GridView grid = page.findViewById(R.id.grvi_wonderul_layout);
        // Cell 0 is 晨跑打卡, and its player intent carries the video's full URL under the URL extra.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(server.url() + "/files/video_run.mp4", intent.getStringExtra("URL"));
    }

    @Test
    public void thePageLeftBeforeItsBannersCrashesNothing() {
        AtomicBoolean served = new AtomicBoolean();
        server.route("/api/banners", request -> {
            // served turns true on the first type-2 banner request and then stays true.
            served.compareAndSet(false, "2".equals(request.get("type")));
            return server.rows("banners", "type", request.require("type"));
        });
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The delay is set only after MainActivity is built, so the records page's requests are
        // the ones held; the page is paused, stopped and destroyed before the reply arrives.
        server.delay = 500;
        main.findViewById(R.id.lila_fragmenthome_fitr).performClick();
        Robolectric.buildActivity(ContainerActivity.class, shadowOf(main).getNextStartedActivity()).setup()
                .pause().stop().destroy();
        server.delay = 0;
        waitFor(served::get);
        runFor(500);
    }

    @Test
    public void aServerErrorIsShownOnceNotOnLaterLoads() {
        AtomicBoolean busy = new AtomicBoolean();
        server.route("/api/videos", request -> {
            // getAndSet(false) makes only the one request after busy.set(true) fail, and every
            // other request gets a normal twenty-item page under videolist.
            if (busy.getAndSet(false)) {
                throw new StubServer.ApiError("E_BUSY", "服务器忙，请稍后再试");
            }
            return server.pageOf(server.table("videos"), "videolist", request.getInt("pageno", 1), 20);
        });
        ContainerActivity page = loaded(openRecords());

        busy.set(true);
        pullDown(page);
        EmptyLayout error = page.findViewById(R.id.error_layout);
        // The failed refresh shows NODATA and toasts the server's message, and the toast count is
        // taken at this point.
        waitFor(() -> error.getErrorState() == EmptyLayout.NODATA);
        assertEquals("服务器忙，请稍后再试", ShadowToast.getTextOfLatestToast());
        int shown = ShadowToast.shownToastCount();

        // Tapping the error layout reloads page one, and the unchanged toast count shows the error
        // is not toasted again on the later load.
        error.performClick();
        waitFor(() -> adapterOf(page).getCount() == 21);
        assertEquals(shown, ShadowToast.shownToastCount());
    }
}
