/*
 * Exercises the message list opened from the me page inside a ContainerActivity: rows from the
 * server, deletion by long press, loading per account, paging at the bottom, and refresh while the
 * server is down. The fragment is fetched from the container's fragment manager and cast to the
 * listener interfaces it implements, so scroll and refresh events are delivered to it directly
 * instead of through gestures.
 */
package com.cj.mobile.fitnessforall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.cj.mobile.fitnessforall.AppTestSupport;
import com.cj.mobile.fitnessforall.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MsgListFragmentTest extends AppTestSupport {

    /** My messages, newest first; a long press and OK deletes one */
    @Test
    public void messagesShowAndLongPressDeletes() throws Exception {
        logIn("zhangsan", "123456");
        ListView list = listOf(open(mePage(), R.id.main_me_msg));
        // zhangsan has two messages on the server; row 0 carries the title and the formatted time
        // checked below.
        waitFor(() -> rows(list) == 2);
        assertEquals("预定审核", text(row(list, 0), R.id.txvi_msg_title));
        assertEquals("2016-04-27 10:30", text(row(list, 0), R.id.txvi_msg_time));

        // The listener is called directly with position 0 instead of a real touch. The dialog's
        // positive button then confirms the deletion.
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, 0), 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> rows(list) == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // msgid 2 is gone from the server table, so the deletion reached the server and not only
        // the adapter.
        assertNull(server.find("messages", "msgid", "2"));
    }

    /** After a change of account, the page shows the new account's messages, not the cached ones */
    @Test
    public void anotherAccountGetsItsOwnMessages() throws Exception {
        logIn("zhangsan", "123456");
        ListView list = listOf(open(mePage(), R.id.main_me_msg));
        waitFor(() -> rows(list) == 2);
        // The login button logs zhangsan out before venueadmin logs in. The new page must load
        // venueadmin's single row and not reuse zhangsan's two.
        click(mePage(), R.id.main_me_login);
        logIn("venueadmin", "123456");
        ListView other = listOf(open(mePage(), R.id.main_me_msg));
        waitFor(() -> rows(other) == 1);
        assertEquals("欢迎使用全民健身", text(row(other, 0), R.id.txvi_msg_content));
    }

    /** Scrolled to the bottom, the list loads the next page */
    @Test
    public void nextPageLoadsAtTheBottom() throws Exception {
        // Adds 25 messages for uid 1, msgid 10 to 34. That gives zhangsan 27 in all, a first page
        // of 20 and a second page of 7.
        for (int i = 10; i < 35; i++) {
            JsonObject msg = new JsonObject();
            msg.addProperty("msgid", String.valueOf(i));
            msg.addProperty("uid", "1");
            msg.addProperty("title", "通知" + i);
            msg.addProperty("content", "");
            msg.addProperty("time", "");
            server.table("messages").add(msg);
        }
        logIn("zhangsan", "123456");
        ContainerActivity page = open(mePage(), R.id.main_me_msg);
        ListView list = listOf(page);
        waitFor(() -> rows(list) == 20);
        // Selecting the last row and idling the looper puts the list at its end before the idle
        // scroll state is reported, which is what triggers the next page.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        ((AbsListView.OnScrollListener) page.getSupportFragmentManager().findFragmentById(R.id.container))
                .onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> rows(list) == 27);
    }

    /** When the server can't be reached, a refresh shows the cached first page */
    @Test
    public void refreshWithoutServerShowsTheCache() throws Exception {
        logIn("zhangsan", "123456");
        ContainerActivity page = open(mePage(), R.id.main_me_msg);
        ListView list = listOf(page);
        waitFor(() -> rows(list) == 2);
        // The server is stopped after the first load, so the refresh request fails and the page
        // has to fall back on what it cached.
        server.stop();
        ((SwipeRefreshLayout.OnRefreshListener) page.getSupportFragmentManager().findFragmentById(R.id.container)).onRefresh();
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) page.findViewById(R.id.swiperefreshlayout);
        // The wait ends when the spinner stops. The two rows are still there and the error layout
        // stays hidden.
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(2, rows(list));
        assertEquals(View.GONE, page.findViewById(R.id.error_layout).getVisibility());
    }
}
