/*
 * Tests the user's own bookings list behind the me page's reserve entry and the evaluation reached
 * from it. The tests book through the venue page, read the list rows, cancel a booking with a long
 * press and confirm, and rate a booking through a ContainerActivity started for a result. They
 * then check the server's reserves and comments tables and the venue's latest comments. Two tests
 * go below the UI: one keeps a reply in flight while the evaluation screen is recreated, and one
 * calls ApiClient.cancelReserve directly to check the server's ownership check.
 */
package com.cj.mobile.fitnessforall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;

import com.cj.mobile.fitnessforall.AppTestSupport;
import com.cj.mobile.fitnessforall.AppContext;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.api.remote.ApiClient;
import com.cj.mobile.fitnessforall.bean.LatestComments;
import com.cj.mobile.fitnessforall.util.AuthUtils;
import com.google.gson.JsonObject;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.InputStream;
import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ReserveFragmentTest extends AppTestSupport {

    /** A booking made at the venue shows in my bookings; a long press and OK cancels it */
    @Test
    public void aBookingShowsInMyBookingsAndALongPressCancelsIt() throws Exception {
        logIn("venueadmin", "123456");
        VenueDetailActivity venue = VenueDetailTest.openVenue("1");
        VenueDetailTest.waitForDetail(venue);
        ReserveActivity form = open(venue, R.id.btn_venuedetail_submit);
        ReserveTest.pick(form, 2030, 5, 1, 9, 10);
        click(form, R.id.btn_reserve_submit);
        waitFor(form::isFinishing);
        // The new booking is stored as reserveid 6, read here for its date.
        JsonObject booked = server.find("reserves", "reserveid", "6");

        ListView list = listOf(open(mePage(), R.id.main_me_reserve));
        // There are two rows, with the new booking at row 0 above the one already there.
        waitFor(() -> rows(list) == 2);
        assertEquals("奥体羽毛球馆", text(row(list, 0), R.id.txvi_itemreserve_title));
        assertEquals("日期：" + booked.get("date").getAsString(), text(row(list, 0), R.id.txvi_itemreserve_date));
        // The time reads 9:0~10:0 because minutes are shown without zero padding, the same form
        // the server stores.
        assertEquals("时段：9:0~10:0", text(row(list, 0), R.id.txvi_itemreserve_time));
        assertEquals("未评价", text(row(list, 0), R.id.txvi_listcell_state));

        // The long-click listener is called directly and must return true, which means it took the
        // press and opened the confirm dialog.
        assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, row(list, 0), 0, 0));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming removes the booking on the server and reloads the list down to one row.
        waitFor(() -> rows(list) == 1);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertNull(server.find("reserves", "reserveid", "6"));
    }

    /** Tapping an unrated booking opens the evaluation with its form in sight; published anonymously
     * with a picture, the list shows it rated and the venue's latest comments show it with its picture */
    @Test
    public void unratedBookingIsRatedFromTheList() throws Exception {
        logIn("zhangsan", "123456");
        ContainerActivity page = open(mePage(), R.id.main_me_reserve);
        ListView list = listOf(page);
        // zhangsan has four bookings; row 2 is already rated and row 1 is not.
        waitFor(() -> rows(list) == 4);
        assertEquals("已评价", text(row(list, 2), R.id.txvi_listcell_state));
        list.performItemClick(row(list, 1), 1, 1);
        ShadowActivity.IntentForResult evaluate = shadowOf(page).getNextStartedActivityForResult();
        // 1001 is the request code the list uses for the evaluation, the same value passed to
        // showEvaluateReserve in the next test.
        assertEquals(1001, evaluate.requestCode);

        ContainerActivity comment = Robolectric.buildActivity(ContainerActivity.class, evaluate.intent).setup().get();
        assertEquals("奥体羽毛球馆", text(comment, R.id.title_tevi));
        // The rating bar and submit button must be shown and the error layout not, proving the
        // form is in sight and not covered by a loading or error state.
        assertTrue(comment.findViewById(R.id.raba_commentinfo_description).isShown());
        assertTrue(comment.findViewById(R.id.btn_writecomment_submit).isShown());
        assertFalse(comment.findViewById(R.id.error_layout).isShown());
        // A picture is picked through the upload view so the comment carries commpic, which is
        // fetched later from the venue page.
        choosePhoto(comment, R.id.view_assocsettledactivity_mtzp_update, 0);
        ((RatingBar) comment.findViewById(R.id.raba_commentinfo_description)).setRating(4.5f);
        type(comment, R.id.edit_writecomment_input, "场地很好");
        // The anonymous toggle makes the comment show under 匿名用户 instead of the user's name.
        click(comment, R.id.txvi_writecomment_isanonymous);
        click(comment, R.id.btn_writecomment_submit);
        waitFor(comment::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(comment).getResultCode());
        assertEquals("1", server.find("reserves", "reserveid", "3").get("iscomment").getAsString());
        // The 4.5 rating is stored as the comment's level, and a delta of 0 requires the exact
        // value.
        assertEquals(4.5, server.find("comments", "reserveid", "3").get("level").getAsDouble(), 0);

        // Passing RESULT_OK back to the list makes row 1 reload as rated.
        shadowOf(page).receiveResult(evaluate.intent, Activity.RESULT_OK, null);
        waitFor(() -> text(row(list, 1), R.id.txvi_listcell_state).equals("已评价"));

        VenueDetailActivity venue = VenueDetailTest.openVenue("1");
        VenueDetailTest.waitForDetail(venue);
        ListView comments = venue.findViewById(R.id.lvfsv_venuedetail_comment);
        // Item 0 of the venue's comments is the newest, which is the one just published.
        LatestComments latest = (LatestComments) comments.getAdapter().getItem(0);
        assertEquals("场地很好", latest.getContent());
        assertEquals("匿名用户", latest.getName());
        assertEquals(View.VISIBLE, row(comments, 0).findViewById(R.id.tv_from).getVisibility());
        // The picture URL is opened for real against the test server and must return some bytes,
        // showing the upload was stored.
        try (InputStream picture = new URL(latest.getCommpic()).openStream()) {
            assertTrue(picture.readAllBytes().length > 0);
        }
    }

    /** The screen turned while the evaluation is sent: the reply, to the page left, crashes nothing */
    @Test
    public void evaluationRepliedAfterTheScreenTurned() throws Exception {
        logIn("zhangsan", "123456");
        MainActivity main = mePage();
        // Opens the evaluation for booking 3 directly instead of through the list.
        AuthUtils.showEvaluateReserve(main, "", "3", "奥体羽毛球馆", 1001);
        ActivityController<ContainerActivity> comment = Robolectric.buildActivity(ContainerActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        // The delay keeps the reply in flight while recreate tears the screen down and builds it
        // again; it is reset before waiting so later requests are not slowed.
        server.delay = 500;
        click(comment.get(), R.id.btn_writecomment_submit);
        comment.recreate();
        server.delay = 0;
        // The toast still comes and the comment is stored, so the reply handled after the recreate
        // caused no crash.
        waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(server.find("comments", "reserveid", "3"));
    }

    /** Logged out, the entry opens the login page; a session the server doesn't know is refused */
    @Test
    public void bookingsNeedLogin() throws Exception {
        MainActivity main = mePage();
        click(main, R.id.main_me_reserve);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Setting user.uid alone makes the app act as logged in, but the server does not know that
        // session, answers with the login prompt, and the list stays empty.
        AppContext.getInstance().setProperty("user.uid", "1");
        ListView list = listOf(open(mePage(), R.id.main_me_reserve));
        waitFor(() -> "请先登录".equals(errorText(list)));
        assertEquals(0, rows(list));
    }

    /** Cancelling another user's booking is refused and the booking stays */
    @Test
    public void cancelOfAnotherUsersBookingIsRefused() throws Exception {
        logIn("zhangsan", "123456");
        // A one-element array lets the anonymous handler hand the reply body back to the test.
        final String[] reply = {null};
        // Called outside any screen: booking 4 belongs to another user, so the server's reply body
        // carries the refusal text.
        ApiClient.cancelReserve("4", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] body) {
                reply[0] = new String(body);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
            }
        });
        waitFor(() -> reply[0] != null);
        assertTrue(reply[0].contains("无权操作他人的记录"));
        assertNotNull(server.find("reserves", "reserveid", "4"));
    }
}
