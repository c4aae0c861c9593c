/*
 * Opens association activity detail pages through the association list and checks what each shows.
 * A match page loads its URL and opens the sign-up form for a result with the activity attached.
 * Ended or started matches disable the button, and news pages hide it. A failed page load shows
 * the error view, and tapping it starts loading again.
 */
package com.cj.mobile.fitnessforall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.cj.mobile.fitnessforall.AppTestSupport;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.bean.AssociationNewsListResult;
import com.cj.mobile.fitnessforall.ui.empty.EmptyLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AssocNewsDetailsActivityTest extends AppTestSupport {

    /** The page of the activity at the index of the list of the kind. */
    static AssocNewsDetailsActivity openActivity(int type, int rows, int index) {
        // Loads the list of that kind with the expected row count, then taps the row. The started
        // intent builds the detail page.
        AssociationNewsListActivity list = AssociationNewsListActivityTest.openList(type, rows);
        Intent intent = AssociationNewsListActivityTest.tapActivity(list, index);
        return Robolectric.buildActivity(AssocNewsDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void showsActivityPageAndOpensSignUp() {
        AssocNewsDetailsActivity page = openActivity(0, 3, 0);
        assertEquals("赛事详情", text(page, R.id.title_tevi));
        // The web view loads the match's page by its actid.
        assertEquals(server.url() + "/home/loadassocActive?actid=101",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        Button signUp = page.findViewById(R.id.btn_assocdetails_bm_submit);
        assertEquals("我要报名", signUp.getText().toString());

        click(signUp);
        Intent form = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(AccocActivityRegistrationActivity.class.getName(), form.getComponent().getClassName());
        // The form receives the whole activity as a serializable extra, not just its id.
        assertEquals("101", ((AssociationNewsListResult.activeBean) form.getSerializableExtra("act")).getActid());
    }

    @Test
    public void signUpOnlyWhileOpenAndOnlyForMatches() {
        // In the three-row match list, row 1 has ended and row 2 has already started. Both buttons
        // show why and are disabled.
        Button ended = openActivity(0, 3, 1).findViewById(R.id.btn_assocdetails_bm_submit);
        assertEquals("活动已结束", ended.getText().toString());
        assertFalse(ended.isEnabled());
        Button started = openActivity(0, 3, 2).findViewById(R.id.btn_assocdetails_bm_submit);
        assertEquals("活动已开始，停止报名", started.getText().toString());
        assertFalse(started.isEnabled());
        // Kind 1 (news) never offers sign-up: the button is gone.
        assertTrue(View.GONE == openActivity(1, 2, 0).findViewById(R.id.btn_assocdetails_bm_submit).getVisibility());
    }

    @Test
    public void aPageThatFailsToLoadShowsTheErrorAndATapLoadsItAgain() {
        AssocNewsDetailsActivity page = openActivity(1, 2, 0);
        // The helper, not shown here, makes the web view report a load failure.
        failPageLoad(page.findViewById(R.id.webView));
        EmptyLayout error = page.findViewById(R.id.error_layout);
        assertEquals(View.VISIBLE, error.getVisibility());

        click(error);
        // A tap on the error view puts it back into the loading state.
        assertEquals(EmptyLayout.NETWORK_LOADING, error.getErrorState());
    }
}
