/*
 * Tests NewsDetailActivity, which lists a news item's parts in an AbPullListView. It checks the
 * order of the parts, the title row, and taps that open the video player or the picture. It also
 * checks the server's toast for an unknown id.
 */
package com.cj.mobile.fitnessforall.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.cj.mobile.fitnessforall.AppTestSupport;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.adapter.NewsDetailAdapter;
import com.cj.mobile.fitnessforall.bean.NewsDetailBean;
import com.cj.mobile.fitnessforall.widget.pullview.AbPullListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class NewsDetailActivityTest extends AppTestSupport {

    /**
     * Starts the activity directly with the id in the int extra newsid, without going through a
     * list.
     */
    private static NewsDetailActivity open(int newsId) {
        return Robolectric.buildActivity(NewsDetailActivity.class,
                new Intent().putExtra("newsid", newsId)).setup().get();
    }

    @Test
    public void showsThePartsByOrdinalAndOpensTheVideoAndThePicture() {
        NewsDetailActivity activity = open(1);
        AbPullListView list = activity.findViewById(R.id.aplv_newsdetails_content);
        // The list wraps its adapter in a HeaderViewListAdapter for the header and footer rows, so
        // the NewsDetailAdapter is unwrapped to read its items.
        NewsDetailAdapter adapter = (NewsDetailAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        waitFor(() -> adapter.getCount() == 6);
        List<Integer> types = new ArrayList<>();
        for (NewsDetailBean part : adapter.getItems()) {
            types.add(part.getType());
        }
        // The parts keep their ordinal order, which puts type 6 before type 5 for news 1, so the
        // adapter does not sort them by type.
        assertEquals(List.of(1, 2, 3, 4, 6, 5), types);
        TextView title = (TextView) adapter.getView(0, null, list);
        assertEquals("女子半程马拉松开跑", title.getText().toString());

        int header = list.getHeaderViewsCount();
        // Click positions count the header rows, so adapter item 4, the type 6 part, sits at
        // header + 4 and opens PlayVideoActivity with the video URL. Item 3, the type 4 part,
        // opens the picture with ACTION_VIEW.
        list.performItemClick(null, header + 4, 4);
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(server.url() + "/files/video_run.mp4", video.getStringExtra("URL"));

        list.performItemClick(null, header + 3, 3);
        Intent picture = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, picture.getAction());
        assertEquals(server.url() + "/files/news_picture.png", picture.getDataString());
    }

    @Test
    public void anUnknownNewsShowsTheServersMessage() {
        open(99);
        // The server's message for id 99 is shown as a toast; nothing else is asserted.
        waitFor(() -> "该新闻不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
