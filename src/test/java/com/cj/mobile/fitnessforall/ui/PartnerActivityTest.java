/*
 * Tests the partner page reached from the home entry. The page has a sliding picture view filled
 * from the server's partner pictures and a grid of partners whose cells open their link in a
 * browser intent. open() builds MainActivity, clicks the entry, builds the started PartnerActivity
 * from that intent and waits until its EmptyLayout leaves the loading state. Every test therefore
 * starts after the first request has ended, whether it succeeded or failed.
 */
package com.cj.mobile.fitnessforall.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.cj.mobile.fitnessforall.AppContext;
import com.cj.mobile.fitnessforall.AppTestSupport;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.ui.empty.EmptyLayout;
import com.cj.mobile.fitnessforall.widget.topview.AbSlidingPlayView;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PartnerActivityTest extends AppTestSupport {

    /** The page the home entry 全民乐动 opens. */
    private static PartnerActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.lila_fragmenthome_fulo).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Confirms the home entry really targets PartnerActivity before the test builds that
        // activity from the same intent.
        assertEquals(PartnerActivity.class.getName(), intent.getComponent().getClassName());
        PartnerActivity activity = Robolectric.buildActivity(PartnerActivity.class, intent).setup().get();
        EmptyLayout state = (EmptyLayout) activity.findViewById(R.id.error_layout);
        // Any state other than NETWORK_LOADING counts as done, which lets the failure test reuse
        // this helper.
        waitFor(() -> state.getErrorState() != EmptyLayout.NETWORK_LOADING);
        return activity;
    }

    @Test
    public void showsVenuePicturesAndPartnersAndOpensAPartner() {
        PartnerActivity activity = open();
        AbSlidingPlayView pictures = (AbSlidingPlayView) activity.findViewById(R.id.absp_partnerlayout);
        // The sliding view keeps its ViewPager as its first child; the two pages match the
        // server's two stored pictures.
        assertEquals(2, ((ViewPager) pictures.getChildAt(0)).getAdapter().getCount());
        GridView grid = (GridView) activity.findViewById(R.id.frag_partner_list);
        assertEquals(3, grid.getAdapter().getCount());

        // The cell at position 1 is built straight from the adapter, and it is a plain TextView
        // holding the partner's name.
        TextView second = (TextView) grid.getAdapter().getView(1, null, grid);
        assertEquals("全民健身中心", second.getText().toString());
        second.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // A cell click fires ACTION_VIEW with the partner's link as its data and does not open a
        // page inside the app.
        assertEquals("http://www.example.com/center", opened.getDataString());
    }

    @Test
    public void partnersShowWithoutVenuePictures() {
        // Replacing the stored picture table with an empty array makes the server send no
        // pictures; the sliding view is then hidden while the grid still shows.
        server.store.add("partnerpics", new JsonArray());
        PartnerActivity activity = open();
        assertEquals(View.GONE, activity.findViewById(R.id.absp_partnerlayout).getVisibility());
        GridView grid = (GridView) activity.findViewById(R.id.frag_partner_list);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(3, grid.getAdapter().getCount());
    }

    @Test
    public void aFailedRequestLeavesTheErrorShownAndATapLoadsAgain() {
        // Pointing api.host at the /down path of the test server makes the first load fail, which
        // leaves NETWORK_ERROR shown.
        AppContext.getInstance().setProperty("api.host", server.url() + "/down");
        PartnerActivity activity = open();
        EmptyLayout state = (EmptyLayout) activity.findViewById(R.id.error_layout);
        assertEquals(EmptyLayout.NETWORK_ERROR, state.getErrorState());
        assertEquals(View.VISIBLE, state.getVisibility());

        // The host is restored before the tap, so the reload started by clicking the error layout
        // succeeds and the layout hides.
        AppContext.getInstance().setProperty("api.host", server.url());
        click(state);
        waitFor(() -> state.getErrorState() == EmptyLayout.HIDE_LAYOUT);
        assertEquals(3, ((GridView) activity.findViewById(R.id.frag_partner_list)).getAdapter().getCount());
    }
}
