/*
 * Tests of the join notice page shown before the join form: a WebView with the association's
 * introduction, an agreement checkbox that enables the apply button, and a join status loaded from
 * the server. openNotice waits until the EmptyLayout reaches HIDE_LAYOUT, meaning the status has
 * loaded, before any assertion. Apply starts the join form for a result; logged out it toasts and
 * starts the login page instead, and once a join row exists the button reads "申请成功" and stays
 * disabled after agreeing. A failed page load shows the error layout, and a tap on it loads the
 * page again.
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
import com.cj.mobile.fitnessforall.AppContext;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.ui.empty.EmptyLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class JoinNoticeAssociationActivityTest extends AppTestSupport {

    /** The join notice of association 1, with its join status loaded. */
    static JoinNoticeAssociationActivity openNotice() {
        // Association 1 and its name, which end up in the page title and in the form's extras.
        Intent intent = new Intent(AppContext.getInstance(), JoinNoticeAssociationActivity.class)
                .putExtra("associd", "1").putExtra("assocname", "济南市篮球协会");
        JoinNoticeAssociationActivity notice = Robolectric.buildActivity(JoinNoticeAssociationActivity.class, intent).setup().get();
        EmptyLayout status = notice.findViewById(R.id.error_layout);
        // HIDE_LAYOUT marks the status request as done; tests that log in or add a join row reopen
        // the page so the status is loaded again.
        waitFor(() -> status.getErrorState() == EmptyLayout.HIDE_LAYOUT);
        return notice;
    }

    @Test
    public void agreesToTheNoticeAndApplies() throws Exception {
        logIn("zhangsan", "123456");
        JoinNoticeAssociationActivity notice = openNotice();
        assertEquals("申请加入济南市篮球协会", text(notice, R.id.title_tevi));
        // The introduction URL carries type=1 and the association id.
        assertEquals(server.url() + "/home/viewIntro?type=1&associd=1",
                shadowOf((WebView) notice.findViewById(R.id.webview_assocjoinactivity_content)).getLastLoadedUrl());
        Button apply = notice.findViewById(R.id.btn_assocjoin_submit);
        // Apply stays disabled until the agreement checkbox is ticked.
        assertFalse(apply.isEnabled());

        click(notice, R.id.chk_assocjoinactivity_useclause);
        assertTrue(apply.isEnabled());
        click(apply);
        // The form is started for a result, so only getNextStartedActivityForResult shows it.
        Intent form = shadowOf(notice).getNextStartedActivityForResult().intent;
        assertEquals(JoinAssociationActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("1", form.getStringExtra("associd"));
        assertEquals("济南市篮球协会", form.getStringExtra("assocname"));
    }

    @Test
    public void asksForLoginAndShowsAnApplicationMade() throws Exception {
        JoinNoticeAssociationActivity notice = openNotice();
        click(notice, R.id.chk_assocjoinactivity_useclause);
        click(notice, R.id.btn_assocjoin_submit);
        // Logged out, apply toasts and starts LoginActivity for a result instead of the form.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(notice).getNextStartedActivityForResult().intent.getComponent().getClassName());

        logIn("zhangsan", "123456");
        // A stored join of user 1 for association 1 makes the reopened page show the application
        // as made.
        JsonObject join = new JsonObject();
        join.addProperty("associd", "1");
        join.addProperty("uid", "1");
        server.table("assocJoins").add(join);
        notice = openNotice();
        Button apply = notice.findViewById(R.id.btn_assocjoin_submit);
        assertEquals("申请成功", apply.getText().toString());
        click(notice, R.id.chk_assocjoinactivity_useclause);
        // Ticking the checkbox does not enable apply once an application exists.
        assertFalse(apply.isEnabled());
    }

    @Test
    public void aNoticeThatFailsToLoadShowsTheErrorAndATapLoadsItAgain() {
        JoinNoticeAssociationActivity notice = openNotice();
        // failPageLoad reports a load failure from the WebView, and the page answers by showing
        // the error layout.
        failPageLoad(notice.findViewById(R.id.webview_assocjoinactivity_content));
        EmptyLayout error = notice.findViewById(R.id.error_layout);
        assertEquals(View.VISIBLE, error.getVisibility());

        // Tapping the error loads the page again, and a successful load hides the layout.
        click(error);
        waitFor(() -> error.getErrorState() == EmptyLayout.HIDE_LAYOUT);
    }
}
