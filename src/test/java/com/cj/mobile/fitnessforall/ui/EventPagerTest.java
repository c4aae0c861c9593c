/*
 * Tests of the event management pager opened from the "me" page, with one tab of new events and
 * one of the user's own events. list asks the pager's adapter for the fragment of a tab and
 * returns its list, so both tabs can be checked without swiping. The first test changes the stub
 * data before the page opens, adding a signup of user 1 for event 201 and setting that event's
 * actstate to 3, and then expects four new events and two of the user's. Logged out, the user's
 * tab shows the server's login message in its error layout.
 */
package com.cj.mobile.fitnessforall.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cj.mobile.fitnessforall.AppTestSupport;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.base.BaseDetailFragment;
import com.cj.mobile.fitnessforall.ui.empty.EmptyLayout;
import com.google.gson.JsonObject;

import org.junit.Test;

/**
 * 活动管理 (EventPagerFragment) from the "me" page: new events and my events.
 */
public class EventPagerTest extends AppTestSupport {

    /**
     * instantiateItem yields the tab's fragment, and its list is read from the fragment's view,
     * which must already exist or getView returns null.
     */
    static ListView list(ContainerActivity events, int index) {
        ViewPager pager = (ViewPager) events.findViewById(R.id.pager);
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, index);
        return (ListView) page.getView().findViewById(R.id.listview);
    }

    @Test
    public void eventTabsListOpenMatchesAndMine() throws Exception {
        logIn("zhangsan", "123456");
        JsonObject signup = new JsonObject();
        signup.addProperty("actid", "201");
        signup.addProperty("uid", "1");
        server.table("activitySignups").add(signup);
        // find returns the stored row itself, so adding the property changes what the server later
        // serves.
        server.find("assocActivities", "actid", "201").addProperty("actstate", 3);

        ContainerActivity events = open(mePage(), R.id.main_me_events);
        ViewGroup tabs = (ViewGroup) events.findViewById(R.id.pager_tabstrip);
        assertEquals("新活动", text(tabs.getChildAt(0), R.id.tab_title));
        assertEquals("我的活动", text(tabs.getChildAt(1), R.id.tab_title));

        // New events: the matches not ended, latest first.
        ListView fresh = list(events, 0);
        // Four events in the new tab, newest first; row 0 is the event whose click below carries
        // id 103.
        waitFor(() -> fresh.getAdapter().getCount() == 4);
        assertEquals("夏季篮球邀请赛", text(row(fresh, 0), R.id.tv_event_title));
        assertEquals("进行中", text(row(fresh, 0), R.id.tv_event_state));
        assertEquals("进行中", text(row(fresh, 1), R.id.tv_event_state));
        assertEquals("报名中", text(row(fresh, 2), R.id.tv_event_state));
        // Clicking a row starts DetailActivity of TYPE_EVENT_DETAIL with that event's id.
        fresh.performItemClick(fresh.getAdapter().getView(0, null, fresh), 0, 0);
        Intent intent = shadowOf(events).getNextStartedActivity();
        assertEquals(DetailActivity.TYPE_EVENT_DETAIL, intent.getIntExtra(DetailActivity.DISPLAY_TYPE_KEY, -1));
        assertEquals("103", intent.getStringExtra(BaseDetailFragment.BUNDLE_KEY_ID));

        ListView mine = list(events, 1);
        // The second tab loads user 1's events separately, with two rows.
        waitFor(() -> mine.getAdapter().getCount() == 2);
        assertEquals("市民长跑比赛", text(row(mine, 0), R.id.tv_event_title));
    }

    @Test
    public void loggedOutMyEventsTellToLogIn() throws Exception {
        ContainerActivity events = open(mePage(), R.id.main_me_events);
        // The list sits two levels below the page root that also holds the error layout, so
        // getParent is taken twice.
        View page = (View) list(events, 1).getParent().getParent();
        EmptyLayout error = (EmptyLayout) page.findViewById(R.id.error_layout);
        waitFor(() -> error.getErrorState() == EmptyLayout.NETWORK_ERROR);
        // The EmptyLayout's second child is the text that carries the server's message.
        assertEquals("请先登录", ((TextView) error.getChildAt(1)).getText().toString());
    }
}
