/*
 * Tests of DetailActivity, which hosts a fragment chosen by its display type and shares a toolbar
 * and an emoji keyboard among those pages. The detail helper starts it the way the app does,
 * through AuthUtils.showDetail from MainActivity, and builds the activity from the captured
 * intent, so the extras match real navigation. The tests cover writing and listing comments,
 * sharing, toggling a favourite, sending a report, an action taken while logged out, a type that
 * closes the page, and the back key. Writes are checked in the stub server's tables through last,
 * which reads the newest row.
 */
package com.cj.mobile.fitnessforall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ListView;

import com.cj.mobile.fitnessforall.AppTestSupport;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.base.BaseDetailFragment;
import com.cj.mobile.fitnessforall.fragment.CommentFragment;
import com.cj.mobile.fitnessforall.fragment.NewsFragment;
import com.cj.mobile.fitnessforall.util.AuthUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The detail page (DetailActivity): the page of the type it is given, its toolbar and emoji keyboard.
 */
public class DetailActivityTest extends AppTestSupport {

    /** The page AuthUtils.showDetail opens (as the feed rows and event rows do). */
    static DetailActivity detail(int type, String id, int objType) {
        // MainActivity only serves as the caller of showDetail and as the place to capture the
        // started intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // type selects the page shown, id is the object's id, and objType is the kind of object
        // that comments, favourites and reports are attached to.
        AuthUtils.showDetail(main, type, id, objType);
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    @Test
    public void newsPageTakesACommentFromTheKeyboard() throws Exception {
        logIn("zhangsan", "123456");
        DetailActivity page = detail(DetailActivity.TYPE_NEWS, "1", DetailActivity.TYPE_NEWS);
        assertEquals("资讯详情", page.getTitle().toString());
        NewsFragment news = (NewsFragment) page.getSupportFragmentManager().findFragmentById(R.id.container);
        // The news fragment's root holds its WebView as first child; the URL is the server base
        // plus the news id.
        assertEquals(server.url() + "/home/readNews?newsid=1", shadowOf((WebView) ((ViewGroup) news.getView()).getChildAt(0)).getLastLoadedUrl());

        // The write action swaps the toolbar for the emoji input; a successful send toasts and
        // clears the input.
        click(page, R.id.tool_write_comment);
        type(page, R.id.et_emoji_input, "周末去跑步");
        click(page, R.id.btn_emoji_send);
        waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject comment = last("objcomments");
        // The server received objtype "0" for a news comment, with the page's id as objid and the
        // logged-in account's display name.
        assertEquals("0", comment.get("objtype").getAsString());
        assertEquals("1", comment.get("objid").getAsString());
        assertEquals("张三", comment.get("name").getAsString());
        assertEquals("周末去跑步", comment.get("content").getAsString());
        assertEquals("", text(page, R.id.et_emoji_input));

        // Back to the toolbar; its comment action opens the comment page of the news.
        click(page, R.id.btn_emoji_toolbar);
        click(page, R.id.tool_view_comment);
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(DetailActivity.TYPE_COMMENT, intent.getIntExtra(DetailActivity.DISPLAY_TYPE_KEY, -1));
        assertEquals(DetailActivity.TYPE_NEWS, intent.getIntExtra(BaseDetailFragment.BUNDLE_KEY_OBJ_TYPE, -1));
        assertEquals("1", intent.getStringExtra(BaseDetailFragment.BUNDLE_KEY_ID));

        // Share hands the page's address to the platform picked.
        click(page, R.id.tool_share);
        // Picking a share entry starts a chooser whose wrapped EXTRA_INTENT carries the page URL
        // as its text.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ly_share_qq));
        Intent sent = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(server.url() + "/home/readNews?newsid=1", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void commentPageListsTheCommentsAndAddsOne() throws Exception {
        logIn("zhangsan", "123456");
        // A comment page for news 1: the stub data holds one comment, and the one sent here makes
        // two.
        DetailActivity page = detail(DetailActivity.TYPE_COMMENT, "1", DetailActivity.TYPE_NEWS);
        assertEquals("评论", page.getTitle().toString());
        ListView list = (ListView) page.findViewById(R.id.lv_comment);
        waitFor(() -> list.getAdapter().getCount() == 1);
        // Only the write actions: the detail actions are hidden.
        assertEquals(View.GONE, page.findViewById(R.id.tool_share).getVisibility());
        click(page, R.id.tool_change);
        type(page, R.id.et_emoji_input, "同感");
        click(page, R.id.btn_emoji_send);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CommentFragment);
    }

    @Test
    public void favoriteTogglesAndReportIsSent() throws Exception {
        logIn("zhangsan", "123456");
        DetailActivity page = detail(DetailActivity.TYPE_EVENT_DETAIL, "101", DetailActivity.TYPE_EVENT_DETAIL);
        // The first tap adds a favourite and the second removes it; the favorites table ends
        // empty, so removal deletes the row.
        click(page, R.id.tool_favorite);
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("101", last("favorites").get("objid").getAsString());
        click(page, R.id.tool_favorite);
        waitFor(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.table("favorites").size());

        // The report dialog: the reason is picked from a list, the other reason typed.
        click(page, R.id.tool_report);
        ReportDialog report = (ReportDialog) ShadowDialog.getLatestDialog();
        assertTrue(report.isShowing());
        click(report.findViewById(R.id.tv_reason));
        ListView reasons = ShadowAlertDialog.getLatestAlertDialog().getListView();
        // performItemClick is given the list's third child, so the alert list must have laid out
        // at least three rows.
        reasons.performItemClick(reasons.getChildAt(2), 2, 2);
        assertEquals("反动", ((TextView) report.findViewById(R.id.tv_reason)).getText().toString());
        ((TextView) report.findViewById(R.id.et_content)).setText("虚假活动");
        click(report.findViewById(R.id.btn_report_submit));
        waitFor(() -> !report.isShowing());
        JsonObject sent = last("reports");
        assertEquals(101, sent.get("objId").getAsInt());
        assertEquals(DetailActivity.TYPE_EVENT_DETAIL, sent.get("objType").getAsInt());
        assertEquals(3, sent.get("reason").getAsInt());
        assertEquals("虚假活动", sent.get("otherReason").getAsString());
        // The reported URL is built from the event id, and objId is sent as a number, not as the
        // string the intent carried.
        assertEquals(server.url() + "/home/loadassocActive?actid=101", sent.get("url").getAsString());
        assertEquals("1", sent.get("uid").getAsString());
    }

    @Test
    public void loggedOutActionsTellTheServersError() {
        // The app sends the favourite request even when logged out and shows the server's message
        // as a toast; no row is stored.
        DetailActivity page = detail(DetailActivity.TYPE_QUESTION, "1", DetailActivity.TYPE_QUESTION);
        assertEquals("问答详情", page.getTitle().toString());
        click(page, R.id.tool_favorite);
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.table("favorites").size());
    }

    @Test
    public void reservedTypeClosesThePage() {
        // This type has no page of its own, so the activity is already finishing once setup
        // returns.
        assertTrue(detail(DetailActivity.TYPE_RESERVED_4, "1", DetailActivity.TYPE_RESERVED_4).isFinishing());
    }

    @Test
    public void backHidesTheEmojiPanelFirst() {
        DetailActivity page = detail(DetailActivity.TYPE_SOFTWARE, "1", DetailActivity.TYPE_SOFTWARE);
        assertEquals("软件详情", page.getTitle().toString());
        click(page, R.id.tool_write_comment);
        // The face button shows the emoji panel, and tapping grid item 9 puts that emoji into the
        // input.
        click(page, R.id.btn_emoji_face);
        assertTrue(page.emojiKeyboard.isKeyboardShowing());
        ((GridView) page.findViewById(R.id.gv_emoji)).performItemClick(null, 9, 9);
        assertEquals("💪", text(page, R.id.et_emoji_input));

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // onKeyDown returns true when back only closes the emoji panel, consuming the key so the
        // activity keeps running.
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(page.emojiKeyboard.isKeyboardShowing());
        assertFalse(page.isFinishing());
    }

    /**
     * Newest row of the named table; an empty table makes the index -1 and the get fails.
     */
    private static JsonObject last(String table) {
        return server.table(table).get(server.table(table).size() - 1).getAsJsonObject();
    }
}
