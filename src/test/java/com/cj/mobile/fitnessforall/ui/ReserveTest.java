/*
 * Tests booking a venue time through ReserveActivity. pick drives the form's date picker and then
 * two time pickers, start and then end, confirming each with its OK button; the end picker is
 * taken as the latest dialog once the start is confirmed, so the order matters. A test either
 * opens the form from a venue's detail page, where the logged-in user's name and phone are filled
 * in, or builds it from an intent through openForm and venueOne. The tests then check the server's
 * reserves table and the venue's week grid.
 */
package com.cj.mobile.fitnessforall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.cj.mobile.fitnessforall.AppTestSupport;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.bean.VenueReserves;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Booking a time of a venue.
 */
public class ReserveTest extends AppTestSupport {

    static ReserveActivity openForm(Intent intent) {
        return Robolectric.buildActivity(ReserveActivity.class, intent).setup().get();
    }

    /** Picks the day, then the start and end times, through the form's own pickers. */
    static void pick(ReserveActivity form, int year, int month, int day, int startHour, int endHour) {
        click(form, R.id.tv_reserve_reserveday);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so the calendar month is lowered by one: 5 becomes index
        // 4, which is May.
        date.updateDate(year, month - 1, day);
        pressOk(date);
        click(form, R.id.tv_reserve_reservetime);
        TimePickerDialog start = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Minutes are always 0, so times read as 8:0 and 9:0 in the form and on the server.
        start.updateTime(startHour, 0);
        pressOk(start);
        TimePickerDialog end = (TimePickerDialog) ShadowDialog.getLatestDialog();
        end.updateTime(endHour, 0);
        pressOk(end);
    }

    private static void pressOk(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static Intent venueOne() {
        // These are the extras for venue 1, catalog 1, which the detail page would send; the
        // catalog name fills the booking type.
        return new Intent().putExtra("venueid", "1").putExtra("catalogid", "1").putExtra("catalogname", "羽毛球");
    }

    @Test
    public void aLoggedInUserBooksATimeAndSeesItTaken() throws Exception {
        logIn("venueadmin", "123456");
        VenueDetailActivity detail = VenueDetailTest.openVenue("1");
        VenueDetailTest.waitForDetail(detail);
        VenueReserves tomorrow = (VenueReserves) ((GridView) detail.findViewById(R.id.holi_venuedetail_horizontal))
                .getAdapter().getItem(1);
        // Item 1 of the grid carries its date in fieldno as year-month-day, and the parts feed
        // pick.
        String[] date = tomorrow.getFieldno().split("-");

        ReserveActivity form = open(detail, R.id.btn_venuedetail_submit);
        // The form fills in the logged-in venueadmin's name and phone, and the catalog name.
        assertEquals("李四", text(form, R.id.tv_reserve_username));
        assertEquals("13800000002", text(form, R.id.tv_reserve_phone));
        assertEquals("羽毛球", text(form, R.id.tv_reserve_ydtype));
        pick(form, Integer.parseInt(date[0]), Integer.parseInt(date[1]), Integer.parseInt(date[2]), 8, 9);
        click(form, R.id.btn_reserve_submit);
        waitFor(form::isFinishing);
        assertEquals("场馆预定成功", ShadowToast.getTextOfLatestToast());
        // Five bookings are stored before the test, so the new one sits at index 5 of the reserves
        // table, and uid 2 is venueadmin.
        JsonObject booked = server.table("reserves").get(5).getAsJsonObject();
        assertEquals("2", booked.get("uid").getAsString());
        assertEquals(tomorrow.getFieldno(), booked.get("date").getAsString());
        assertEquals("8:0~9:0", booked.get("time").getAsString());

        // the week now shows 8:00~10:00 of that day taken
        VenueDetailActivity again = VenueDetailTest.openVenue("1");
        VenueDetailTest.waitForDetail(again);
        GridView week = again.findViewById(R.id.holi_venuedetail_horizontal);
        VenueReserves day = (VenueReserves) week.getAdapter().getItem(1);
        // The day's first span, 8:00~10:00, holds the new 8-to-9 booking and shows as taken, while
        // the second span stays free.
        assertEquals(1, day.getTimes().get(0).getState());
        assertEquals(0, day.getTimes().get(1).getState());
        TextView slot = (TextView) ((ViewGroup) week.getAdapter().getView(1, null, week)
                .findViewById(R.id.lila_reserveday_times)).getChildAt(0);
        assertEquals("8:00~10:00\n已预定", slot.getText().toString());

        // and a second booking of that time is refused
        ReserveActivity second = open(again, R.id.btn_venuedetail_submit);
        // 8 to 10 overlaps the 8-to-9 booking, so the server refuses it and the table stays at six
        // rows.
        pick(second, Integer.parseInt(date[0]), Integer.parseInt(date[1]), Integer.parseInt(date[2]), 8, 10);
        click(second, R.id.btn_reserve_submit);
        waitFor(() -> "该时段已被预定".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(6, server.table("reserves").size());
    }

    @Test
    public void bookingNeedsLoginAndThePermit() throws Exception {
        VenueDetailActivity detail = VenueDetailTest.openVenue("1");
        VenueDetailTest.waitForDetail(detail);
        click(detail, R.id.btn_venuedetail_submit);
        // When logged out, the submit button shows a toast and opens the login page.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        logIn("zhangsan", "123456");
        detail = VenueDetailTest.openVenue("1");
        VenueDetailTest.waitForDetail(detail);
        click(detail, R.id.btn_venuedetail_submit);
        // zhangsan is logged in but lacks the booking permit, so no form is started.
        assertEquals("您没有权限，请联系管理员！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void phoneNumberIsCheckedBeforeSending() {
        ReserveActivity form = openForm(venueOne());
        type(form, R.id.tv_reserve_username, "张三");
        // A seven-digit phone number fails the form's own check, so no request is sent.
        type(form, R.id.tv_reserve_phone, "1380000");
        pick(form, 2030, 5, 1, 9, 10);
        assertEquals("2030-05-01", ((TextView) form.findViewById(R.id.tv_reserve_reserveday)).getText().toString());
        assertEquals("9:0~10:0", ((TextView) form.findViewById(R.id.tv_reserve_reservetime)).getText().toString());

        click(form, R.id.btn_reserve_submit);
        assertEquals("输入的手机号不正确", error(form, R.id.tv_reserve_phone).toString());
        // nothing was sent: no wait dialog came up
        assertTrue(ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
    }

    @Test
    public void bookingIsRefusedWithoutLogin() {
        // The form is built from an intent with no one logged in, so it passes its own checks and
        // the server refuses; the reserves table keeps its five rows.
        ReserveActivity form = openForm(venueOne());
        type(form, R.id.tv_reserve_username, "张三");
        type(form, R.id.tv_reserve_phone, "13800000001");
        pick(form, 2030, 5, 1, 9, 10);
        click(form, R.id.btn_reserve_submit);
        // The test waits for any toast first and then asserts its text, so it fails with the
        // actual message if a different one arrives.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(5, server.table("reserves").size());
    }
}
