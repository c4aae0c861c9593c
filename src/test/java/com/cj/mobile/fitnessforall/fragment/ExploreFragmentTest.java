package com.cj.mobile.fitnessforall.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.cj.mobile.fitnessforall.AppTestSupport;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.ui.MainActivity;
import com.cj.mobile.fitnessforall.ui.NewsDetailsActivity;
import com.cj.mobile.fitnessforall.widget.pullview.AbPullListView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ExploreFragmentTest extends AppTestSupport {

    @Test
    public void showsBannersAndNewsAndOpensANews() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.main_tab_explore).performClick();
        waitFor(() -> activity.findViewById(R.id.aplv_fragmentexplor_content) != null
                && activity.findViewById(R.id.aplv_fragmentexplor_content).getVisibility() == View.VISIBLE);
        AbPullListView list = (AbPullListView) activity.findViewById(R.id.aplv_fragmentexplor_content);
        assertEquals(3, bannerCount(activity.findViewById(R.id.absp_fragmentexplor_layout)));
        assertEquals(3, list.getAdapter().getCount() - 2);

        list.performItemClick(null, 3, list.getAdapter().getItemId(3));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(33, intent.getIntExtra("newsid", 0));
        assertEquals("游泳馆夏季开放时间", intent.getStringExtra("title"));
        assertEquals(server.url() + "/files/news_red.png", intent.getStringExtra("icon"));
    }
}
