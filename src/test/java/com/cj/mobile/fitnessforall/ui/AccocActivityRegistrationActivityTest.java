/*
 * Submits the match sign-up form reached from the detail page of match 101. It checks that a
 * logged-in submit stores one sign-up row with the form's values and returns RESULT_OK. It also
 * checks the refusals: no login, a missing name, and a match the server has closed meanwhile.
 */
package com.cj.mobile.fitnessforall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cj.mobile.fitnessforall.AppTestSupport;
import com.cj.mobile.fitnessforall.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AccocActivityRegistrationActivityTest extends AppTestSupport {

    /** The sign-up form of the open match 101, reached from its page. */
    static AccocActivityRegistrationActivity openForm() {
        // Index 0 of the three-row match list is match 101.
        AssocNewsDetailsActivity page = AssocNewsDetailsActivityTest.openActivity(0, 3, 0);
        click(page, R.id.btn_assocdetails_bm_submit);
        // The detail page starts the form for a result, so the form is built from that same intent
        // and carries the match.
        Intent intent = shadowOf(page).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(AccocActivityRegistrationActivity.class, intent).setup().get();
    }

    /**
     * Fills the three fields the tests vary: name, head count and mobile number.
     */
    static void fill(Activity form, String name, String count, String mobile) {
        type(form, R.id.edit_assocjoinactivity_xm, name);
        type(form, R.id.edit_assocjoinactivity_rs, count);
        type(form, R.id.edit_assocjoinactivity_mobile, mobile);
    }

    @Test
    public void signsUpForAnActivity() throws Exception {
        logIn("zhangsan", "123456");
        AccocActivityRegistrationActivity form = openForm();
        // The time field is already filled from the match's data.
        assertEquals("2026-05-10 09:00", text(form, R.id.edit_assocjoinactivity_sj));
        fill(form, "张三", "2", "13800000001");
        type(form, R.id.edit_assocjoinactivity_bz, "带一名队友");
        click(form, R.id.btn_assocactivity_submit);
        // The form finishes only after the server accepts the sign-up, so the wait covers the
        // network round trip.
        waitFor(form::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        // The assertion requires exactly one sign-up row for match 101. uid "1" is the logged-in
        // user.
        JsonObject signup = only(server.rows("activitySignups", "actid", "101"));
        assertEquals("1", signup.get("uid").getAsString());
        assertEquals(2, signup.get("count").getAsInt());
        assertEquals("带一名队友", signup.get("remark").getAsString());
    }

    @Test
    public void needsLoginFieldsAndAnOpenActivity() throws Exception {
        // Not logged in yet: the form refuses the submit and opens LoginActivity.
        AccocActivityRegistrationActivity form = openForm();
        fill(form, "张三", "2", "13800000001");
        click(form, R.id.btn_assocactivity_submit);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());

        logIn("zhangsan", "123456");
        form = openForm();
        // A blank name is caught on the form itself, shown as the field's error.
        fill(form, "", "2", "13800000001");
        click(form, R.id.btn_assocactivity_submit);
        assertEquals("请输入姓名", error(form, R.id.edit_assocjoinactivity_xm).toString());

        // Sign-up closed on the server meanwhile: its message shows and the form stays.
        server.find("assocActivities", "actid", "101").addProperty("actstate", 0);
        fill(form, "张三", "2", "13800000001");
        click(form, R.id.btn_assocactivity_submit);
        // The server's refusal arrives as a toast. The form stays open and nothing is stored.
        waitFor(() -> "该活动不在报名时间内".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        assertTrue(server.table("activitySignups").isEmpty());
    }
}
