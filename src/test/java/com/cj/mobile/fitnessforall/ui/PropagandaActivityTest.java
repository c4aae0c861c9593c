/*
 * Tests the campaign pages shown at start-up. startFromMain sets the stored campaign's online flag
 * to 1 on the test server, builds MainActivity, waits until it starts another activity and builds
 * that activity as PropagandaActivity. The page shows the server's pictures in a pager and counts
 * down on the main looper. It finishes with RESULT_OK when the countdown ends or when skip is
 * pressed.
 */
package com.cj.mobile.fitnessforall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cj.mobile.fitnessforall.AppTestSupport;
import com.cj.mobile.fitnessforall.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PropagandaActivityTest extends AppTestSupport {

    /** Puts the stored campaign online and lets the start hand it to the propaganda page. */
    private static PropagandaActivity startFromMain() {
        // The campaign must be switched online before MainActivity is built, because
        // MainActivity's start is what leads to the propaganda page.
        server.find("propaganda", "online", "0").addProperty("online", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // peek leaves the intent in place, so the next line can still take it with
        // getNextStartedActivity.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PropagandaActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PropagandaActivity.class, intent).setup().get();
    }

    @Test
    public void startShowsTheServersPagesInOrder() {
        PropagandaActivity activity = startFromMain();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vipa_propagandaactivity_pager);
        assertEquals(2, pager.getAdapter().getCount());
        ImageView first = (ImageView) pager.getChildAt(0).findViewById(R.id.propaganda_pager_img);
        // Each pager image carries its picture URL in its tag, and the tags follow the server's
        // order.
        assertTrue(first.getTag().toString().endsWith("/files/propaganda_yellow.png"));
        assertTrue(pager.getChildAt(1).findViewById(R.id.propaganda_pager_img).getTag().toString()
                .endsWith("/files/propaganda_indigo.png"));
        // The image loads asynchronously, so the test waits for the drawable instead of asserting
        // at once.
        waitFor(() -> first.getDrawable() != null);
    }

    @Test
    public void countdownShowsSecondsLeftThenCloses() {
        PropagandaActivity activity = startFromMain();
        TextView time = (TextView) activity.findViewById(R.id.txvi_propagandaactivity_time);
        // The countdown starts at 2s; idling the main looper for 1000 ms moves it one step to 1s
        // without finishing the page.
        assertEquals("2s", time.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("1s", time.getText().toString());
        assertFalse(activity.isFinishing());
        // Two more seconds of looper time pass the end of the countdown, so the page must finish
        // and set RESULT_OK.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void closesAtOnceAfterASkipOrWithoutPages() {
        PropagandaActivity activity = startFromMain();
        activity.findViewById(R.id.btn_propagandaactivity_skip).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // Both a second start with the same intent and a start with no intent at all must finish
        // during setup.
        assertTrue(Robolectric.buildActivity(PropagandaActivity.class, activity.getIntent()).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(PropagandaActivity.class).setup().get().isFinishing());
    }
}
