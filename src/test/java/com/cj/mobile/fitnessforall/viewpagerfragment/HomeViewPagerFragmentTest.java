/*
 * Drives the home page inside MainActivity through Robolectric: its news entries, the search
 * screen, and leaving the home page while a banner request is still pending. Most checks read the
 * intent a tap started instead of running the next screen. Search is opened as a real activity and
 * queried against the server's venue data.
 */
package com.cj.mobile.fitnessforall.viewpagerfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.cj.mobile.fitnessforall.AppTestSupport;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.bean.VenueList;
import com.cj.mobile.fitnessforall.ui.MainActivity;
import com.cj.mobile.fitnessforall.ui.NewsListActivity;
import com.cj.mobile.fitnessforall.ui.SearchActivity;
import com.cj.mobile.fitnessforall.ui.VenueDetailActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeViewPagerFragmentTest extends AppTestSupport {

    @Test
    public void newsEntriesOpenTheirLists() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each pair holds an entry's view id and the news type its intent must carry, and every
        // entry also passes column 1.
        int[][] entries = {{R.id.lila_fragmenthome_womo, 9}, {R.id.lila_fragmenthome_spst, 4},
                {R.id.lila_fragmenthome_reac, 3}, {R.id.lila_fragmenthome_figu, 10}};
        for (int[] entry : entries) {
            shadowOf(Looper.getMainLooper()).idle(); // ButterKnife drops a click that follows another at once
            activity.findViewById(entry[0]).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(NewsListActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(entry[1], intent.getIntExtra("type", 0));
            assertEquals(1, intent.getIntExtra("column", 0));
        }
    }

    @Test
    public void searchFindsVenuesByPartOfTheirNameAndOpensThem() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SearchActivity search = open(main, R.id.main_search_imvi);
        ListView list = search.findViewById(R.id.listview);

        // an empty keyword: a hint on the field, no request (the whole store would fill the list)
        click(search, R.id.btn_search);
        // An empty keyword puts an error on the field; runFor allows 300 ms for any request to
        // land, and the list must stay empty.
        assertNotNull(error(search, R.id.et_keyword));
        runFor(300);
        assertEquals(0, list.getAdapter().getCount());

        type(search, R.id.et_keyword, "全民");
        click(search, R.id.btn_search);
        // 全民 matches two venue names by part of the name, in the order asserted below.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("西城全民羽毛球馆", ((VenueList) list.getAdapter().getItem(0)).getVenuename());
        assertEquals("东城全民乒乓球室", ((VenueList) list.getAdapter().getItem(1)).getVenuename());

        // The tapped result passes its venue id, 19, to the detail screen.
        tapRow(list, 1);
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(VenueDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("19", detail.getStringExtra("venueid"));
    }

    @Test
    public void leftBeforeItsBannersTheHomePageCrashesNothing() {
        AtomicBoolean served = new AtomicBoolean();
        // Since compareAndSet only moves from false, served becomes true on the first type-0
        // banner request and then stays true; every request is answered with the banners rows of
        // its type.
        server.route("/api/banners", request -> {
            served.compareAndSet(false, "0".equals(request.get("type")));
            return server.rows("banners", "type", request.require("type"));
        });
        // A one-second delay keeps the home banners pending while the venue tab is opened. The
        // delay is cleared before the wait so the type-0 reply arrives, and runFor then gives its
        // handling time to run against the left page.
        server.delay = 1000;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_tab_venue);
        server.delay = 0;
        waitFor(served::get);
        runFor(500);
    }
}
