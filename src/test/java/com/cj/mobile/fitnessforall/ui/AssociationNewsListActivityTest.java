/*
 * Loads association 1's activity lists of each kind and checks their rows, taps and paging. Other
 * tests also use its helpers to reach detail pages. Tapping a row starts the detail for a result,
 * and a RESULT_OK coming back reloads the list from page 1. A server error shows the error view
 * until a tap after restarting the server loads the rows.
 */
package com.cj.mobile.fitnessforall.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cj.mobile.fitnessforall.AppTestSupport;
import com.cj.mobile.fitnessforall.AppContext;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.bean.AssociationNewsListResult;
import com.cj.mobile.fitnessforall.ui.empty.EmptyLayout;
import com.cj.mobile.fitnessforall.widget.pullview.AbPullListView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.StubServer;

public class AssociationNewsListActivityTest extends AppTestSupport {

    /** The list of one kind (0 matches, 1 news, 2 records) of association 1, loaded. */
    static AssociationNewsListActivity openList(int type, int rows) {
        Intent intent = new Intent(AppContext.getInstance(), AssociationNewsListActivity.class)
                .putExtra("associd", "1").putExtra("assocname", "济南市篮球协会").putExtra("type", type);
        AssociationNewsListActivity list = Robolectric.buildActivity(AssociationNewsListActivity.class, intent).setup().get();
        waitFor(() -> count(list) == rows);
        return list;
    }

    static AbPullListView listView(Activity list) {
        return list.findViewById(R.id.aplv_newslist_content);
    }

    /**
     * Returns -1 while the list is hidden, such as during loading or an error, so waits cannot
     * match early. Otherwise it counts the rows without the header and footer.
     */
    static int count(Activity list) {
        AbPullListView view = listView(list);
        return view.getVisibility() == View.VISIBLE ? view.getCount() - view.getHeaderViewsCount() - view.getFooterViewsCount() : -1;
    }

    /** Taps the activity row at the index (the list has a header above the rows). */
    static Intent tapActivity(AssociationNewsListActivity list, int index) {
        // index + 1 skips the list's header. The detail is started for a result, so the intent is
        // read from that record.
        tapRow(listView(list), index + 1);
        return shadowOf(list).getNextStartedActivityForResult().intent;
    }

    @Test
    public void listsMatchesWithStateAndOpensOne() {
        AssociationNewsListActivity list = openList(0, 3);
        assertEquals("赛事", text(list, R.id.title_tevi));
        AbPullListView view = listView(list);
        // Position 1 is the first data row, after the header.
        View row = view.getAdapter().getView(1, null, view);
        assertEquals("春季篮球联赛", ((TextView) row.findViewById(R.id.txvi_itemvenues_title)).getText().toString());
        assertEquals("报名中", ((TextView) row.findViewById(R.id.txvi_itemvenues_distance)).getText().toString());

        Intent detail = tapActivity(list, 0);
        assertEquals(AssocNewsDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", ((AssociationNewsListResult.activeBean) detail.getSerializableExtra("act")).getActid());
        assertEquals("赛事详情", detail.getStringExtra("title"));
        assertEquals(0, detail.getIntExtra("type", -1));
    }

    @Test
    public void loadsMoreAndReloadsFromTheFirstPageAfterSignUp() {
        // Twenty-two copies of activity 106, with ids 300–321, give the records list more than one
        // page.
        for (int i = 0; i < 22; i++) {
            JsonObject row = server.find("assocActivities", "actid", "106").deepCopy();
            row.addProperty("actid", String.valueOf(300 + i));
            server.table("assocActivities").add(row);
        }
        // The first page shows 20 rows. Load-more then brings the count to 23: the 22 copies plus
        // the seeded record.
        AssociationNewsListActivity list = openList(2, 20);
        assertEquals("记事", text(list, R.id.title_tevi));
        click(listView(list).getFooterView());
        waitFor(() -> count(list) == 23);

        // A sign-up from an opened activity reloads the list: page 1 again, not page 2 appended.
        Intent detail = tapActivity(list, 22);
        // Feeds back the detail's RESULT_OK as a sign-up would.
        shadowOf(list).receiveResult(detail, Activity.RESULT_OK, null);
        // The count drops back to 20, which shows the list was reloaded from page 1 rather than
        // appended to.
        waitFor(() -> count(list) == 20);
    }

    @Test
    public void aServerErrorShowsTheErrorAndATapLoadsAgain() throws Exception {
        server.route("/api/assocActivities", request -> {
            // Every request for the list now fails with a server error.
            throw new StubServer.ApiError("E_BUSY", "服务器忙");
        });
        Intent intent = new Intent(AppContext.getInstance(), AssociationNewsListActivity.class)
                .putExtra("associd", "1").putExtra("type", 0);
        AssociationNewsListActivity list = Robolectric.buildActivity(AssociationNewsListActivity.class, intent).setup().get();
        EmptyLayout error = list.findViewById(R.id.error_layout);
        // Waits for loading to end, then requires the error state rather than an empty list.
        waitFor(() -> error.getErrorState() != EmptyLayout.NETWORK_LOADING);
        assertEquals(EmptyLayout.NETWORK_ERROR, error.getErrorState());

        // Restarting the server drops the failing route, so the retry after the tap gets the three
        // seeded matches.
        server.stop();
        startServer();
        click(error);
        waitFor(() -> count(list) == 3);
    }
}
