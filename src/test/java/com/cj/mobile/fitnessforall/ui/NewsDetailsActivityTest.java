/*
 * Tests NewsDetailsActivity, which shows a news page in a WebView. It checks the page URL built
 * from the news id, the share dialog's WeChat and copy-link actions, and the error layer with its
 * retry when loading fails. It also checks that the like popup closes when the activity is
 * destroyed. The first test reaches the activity through the news list, so the intent is the one
 * the list builds.
 */
package com.cj.mobile.fitnessforall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.cj.mobile.fitnessforall.AppTestSupport;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.ui.empty.EmptyLayout;
import com.cj.mobile.fitnessforall.widget.pullview.AbPullListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class NewsDetailsActivityTest extends AppTestSupport {

    @Test
    public void showsTheNewsPageAndSharesItsLink() {
        NewsListActivity list = NewsListActivityTest.openSportsNews();
        AbPullListView listView = NewsListActivityTest.list(list);
        waitFor(() -> listView.getVisibility() == View.VISIBLE);
        // Position 1 is the first news row after the list's header. That row is news 4, so the
        // WebView loads readNews with newsid=4.
        listView.performItemClick(null, 1, listView.getAdapter().getItemId(1));
        NewsDetailsActivity activity = Robolectric.buildActivity(NewsDetailsActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        String link = server.url() + "/home/readNews?newsid=4";
        // The URL is read from the WebView's shadow, so only the request is checked, not rendered
        // content.
        assertEquals(link, shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());

        activity.findViewById(R.id.imgvi_assocdetails_share).performClick();
        // Tapping the WeChat entry starts a chooser; the ACTION_SEND intent itself is nested
        // inside it as EXTRA_INTENT.
        ShadowDialog.getLatestDialog().findViewById(R.id.ly_share_weichat).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("运动资讯第1期", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text is the news summary, a newline, then the page link.
        assertEquals("本期运动资讯摘要（第1期）。\n" + link, send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("WEIXIN 分享成功啦", ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife drops a click that follows another at once
        activity.findViewById(R.id.imgvi_assocdetails_share).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Copy link puts the page URL into the primary clip as its first item and closes the
        // dialog.
        dialog.findViewById(R.id.ly_share_copy_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(!dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take clicks again in later tests
    }

    @Test
    public void aPageThatFailsToLoadShowsTheErrorLayerAndATapLoadsItAgain() {
        // Opened straight with newsid 4, so the expected URL is the same one as in the first test.
        NewsDetailsActivity activity = Robolectric.buildActivity(NewsDetailsActivity.class,
                new Intent().putExtra("newsid", 4)).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.webView);
        EmptyLayout error = (EmptyLayout) activity.findViewById(R.id.error_layout);
        String link = server.url() + "/home/readNews?newsid=4";
        // After the load is made to fail, the error layer is visible in the NETWORK_ERROR state.
        failPageLoad(webView);
        assertEquals(EmptyLayout.NETWORK_ERROR, error.getErrorState());
        assertEquals(View.VISIBLE, error.getVisibility());

        // A tap moves the layer to NETWORK_LOADING and loads the same link again.
        click(error);
        assertEquals(EmptyLayout.NETWORK_LOADING, error.getErrorState());
        assertEquals(link, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void leavingWhileTheLikePopupShowsClosesIt() {
        ActivityController<NewsDetailsActivity> page = Robolectric.buildActivity(NewsDetailsActivity.class,
                new Intent().putExtra("newsid", 4)).setup();
        click(page.get(), R.id.imgvi_assocdetails_fabulous);
        // The popup is looked up through the application's shadow, which records the latest
        // PopupWindow shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Driving the controller to destroy while the popup is open must dismiss it.
        page.pause().stop().destroy();
        assertFalse(popup.isShowing());
    }
}
