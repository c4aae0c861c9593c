package com.cj.mobile.fitnessforall.viewpagerfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cj.mobile.fitnessforall.AppTestSupport;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.ui.MainActivity;
import com.cj.mobile.fitnessforall.ui.NewsListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class HomeViewPagerFragmentTest extends AppTestSupport {

    @Test
    public void newsEntriesOpenTheirListsAndSearchSaysItIsMissing() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[][] entries = {{R.id.lila_fragmenthome_womo, 9}, {R.id.lila_fragmenthome_spst, 4},
                {R.id.lila_fragmenthome_reac, 3}, {R.id.lila_fragmenthome_figu, 10}};
        for (int[] entry : entries) {
            shadowOf(Looper.getMainLooper()).idle(); // ButterKnife drops a click that follows another at once
            activity.findViewById(entry[0]).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(NewsListActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(entry[1], intent.getIntExtra("type", 0));
            assertEquals(1, intent.getIntExtra("column", 0));
        }

        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.main_search_imvi).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.search_unavailable), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take clicks again in later tests
    }
}
