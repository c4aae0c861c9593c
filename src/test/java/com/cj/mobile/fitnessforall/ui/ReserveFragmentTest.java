package com.cj.mobile.fitnessforall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.RatingBar;

import com.cj.mobile.fitnessforall.AppContext;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.api.remote.ApiClient;
import com.google.gson.JsonObject;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ReserveFragmentTest extends ListPageTestSupport {

    /** B1: my bookings, newest first; a long press and OK cancels one */
    @Test
    public void myBookingsShowAndLongPressCancels() throws Exception {
        logIn("zhangsan", "123456");
        ListView list = listOf(openFromMe(R.id.main_me_reserve));
        waitFor(() -> rows(list) == 3);
        assertEquals("阳光羽毛球馆", text(row(list, 0), R.id.txvi_itemreserve_title));
        assertEquals("日期：2016-05-03", text(row(list, 0), R.id.txvi_itemreserve_date));
        assertEquals("已评价", text(row(list, 2), R.id.txvi_listcell_state));

        assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, row(list, 0), 0, 0));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> rows(list) == 2);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertNull(server.find("reserves", "reserveid", "4"));
    }

    /** B2: tapping an unrated booking opens the evaluation; published anonymously, the list shows it rated */
    @Test
    public void unratedBookingIsRatedFromTheList() throws Exception {
        logIn("zhangsan", "123456");
        ContainerActivity page = openFromMe(R.id.main_me_reserve);
        ListView list = listOf(page);
        waitFor(() -> rows(list) == 3);
        list.performItemClick(row(list, 1), 1, 1);
        ShadowActivity.IntentForResult evaluate = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(1001, evaluate.requestCode);

        ContainerActivity comment = Robolectric.buildActivity(ContainerActivity.class, evaluate.intent).setup().get();
        ((RatingBar) comment.findViewById(R.id.raba_commentinfo_description)).setRating(4.5f);
        type(comment, R.id.edit_writecomment_input, "场地很好");
        click(comment, R.id.txvi_writecomment_isanonymous);
        click(comment, R.id.btn_writecomment_submit);
        waitFor(comment::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(comment).getResultCode());
        assertEquals("1", server.find("reserves", "reserveid", "2").get("iscomment").getAsString());
        JsonObject saved = server.find("comments", "reserveid", "2");
        assertEquals("场地很好", saved.get("content").getAsString());
        assertEquals("4.5", saved.get("score").getAsString());
        assertEquals("匿名用户", saved.get("name").getAsString());

        shadowOf(page).receiveResult(evaluate.intent, Activity.RESULT_OK, null);
        waitFor(() -> text(row(list, 1), R.id.txvi_listcell_state).equals("已评价"));
    }

    /** Logged out, the entry opens the login page; a session the server doesn't know is refused */
    @Test
    public void bookingsNeedLogin() throws Exception {
        MainActivity main = mePage();
        click(main, R.id.main_me_reserve);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        AppContext.getInstance().setProperty("user.uid", "1");
        ListView list = listOf(openFromMe(R.id.main_me_reserve));
        waitFor(() -> "请先登录".equals(errorText(list)));
        assertEquals(0, rows(list));
    }

    /** Cancelling another user's booking is refused and the booking stays */
    @Test
    public void cancelOfAnotherUsersBookingIsRefused() throws Exception {
        logIn("zhangsan", "123456");
        final String[] reply = {null};
        ApiClient.cancelReserve("3", new AsyncHttpResponseHandler() {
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
        assertNotNull(server.find("reserves", "reserveid", "3"));
    }
}
