/*
 * Drives the explore tab of MainActivity against the stub server. The first test waits for the
 * news list, counts the banners and news rows, and taps a news item to check the extras sent to
 * NewsDetailsActivity. The second seeds enough news for two pages. It makes a load-more fail,
 * recovers through the error view, and checks that the first page comes back and that paging works
 * again.
 */
package com.cj.mobile.fitnessforall.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.cj.mobile.fitnessforall.AppTestSupport;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.ui.MainActivity;
import com.cj.mobile.fitnessforall.ui.NewsDetailsActivity;
import com.cj.mobile.fitnessforall.ui.empty.EmptyLayout;
import com.cj.mobile.fitnessforall.widget.pullview.AbPullListView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ExploreFragmentTest extends AppTestSupport {

    @Test
    public void showsBannersAndNewsAndOpensANews() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.main_tab_explore).performClick();
        // The list is inflated only after the tab is opened, so the wait checks for null before
        // checking visibility.
        waitFor(() -> activity.findViewById(R.id.aplv_fragmentexplor_content) != null
                && activity.findViewById(R.id.aplv_fragmentexplor_content).getVisibility() == View.VISIBLE);
        AbPullListView list = (AbPullListView) activity.findViewById(R.id.aplv_fragmentexplor_content);
        assertEquals(3, bannerCount(activity.findViewById(R.id.absp_fragmentexplor_layout)));
        // The adapter count includes two rows that are not news, so 5 − 2 = 3 news items.
        assertEquals(3, list.getAdapter().getCount() - 2);

        list.performItemClick(null, 3, list.getAdapter().getItemId(3));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The tapped row is the news 33 item; its id, title and icon URL are passed as extras.
        assertEquals(33, intent.getIntExtra("newsid", 0));
        assertEquals("游泳馆夏季开放时间", intent.getStringExtra("title"));
        assertEquals(server.url() + "/files/news_red.png", intent.getStringExtra("icon"));
    }

    @Test
    public void aLoadMoreFailedAndRetriedShowsTheFirstPageAndLoadsMoreAgain() {
        // Twenty copies of news 33 with ids 100–119 are added to the three seeded items, giving 23
        // in all.
        for (int id = 100; id < 120; id++) {
            JsonObject news = server.find("news", "newsid", "33").deepCopy();
            news.addProperty("newsid", String.valueOf(id));
            server.table("news").add(news);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(activity, R.id.main_tab_explore);
        AbPullListView list = activity.findViewById(R.id.aplv_fragmentexplor_content);
        EmptyLayout state = activity.findViewById(R.id.error_layout);
        waitFor(() -> list.isShown());
        // The helper, not shown here, makes the next load-more fail and then taps the error view
        // to retry.
        failLoadMoreAndTapTheError(list, state);
        waitFor(() -> list.isShown());
        // After the retry, the list holds the first page again: 20 items plus the two extra rows,
        // not the earlier rows with a page added.
        assertEquals(20 + 2, list.getAdapter().getCount());
        list.getFooterView().performClick();
        // Load-more works again and brings in the remaining 3 items: 23 + 2.
        waitFor(() -> list.getAdapter().getCount() == 23 + 2);
    }
}
