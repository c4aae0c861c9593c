/*
 * Tests the venue manager's audit of pending bookings. The me page's verify entry opens a list of
 * bookings still to audit. A row's agree or refuse button starts SupplementInfoActivity for a
 * result, and submitting that page changes the booking's state and writes a message on the test
 * server. The tests drive the screens through the AppTestSupport helpers and then check the
 * server's stored tables, not only the UI. The refusal test first books a slot through the venue
 * page so the list has one more row, and afterwards reopens the venue to see that slot free again.
 */
package com.cj.mobile.fitnessforall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cj.mobile.fitnessforall.AppTestSupport;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.bean.VenueReserves;
import com.cj.mobile.fitnessforall.ui.dialog.ReserveTypeDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class NoVerifyReserveFragmentTest extends AppTestSupport {

    /** The manager agrees to a booking with a field number; the list reloads without it */
    @Test
    public void managerAgreesAndTheListReloads() throws Exception {
        logIn("venueadmin", "123456");
        ContainerActivity page = open(mePage(), R.id.main_me_verify);
        ListView list = listOf(page);
        // The manager's list starts with three pending rows; the wait is needed because the rows
        // arrive from a request and not during setup.
        waitFor(() -> rows(list) == 3);
        assertEquals("张三", text(row(list, 0), R.id.txvi_itemreserve_fullname));

        // Row 0 is the booking with reserveid 5, as the server checks below show, so agreeing on
        // it must set that booking's state and field number.
        row(list, 0).findViewById(R.id.noverify_submit_btn).performClick();
        // The list page starts the audit page for a result; the shadow hands back that intent so
        // the test can build the audit page itself.
        ShadowActivity.IntentForResult agree = shadowOf(page).getNextStartedActivityForResult();
        SupplementInfoActivity audit = Robolectric.buildActivity(SupplementInfoActivity.class, agree.intent).setup().get();
        assertEquals("同意预约之信息补全", text(audit, R.id.title_tevi));
        // submit types field number 7 and presses submit, and the server-side checks follow once
        // the page is finishing.
        submit(audit);
        waitFor(audit::isFinishing);
        assertEquals("1", server.find("reserves", "reserveid", "5").get("state").getAsString());
        assertEquals("7", server.find("reserves", "reserveid", "5").get("fieldno").getAsString());
        // The agreement also writes a notice for the booker, stored as message 4.
        assertTrue(server.find("messages", "msgid", "4").get("content").getAsString().contains("已通过审核"));

        // Handing RESULT_OK back to the list page is what makes it reload; the count dropping from
        // 3 to 2 shows the agreed booking left the pending list.
        shadowOf(page).receiveResult(agree.intent, Activity.RESULT_OK, null);
        waitFor(() -> rows(list) == 2);
    }

    /** The manager refuses a booking made at the venue, with a reason picked from the server's
     * list; its time is free again */
    @Test
    public void managerRefusesABookingWithAReasonFromTheList() throws Exception {
        logIn("venueadmin", "123456");
        VenueDetailActivity venue = VenueDetailTest.openVenue("1");
        VenueDetailTest.waitForDetail(venue);
        GridView week = venue.findViewById(R.id.holi_venuedetail_horizontal);
        // Item 1 of the week grid carries its date in fieldno as year-month-day, and it is split
        // here to feed the form's date picker.
        String[] date = ((VenueReserves) week.getAdapter().getItem(1)).getFieldno().split("-");
        ReserveActivity form = open(venue, R.id.btn_venuedetail_submit);
        // Books 8:00 to 9:00 on that day, which adds a fourth pending booking (reserveid 6) that
        // openAudit then finds at the top of the list.
        ReserveTest.pick(form, Integer.parseInt(date[0]), Integer.parseInt(date[1]), Integer.parseInt(date[2]), 8, 9);
        click(form, R.id.btn_reserve_submit);
        waitFor(form::isFinishing);

        SupplementInfoActivity audit = openAudit(4, R.id.noverify_refuse_btn);
        assertEquals("李四", text(audit, R.id.tv_reserve_username));
        TextView reason = (TextView) audit.findViewById(R.id.tv_reserve_ydtype);
        // The tap is repeated until the latest dialog is a ReserveTypeDialog, so the test does not
        // depend on how soon the dialog can open.
        waitFor(() -> {
            click(reason);
            return ShadowDialog.getLatestDialog() instanceof ReserveTypeDialog;
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's content view holds the reason ListView as its first child, and the server's
        // list gives three reasons.
        ListView reasons = (ListView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(3, reasons.getCount());
        // performItemClick needs a row view, so one is built from the adapter at position 1; this
        // picks the second reason, fills the field and closes the dialog.
        reasons.performItemClick(reasons.getAdapter().getView(1, null, reasons), 1, 1);
        assertEquals("该时段已约满", reason.getText().toString());
        assertFalse(dialog.isShowing());

        submit(audit);
        waitFor(audit::isFinishing);
        // State 2 marks a refused booking, where 1 marks an agreed one and 0 one still to audit in
        // the other tests.
        assertEquals("2", server.find("reserves", "reserveid", "6").get("state").getAsString());
        assertTrue(server.find("messages", "msgid", "4").get("content").getAsString().endsWith("未通过审核：该时段已约满"));
        VenueDetailActivity again = VenueDetailTest.openVenue("1");
        VenueDetailTest.waitForDetail(again);
        GridView free = again.findViewById(R.id.holi_venuedetail_horizontal);
        // The day's first time span reads state 0 again, so the refused booking no longer holds
        // the 8:00 slot.
        assertEquals(0, ((VenueReserves) free.getAdapter().getItem(1)).getTimes().get(0).getState());
    }

    /** A refusal without a reason is refused by the server and the booking stays to audit */
    @Test
    public void refusalWithoutAReasonIsRefused() throws Exception {
        logIn("venueadmin", "123456");
        SupplementInfoActivity audit = openAudit(3, R.id.noverify_refuse_btn);
        submit(audit);
        // With no reason picked, the refusal ends in this toast and the audit page stays open.
        waitFor(() -> "请选择拒绝的原因".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(audit.isFinishing());
        // reserveid 5 is the row opened with three bookings listed, and it keeps state 0.
        assertEquals("0", server.find("reserves", "reserveid", "5").get("state").getAsString());
    }

    /** The audit entry shows only for an account that manages a venue */
    @Test
    public void auditEntryOnlyForAVenueManager() throws Exception {
        logIn("zhangsan", "123456");
        // zhangsan is an ordinary user, so the me page hides the verify entry.
        assertEquals(View.GONE, mePage().findViewById(R.id.main_me_verify).getVisibility());
    }

    /** The audit page of the newest booking (once the list shows all of them), through a button of its row */
    private SupplementInfoActivity openAudit(int bookings, int button) throws Exception {
        ContainerActivity page = open(mePage(), R.id.main_me_verify);
        ListView list = listOf(page);
        // Waiting for the full count before clicking keeps row 0 from being a row of a partly
        // loaded list.
        waitFor(() -> rows(list) == bookings);
        click(row(list, 0).findViewById(button));
        // The page is built from the intent the list page started for a result, so the audit page
        // gets whatever extras the row put in it.
        return Robolectric.buildActivity(SupplementInfoActivity.class,
                shadowOf(page).getNextStartedActivityForResult().intent).setup().get();
    }

    /**
     * Field number 7 is typed even for a refusal; the agree test reads it back as the booking's
     * fieldno.
     */
    private static void submit(SupplementInfoActivity audit) {
        type(audit, R.id.tv_reserve_venuenumber, "7");
        click(audit, R.id.btn_reserve_submit);
    }
}
