/*
 * Checks the rows that the friend, software, video and reserve list adapters build. It covers
 * hiding empty friend fields, picking the gender icon, greying software titles once they are read,
 * and clearing a recycled row's picture. Each row comes from a fresh adapter that is given all the
 * items, and then the view at one position is requested.
 */
package com.cj.mobile.fitnessforall.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cj.mobile.fitnessforall.AppTestSupport;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.base.BaseListAdapter;
import com.cj.mobile.fitnessforall.bean.Friend;
import com.cj.mobile.fitnessforall.bean.Reserve;
import com.cj.mobile.fitnessforall.bean.SoftwareDec;
import com.cj.mobile.fitnessforall.bean.Video;
import com.google.gson.Gson;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The list adapters no page of the app uses (friends, software): the rules of their rows; and a
 * recycled row of the pages' lists bound to an item without a picture.
 */
public class ListAdaptersTest extends AppTestSupport {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Adds the items, then asks for the view at the position with a null convertView, so a new row
     * is inflated each time. A throwaway ListView serves as the parent.
     */
    private static <T> View row(BaseListAdapter<T> adapter, int position, T... items) {
        adapter.addData(Arrays.asList(items));
        return adapter.getView(position, null, new ListView(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void friendRowHidesWhatIsMissingAndShowsTheGender() {
        Gson gson = new Gson();
        // A full friend with gender 1, which should show the male icon.
        Friend full = gson.fromJson("{\"name\":\"张三\",\"from\":\"济南\",\"expertise\":\"篮球\",\"gender\":1}", Friend.class);
        // The second friend has an empty origin, a "<无>" expertise and gender 2. Both text fields
        // should be hidden and the female icon shown.
        Friend bare = gson.fromJson("{\"name\":\"李四\",\"from\":\"\",\"expertise\":\"<无>\",\"gender\":2}", Friend.class);
        // The same two items go into a new adapter for each row, so position 0 and position 1 are
        // read independently.
        View first = row(new FriendAdapter(), 0, full, bare);
        assertEquals("济南", text(first, R.id.tv_from));
        assertEquals(R.drawable.userinfo_icon_male, shadowOf(((ImageView) first.findViewById(R.id.iv_gender)).getDrawable()).getCreatedFromResId());
        View second = row(new FriendAdapter(), 1, full, bare);
        assertEquals(View.GONE, second.findViewById(R.id.tv_from).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.tv_desc).getVisibility());
        assertEquals(R.drawable.userinfo_icon_female, shadowOf(((ImageView) second.findViewById(R.id.iv_gender)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void softwareNameIsGreyOnceReadAndTitlesShow() {
        Gson gson = new Gson();
        SoftwareDec read = gson.fromJson("{\"name\":\"运动计步\",\"description\":\"记步\"}", SoftwareDec.class);
        SoftwareDec unread = gson.fromJson("{\"name\":\"健身计划\",\"description\":\"计划\"}", SoftwareDec.class);
        // Marks the first title as read in the adapter's preference file. The value is empty, so
        // only the key matters. commit() writes synchronously, so the mark exists before the row
        // is built.
        context.getSharedPreferences("readed_software_list.pref", Context.MODE_PRIVATE).edit().putString("运动计步", "").commit();
        assertEquals(context.getResources().getColor(R.color.item_read),
                ((TextView) row(new SoftwareAdapter(), 0, read, unread).findViewById(R.id.tv_title)).getCurrentTextColor());
        View other = row(new SoftwareAdapter(), 1, read, unread);
        assertEquals(context.getResources().getColor(R.color.item_unread), ((TextView) other.findViewById(R.id.tv_title)).getCurrentTextColor());
        assertEquals("计划", text(other, R.id.tv_software_des));
    }

    @Test
    public void aRecycledRowDropsThePictureOfTheItemBefore() {
        Gson gson = new Gson();
        WonderfulRecordAdapter videos = new WonderfulRecordAdapter();
        // The first video has a picture URL and the second has none. Both share the single row
        // that is recycled below.
        View row = row(videos, 0, gson.fromJson("{\"videopic\":\"http://127.0.0.1:1/a.png\"}", Video.class), new Video());
        ImageView picture = (ImageView) row.findViewById(R.id.imgvi_itemwonderfulrecord_icon);
        // Stands in for a picture already loaded into the row for item 0.
        picture.setImageBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // Passing the same row as convertView rebinds it to item 1. Without a picture, the old
        // bitmap must give way to the default icon.
        videos.getView(1, row, new ListView(context));
        assertEquals(R.drawable.icon_news_default, shadowOf(picture.getDrawable()).getCreatedFromResId());

        ReserveAdapter reserves = new ReserveAdapter();
        row = row(reserves, 0, gson.fromJson("{\"url\":\"http://127.0.0.1:1/a.png\"}", Reserve.class), new Reserve());
        // The recycled reserve row hides its picture view instead of showing a placeholder.
        reserves.getView(1, row, new ListView(context));
        assertEquals(View.GONE, row.findViewById(R.id.imgvi_itemreserve_icon).getVisibility());
    }
}
