/*
 * Robolectric tests of the association list screen: narrowing the list by area and by association
 * type, opening one association, opening the registration form, and recovering from a failed load.
 * Results arrive asynchronously, so each step polls with waitFor until the grid reaches the
 * expected count before asserting. The second test reroutes the associations endpoint, then stops
 * and restarts the stub server, so the order of stop, tap and startServer decides which failure
 * the retry meets.
 */
package com.cj.mobile.fitnessforall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.cj.mobile.fitnessforall.AppTestSupport;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.ui.empty.EmptyLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.StubServer;

public class AssociationOrganizationActivityTest extends AppTestSupport {

    /**
     * Counts adapter rows only while the grid is VISIBLE, so a wait for 0 is met either by an
     * empty adapter or by a hidden grid; when visible the adapter must be non-null or this throws.
     */
    private static int shown(GridView grid) {
        return grid.getVisibility() == View.VISIBLE ? grid.getAdapter().getCount() : 0;
    }

    @Test
    public void filtersByAreaAndTypeAndOpensOne() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AssociationOrganizationActivity org = open(main, R.id.lila_fragmenthome_asor);
        GridView grid = org.findViewById(R.id.frag_assocorganiz_content);
        // The null check on the adapter comes first because shown dereferences it; 6 is the whole
        // unfiltered list.
        waitFor(() -> grid.getAdapter() != null && shown(grid) == 6);
        assertEquals(View.VISIBLE, org.findViewById(R.id.absp_assocorgan_layout).getVisibility());

        // Row 1 of the area selector narrows the grid from 6 to 2 and puts the area name on the
        // selector label.
        pick(org, R.id.lila_assocorganiz_select_sq_layout, 1);
        waitFor(() -> shown(grid) == 2);
        assertEquals("历下区", text(org, R.id.txvi_assocorganiz_select_sq_layout));
        // The type filter is applied on top of the area filter, and together they leave no match.
        pick(org, R.id.lila_assocorganiz_select_xh_layout, 2);
        waitFor(() -> shown(grid) == 0);
        assertEquals("田径", text(org, R.id.txvi_assocorganiz_select_xh_layout));

        // The area popup marks the chosen area (tag 370102, row 1); back to all areas.
        click(org, R.id.lila_assocorganiz_select_sq_layout);
        ListView areas = popupList();
        assertTrue(areas.getAdapter().getView(1, null, areas).isPressed());
        // Row 0 returns to all areas while the type filter stays, so exactly one association is
        // left.
        tapRow(areas, 0);
        waitFor(() -> shown(grid) == 1);

        // Tapping the only row starts the details page with its id, name and background image URL
        // under the stub server's base URL.
        tapRow(grid, 0);
        Intent detail = shadowOf(org).getNextStartedActivity();
        assertEquals(AssociationDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("associd"));
        assertEquals("市中区田径协会", detail.getStringExtra("assocname"));
        assertEquals(server.url() + "/files/assoc_bg.png", detail.getStringExtra("assoc"));

        // The add button starts the settlement form regardless of the current filters.
        click(org, R.id.btn_assoc_assocadd);
        assertEquals(AssociationSettledActivity.class.getName(),
                shadowOf(org).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedLoadStaysShownAndATapRetries() throws Exception {
        // Every associations request now fails with an API error, so the first load ends in
        // NETWORK_ERROR.
        server.route("/api/associations", request -> {
            throw new StubServer.ApiError("E_BUSY", "服务器忙");
        });
        AssociationOrganizationActivity org = Robolectric.buildActivity(AssociationOrganizationActivity.class).setup().get();
        EmptyLayout error = org.findViewById(R.id.error_layout);
        waitFor(() -> error.getErrorState() == EmptyLayout.NETWORK_ERROR);
        // Letting 200 ms more pass shows the error layout stays visible after the state change,
        // not only at that moment.
        runFor(200);
        assertEquals(View.VISIBLE, error.getVisibility());

        // Unreachable: the retry fails on the network and the error stays too.
        server.stop();
        click(error);
        waitFor(() -> error.getErrorState() == EmptyLayout.NETWORK_ERROR);
        runFor(200);
        assertEquals(View.VISIBLE, error.getVisibility());

        // The restarted server answers the list request normally, as the wait for 6 rows shows, so
        // this tap hides the error and fills the grid.
        startServer();
        click(error);
        GridView grid = org.findViewById(R.id.frag_assocorganiz_content);
        waitFor(() -> error.getVisibility() == View.GONE && shown(grid) == 6);
    }
}
