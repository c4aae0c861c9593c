/*
 * Reaches the first association's detail screen from the organization grid. Each entry row must
 * start its screen with associd "1". The three list entries pass the list kinds 0, 1 and 2. The
 * introduction screen is then built from its intent to check its title and web URL.
 */
package com.cj.mobile.fitnessforall.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import com.cj.mobile.fitnessforall.AppTestSupport;
import com.cj.mobile.fitnessforall.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AssociationDetailsActivityTest extends AppTestSupport {

    /** The detail screen of the first association, opened from the association list. */
    static AssociationDetailsActivity openFirst() throws Exception {
        // The grid fills asynchronously, so the test waits for all six associations before tapping
        // one.
        AssociationOrganizationActivity org = Robolectric.buildActivity(AssociationOrganizationActivity.class).setup().get();
        GridView grid = org.findViewById(R.id.frag_assocorganiz_content);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 6);
        tapRow(grid, 0);
        // next() builds the activity that the organization screen started.
        return next(org);
    }

    /**
     * Clicks the entry and asserts the target screen and the association id. It returns the intent
     * so callers can check more extras.
     */
    private static Intent entry(AssociationDetailsActivity detail, int id, Class<?> screen) {
        click(detail, id);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("associd"));
        return intent;
    }

    @Test
    public void showsBannerAndOpensEachEntry() throws Exception {
        AssociationDetailsActivity detail = openFirst();
        assertEquals("济南市篮球协会", text(detail, R.id.txvi_assocdetails_assoc));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.absp_assocdetails_layout).getVisibility());

        // Matches, activities and records open the same list screen and differ only by type 0, 1
        // and 2.
        assertEquals(0, entry(detail, R.id.rela_assocdetails_match, AssociationNewsListActivity.class).getIntExtra("type", -1));
        assertEquals(1, entry(detail, R.id.rela_assocdetails_activity, AssociationNewsListActivity.class).getIntExtra("type", -1));
        assertEquals(2, entry(detail, R.id.rela_assocdetails_remember, AssociationNewsListActivity.class).getIntExtra("type", -1));
        entry(detail, R.id.rela_assocdetails_member, AssociationMemberActivity.class);
        entry(detail, R.id.rela_assocdetails_join, JoinNoticeAssociationActivity.class);

        Intent introduce = entry(detail, R.id.rela_assocdetails_introduce, AssociationIntroduceActivity.class);
        AssociationIntroduceActivity intro = Robolectric.buildActivity(AssociationIntroduceActivity.class, introduce).setup().get();
        assertEquals("济南市篮球协会", text(intro, R.id.title_tevi));
        // The introduction loads with type 0 and the association id in the query.
        assertEquals(server.url() + "/home/viewIntro?type=0&associd=1",
                shadowOf((WebView) intro.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
