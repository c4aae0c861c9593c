package com.cj.mobile.fitnessforall.ui;

import static com.cj.mobile.fitnessforall.ui.VenueListTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cj.mobile.fitnessforall.AppTestSupport;
import com.cj.mobile.fitnessforall.R;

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

    /** Fills the form through its own pickers: the day, then the start and end times. */
    static void fill(ReserveActivity form, String name, String phone, int year, int month, int day,
            int startHour, int endHour) {
        ((EditText) form.findViewById(R.id.tv_reserve_username)).setText(name);
        ((EditText) form.findViewById(R.id.tv_reserve_phone)).setText(phone);
        click(form, R.id.tv_reserve_reserveday);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(year, month - 1, day);
        pressOk(date);
        click(form, R.id.tv_reserve_reservetime);
        TimePickerDialog start = (TimePickerDialog) ShadowDialog.getLatestDialog();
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
        return new Intent().putExtra("venueid", "1").putExtra("catalogid", "1").putExtra("catalogname", "羽毛球");
    }

    @Test
    public void phoneNumberIsCheckedBeforeSending() {
        ReserveActivity form = openForm(venueOne());
        fill(form, "张三", "1380000", 2030, 5, 1, 9, 10);
        assertEquals("2030-05-01", ((TextView) form.findViewById(R.id.tv_reserve_reserveday)).getText().toString());
        assertEquals("9:0~10:0", ((TextView) form.findViewById(R.id.tv_reserve_reservetime)).getText().toString());

        click(form, R.id.btn_reserve_submit);
        assertEquals("输入的手机号不正确", ((EditText) form.findViewById(R.id.tv_reserve_phone)).getError().toString());
        // nothing was sent: no wait dialog came up
        assertTrue(ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
    }

    @Test
    public void bookingIsRefusedWithoutLogin() {
        ReserveActivity form = openForm(venueOne());
        fill(form, "张三", "13800000001", 2030, 5, 1, 9, 10);
        click(form, R.id.btn_reserve_submit);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.table("reserves").size());
    }
}
