/*
 * Checks MainActivity's tab host: the home tab selected at start, banners that load from the
 * server and advance by themselves, and the two back presses needed to leave. It also checks the
 * me tab, and that screens left before their network replies arrive crash nothing. Time is moved
 * forward by idling Robolectric's main looper, not by sleeping.
 */
package com.cj.mobile.fitnessforall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.cj.mobile.fitnessforall.AppTestSupport;
import com.cj.mobile.fitnessforall.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends AppTestSupport {

    @Test
    public void startsWithHomeBannersAndLeavesOnSecondBack() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.findViewById(R.id.main_tab_home).isSelected());
        // the home page's banners come from the server's slot "0"
        View banners = activity.findViewById(R.id.absp_fragmenthome_layout);
        // The banners arrive with an asynchronous reply, so the count is awaited; three is what
        // the server holds for that slot.
        waitFor(() -> bannerCount(banners) == 3);
        // and play by themselves
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The banner view's first child is the ViewPager. After three seconds of looper time it
        // has moved from item 0 to item 1, so the auto-play timer fires within that span.
        assertEquals(1, ((ViewPager) ((ViewGroup) banners).getChildAt(0)).getCurrentItem());

        // The first back press only leaves the activity running; the second finishes it.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void meTabShowsTheMePage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.main_tab_me).performClick();
        assertTrue(activity.findViewById(R.id.main_tab_me).isSelected());
        assertTrue(activity.findViewById(R.id.main_me).getVisibility() == View.VISIBLE);
    }

    @Test
    public void leavingScreensBeforeTheirRepliesCrashesNothing() {
        // on a slow network: the news list, the 发现 and the 场馆 tabs are left before their replies
        server.delay = 500;
        // With server.delay at 500 every reply lags, so each screen below is left while its
        // request is still pending.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.lila_fragmenthome_spst);
        ActivityController<NewsListActivity> news = Robolectric.buildActivity(NewsListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        news.get().onBackPressed();
        // Driving the controller to destroy makes the late reply land on a destroyed activity,
        // which is the case under test.
        news.pause().stop().destroy();
        click(main, R.id.main_tab_explore);
        click(main, R.id.main_tab_venue);
        click(main, R.id.main_tab_home);
        // The delay is reset before the check so the home banners can arrive within the wait.
        server.delay = 0;
        // the app still runs: the home page shows its banners
        View banners = main.findViewById(R.id.absp_fragmenthome_layout);
        waitFor(() -> bannerCount(banners) == 3);

        // back from a video before it starts
        PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class,
                new Intent().putExtra("URL", server.url() + "/files/video_run.mp4")).setup().get();
        // surfaceCreated is called directly with the view's own holder so the player reaches the
        // point where playback would begin before the back tap.
        player.surfaceCreated(((SurfaceView) player.findViewById(R.id.suvi_news_play)).getHolder());
        click(player, R.id.imgvi_news_vedio_back);
        // runFor lets 1.5 seconds pass so any delayed work after the back tap has run before
        // isFinishing is read.
        runFor(1500);
        assertTrue(player.isFinishing());
    }
}
