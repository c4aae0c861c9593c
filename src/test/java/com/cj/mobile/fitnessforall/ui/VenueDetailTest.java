/*
 * Drives the venue detail screen through Robolectric against the test server. openVenue builds the
 * screen from an intent carrying a venue id, a catalogue id and a catalogue name. waitForDetail
 * holds until the detail has been applied, and the first test then reads the title, the week grid
 * and the comments. The second test follows navigation from the detail to BNDemoMainActivity and
 * on to BNDemoGuideActivity, building each started intent into the next activity, and checks the
 * route text and how back and a cancelled result close both screens.
 */
package com.cj.mobile.fitnessforall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cj.mobile.fitnessforall.AppTestSupport;
import com.cj.mobile.fitnessforall.AppContext;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.bean.VenueReserves;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * A venue's detail, and navigating to it.
 */
public class VenueDetailTest extends AppTestSupport {

    /**
     * setup() takes the activity through create, start and resume before it is returned.
     */
    static VenueDetailActivity openVenue(String venueId) {
        Intent intent = new Intent().putExtra("venueid", venueId).putExtra("catalogid", "1")
                .putExtra("catalogname", "羽毛球");
        return Robolectric.buildActivity(VenueDetailActivity.class, intent).setup().get();
    }

    /**
     * A non-empty address is the wait condition that marks the detail as shown; VenueListTest
     * reuses this wait.
     */
    static void waitForDetail(VenueDetailActivity activity) {
        TextView address = activity.findViewById(R.id.txvi_venuedetail_address);
        waitFor(() -> address.getText().length() > 0);
    }

    @Test
    public void venueDetailShowsItsWeekAndLatestComments() {
        VenueDetailActivity activity = openVenue("1");
        waitForDetail(activity);

        assertEquals("场馆详情", ((TextView) activity.findViewById(R.id.title_tevi)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.txvi_venuedetail_address)).getText().toString()
                .startsWith("地址：北京市"));
        GridView week = activity.findViewById(R.id.holi_venuedetail_horizontal);
        // The grid holds seven day entries, and item 0, today, carries five reservable times in
        // the served data.
        assertEquals(7, week.getAdapter().getCount());
        VenueReserves today = (VenueReserves) week.getAdapter().getItem(0);
        assertEquals(5, today.getTimes().size());
        ListView comments = activity.findViewById(R.id.lvfsv_venuedetail_comment);
        assertEquals(2, comments.getAdapter().getCount());
    }

    @Test
    public void navigationPlansTheRouteFromHereToTheVenue() {
        // The device position is stored as app properties, and the route start below echoes it
        // with four decimals, so 116.40 appears as 116.4000.
        AppContext.getInstance().setProperty("longitude", "116.40");
        AppContext.getInstance().setProperty("latitude", "39.90");
        // External storage is marked mounted before the screen is built, so navigation runs with
        // storage available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        VenueDetailActivity detail = openVenue("2");
        waitForDetail(detail);
        click(detail, R.id.btn_venuedetail_navigation);
        Intent navigate = shadowOf(detail).getNextStartedActivity();
        assertEquals(BNDemoMainActivity.class.getName(), navigate.getComponent().getClassName());

        BNDemoMainActivity planner = Robolectric.buildActivity(BNDemoMainActivity.class, navigate).setup().get();
        Intent guide = shadowOf(planner).getNextStartedActivity();
        assertEquals(BNDemoGuideActivity.class.getName(), guide.getComponent().getClassName());
        BNDemoGuideActivity guideScreen = Robolectric.buildActivity(BNDemoGuideActivity.class, guide).setup().get();
        String route = ((TextView) guideScreen.findViewById(R.id.txvi_bnguide_route)).getText().toString();
        // The destination longitude must be the one the detail screen put on its intent, so the
        // route runs from the device to the venue.
        assertTrue(route, route.startsWith("起点：经度116.4000，纬度39.9000\n终点：经度"
                + navigate.getStringExtra("longitude")));

        click(guideScreen, R.id.imgvi_back);
        assertTrue(guideScreen.isFinishing());
        // The guide's cancelled result is delivered to the planner by hand, and the planner is
        // expected to finish on it.
        shadowOf(planner).receiveResult(guide, Activity.RESULT_CANCELED, null);
        assertTrue(planner.isFinishing());
    }
}
