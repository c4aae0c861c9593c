/*
 * Covers finding a venue through Robolectric against the test server: the venue home under
 * MainActivity, VenueListActivity on its own, and the same list inside the main venue tab. Tests
 * load a page, page further through the list's footer, and switch catalogue or sort through the
 * popup that choose drives. They then check counts, order and the intent a tapped row starts.
 * Counts read through the pull list's HeaderViewListAdapter include two extra rows, so 20 + 2 is
 * one full page, while the wrapped VenueListAdapter counts venues only. km turns a row's distance
 * text into a number for the order checks.
 */
package com.cj.mobile.fitnessforall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cj.mobile.fitnessforall.AppTestSupport;
import com.cj.mobile.fitnessforall.AppContext;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.adapter.VenueListAdapter;
import com.cj.mobile.fitnessforall.bean.VenueList;
import com.cj.mobile.fitnessforall.ui.empty.EmptyLayout;
import com.cj.mobile.fitnessforall.widget.pullview.AbPullListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Finding a venue: the venue home (catalogues, hot venues) and the venue list (catalogue, sort, pages).
 */
public class VenueListTest extends AppTestSupport {

    @Test
    public void venueHomeShowsCataloguesAndHotVenuesAndOpensThem() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // open taps the home entry and returns the started activity; the banner count of two shows
        // the venue home's own data has arrived.
        VenueActivity activity = open(main, R.id.lila_fragmenthome_inve);
        waitFor(() -> bannerCount(activity.findViewById(R.id.absp_fragmentvenue_layout)) == 2);
        GridView catalogues = activity.findViewById(R.id.frag_column_list);
        ListView hot = activity.findViewById(R.id.livi_venuelayout_category);
        waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getCount() > 0);

        // There are six catalogue tiles and a first page of twenty hot venues.
        assertEquals(6, catalogues.getAdapter().getCount());
        assertEquals(20, hot.getAdapter().getCount());
        // 热门: the venue with a booking comes first
        assertEquals("1", ((VenueList) hot.getAdapter().getItem(0)).getVenueid());

        // Position 1 is the second catalogue, whose id is 2, so the list it opens is filtered by
        // that id.
        catalogues.performItemClick(null, 1, 1);
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(VenueListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("2", list.getStringExtra("catalogid"));

        hot.performItemClick(null, 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(VenueDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("venueid"));
    }

    @Test
    public void venueListFiltersSortsAndPages() {
        AppContext.getInstance().setProperty("longitude", "116.40");
        AppContext.getInstance().setProperty("latitude", "39.90");
        VenueListActivity activity = Robolectric.buildActivity(VenueListActivity.class).setup().get();
        AbPullListView list = activity.findViewById(R.id.aplv_fragmentvenuelist_content);
        VenueListAdapter venues = (VenueListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Twenty is one full page, and the footer click adds the four venues left, making 24.
        waitFor(() -> venues.getCount() == 20);

        list.getFooterView().performClick();
        waitFor(() -> venues.getCount() == 24);

        // 篮球 after a load-more: its venues replace the list
        choose(activity, R.id.lila_fragmentvenuelist_catalog, 2);
        // Picking 篮球 after a load-more restarts that catalogue at page one, so only its four
        // venues remain rather than 24 plus them; the loop checks every row's catalogue id.
        assertEquals(4, venues.getCount());
        assertEquals("篮球", ((TextView) activity.findViewById(R.id.txvi_fragmentvenuelist_catalog)).getText());
        for (VenueList venue : venues.getVenues()) {
            assertEquals("2", venue.getCatalogid());
        }

        // 距离最近
        choose(activity, R.id.lila_fragmentvenuelist_sort, 2);
        // Sorting by distance keeps the same four venues and orders them by km, checked pair by
        // pair from the position set above.
        assertEquals(4, venues.getCount());
        for (int i = 1; i < venues.getCount(); i++) {
            assertTrue(km(venues.getVenues().get(i - 1)) <= km(venues.getVenues().get(i)));
        }

        // List position 1 is the first venue row after the single leading row, so it must open
        // venues.get(0).
        list.performItemClick(null, 1, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(venues.getVenues().get(0).getVenueid(), detail.getStringExtra("venueid"));
    }

    @Test
    public void venueTabListsVenuesAndOpensOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_tab_venue);
        AbPullListView list = main.findViewById(R.id.aplv_fragmentvenuelist_content);
        // Here the wrapping adapter is counted, so 22 is one full page plus the two extra rows.
        waitFor(() -> list.getAdapter().getCount() == 20 + 2);

        // a load-more that fails, then a tap on the error page: the first page again
        EmptyLayout state = main.findViewById(R.id.error_layout);
        // After the failed load-more and the tap on the error layout, the checks below expect page
        // one again, not the pages loaded before.
        failLoadMoreAndTapTheError(list, state);
        waitFor(() -> list.isShown());
        assertEquals(20 + 2, list.getAdapter().getCount());
        // 篮球 after a load-more: its venues replace the list
        list.getFooterView().performClick();
        waitFor(() -> list.getAdapter().getCount() == 24 + 2);
        choose(main, R.id.lila_fragmentvenuelist_catalog, 2);
        assertEquals(4 + 2, list.getAdapter().getCount());

        // Position 3 of the wrapping adapter is a venue row, and its venue id must be the one
        // passed on.
        list.performItemClick(null, 3, 2);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(VenueDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(((VenueList) list.getAdapter().getItem(3)).getVenueid(), detail.getStringExtra("venueid"));
    }

    @Test
    public void distancesSortAndRouteRunFromTheDevicesPosition() throws Exception {
        // placeDevice sets the device position, and both the distance sort and the route start run
        // from it, which appears as 116.4000 and 39.9000 in the route text.
        placeDevice(116.40, 39.90);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_tab_venue);
        AbPullListView list = main.findViewById(R.id.aplv_fragmentvenuelist_content);
        VenueListAdapter venues = (VenueListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        waitFor(() -> venues.getCount() == 20);

        // 距离最近: 朝阳乒乓球馆, 0.01° east of here, first
        choose(main, R.id.lila_fragmentvenuelist_sort, 2);
        // At latitude 39.9, 0.01 degrees of longitude is roughly 0.85 km, which the row shows
        // rounded as 0.9km.
        assertEquals("17", venues.getVenues().get(0).getVenueid());
        assertTrue(text(row(list, 1), R.id.txvi_itemvenues_distance).endsWith("   0.9km"));
        for (int i = 1; i < venues.getCount(); i++) {
            assertTrue(km(venues.getVenues().get(i - 1)) <= km(venues.getVenues().get(i)));
        }

        // Tapping row 1 opens the nearest venue; next builds the detail screen from the intent it
        // started, and open does the same for the navigation button.
        tapRow(list, 1);
        VenueDetailActivity detail = next(main);
        VenueDetailTest.waitForDetail(detail);
        BNDemoMainActivity planner = open(detail, R.id.btn_venuedetail_navigation);
        assertTrue(text(next(planner), R.id.txvi_bnguide_route).startsWith("起点：经度116.4000，纬度39.9000"));
    }

    @Test
    public void listEndsAtItsLastPage() {
        // Catalogue 1 has only four venues, fewer than one page.
        VenueListActivity activity = Robolectric.buildActivity(VenueListActivity.class,
                new Intent().putExtra("catalogid", "1")).setup().get();
        AbPullListView list = activity.findViewById(R.id.aplv_fragmentvenuelist_content);
        EmptyLayout state = activity.findViewById(R.id.error_layout);
        waitFor(() -> list.getAdapter().getCount() > 2);

        // With the last page already loaded, a footer click shows no error state, and the list
        // stays at four venues plus two.
        list.getFooterView().performClick();
        assertEquals(EmptyLayout.HIDE_LAYOUT, state.getErrorState());
        assertEquals(4 + 2, list.getAdapter().getCount());
    }

    @Test
    public void retryAfterAFailedLoadMoreShowsThePageOneAgain() throws Exception {
        VenueListActivity activity = Robolectric.buildActivity(VenueListActivity.class).setup().get();
        AbPullListView list = activity.findViewById(R.id.aplv_fragmentvenuelist_content);
        EmptyLayout state = activity.findViewById(R.id.error_layout);
        waitFor(() -> list.getAdapter().getCount() == 20 + 2);

        // Stopping the server makes the load-more fail into NETWORK_ERROR, and restarting it
        // before the tap lets the retry succeed.
        server.stop();
        list.getFooterView().performClick();
        waitFor(() -> state.getErrorState() == EmptyLayout.NETWORK_ERROR);
        startServer();
        state.performClick();
        waitFor(() -> list.isShown() && state.getErrorState() == EmptyLayout.HIDE_LAYOUT);
        // The retry reloads page one with twenty rows, and paging continues from there to 24.
        assertEquals(20 + 2, list.getAdapter().getCount());
        list.getFooterView().performClick();
        waitFor(() -> list.getAdapter().getCount() == 24 + 2);
    }

    @Test
    public void preselectedCatalogueIsTheHighlightedRow() {
        VenueListActivity activity = Robolectric.buildActivity(VenueListActivity.class,
                new Intent().putExtra("catalogid", "2")).setup().get();
        TextView label = activity.findViewById(R.id.txvi_fragmentvenuelist_catalog);
        // The label reads 篮球 once the preselected catalogue id 2 has been applied.
        waitFor(() -> label.getText().toString().equals("篮球"));

        click(activity, R.id.lila_fragmentvenuelist_catalog);
        ListView rows = shadowOf(AppContext.getInstance()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.livi_catalogpoplayout_content);
        // Row 2, 篮球, must be drawn pressed as the highlight, and row 1 must not.
        TextView highlighted = (TextView) rows.getAdapter().getView(2, null, rows);
        assertEquals("篮球", highlighted.getText().toString());
        assertTrue(highlighted.isPressed());
        assertFalse(rows.getAdapter().getView(1, null, rows).isPressed());
    }

    /** Opens the popup of the bar, picks its row and waits for the list it loads. */
    private static void choose(Activity activity, int bar, int row) {
        // The catalogue and sort bars share one popup list id, found through the latest popup
        // window the app showed.
        click(activity, bar);
        ListView rows = shadowOf(AppContext.getInstance()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.livi_catalogpoplayout_content);
        rows.performItemClick(null, row, row);
        // Idling the main looper runs what the row click queued on the main thread before the wait
        // for the reload to hide the state layout.
        shadowOf(Looper.getMainLooper()).idle();
        EmptyLayout state = activity.findViewById(R.id.error_layout);
        waitFor(() -> state.getErrorState() == EmptyLayout.HIDE_LAYOUT);
    }

    private static double km(VenueList venue) {
        // Distance text has the form 0.9km; with km stripped the rest is parsed, so any other text
        // throws NumberFormatException.
        return Double.parseDouble(venue.getDistance().replace("km", ""));
    }
}
