/*
 * Tests of the brand page, started with a type and a title in its intent. The open helper waits
 * until the EmptyLayout leaves NETWORK_LOADING, so each assertion runs after the load has ended in
 * either success or error. Type 1 yields text and two pictures, type 2 text without pictures, and
 * type 9 an error that stays on screen.
 */
package com.cj.mobile.fitnessforall.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cj.mobile.fitnessforall.AppTestSupport;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.ui.empty.EmptyLayout;
import com.cj.mobile.fitnessforall.widget.topview.AbSlidingPlayView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BrandActivityTest extends AppTestSupport {

    /** Started as HomeViewPagerFragment.openBrandMerchants starts it (nothing calls that yet). */
    private static BrandActivity open(int type) {
        // The title extra is replaced by the loaded brand's name, as the title assertions show.
        Intent intent = new Intent().putExtra("type", type).putExtra("title", "品牌");
        BrandActivity activity = Robolectric.buildActivity(BrandActivity.class, intent).setup().get();
        EmptyLayout state = (EmptyLayout) activity.findViewById(R.id.error_layout);
        // Waiting only for the loading state to end lets one helper serve both the types that load
        // and the one that fails.
        waitFor(() -> state.getErrorState() != EmptyLayout.NETWORK_LOADING);
        return activity;
    }

    @Test
    public void showsTheBrandOfItsType() {
        BrandActivity activity = open(1);
        assertEquals("全民健身品牌", text(activity, R.id.title_tevi));
        assertEquals("全民健身，健康生活。\n\n场馆预订、赛事活动与健身资讯，一站可得。", text(activity, R.id.tv_brand_content).trim());
        AbSlidingPlayView pictures = (AbSlidingPlayView) activity.findViewById(R.id.absp_brand_layout);
        // The sliding view's first child is its ViewPager, so a page count of 2 means two
        // pictures.
        assertEquals(2, ((ViewPager) pictures.getChildAt(0)).getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.error_layout).getVisibility());
    }

    @Test
    public void aBrandWithoutPicturesStillShowsItsTextAndAnErrorStays() {
        BrandActivity activity = open(2);
        assertEquals("运动商家", text(activity, R.id.title_tevi));
        assertEquals("优选运动商家，服务周边居民。", text(activity, R.id.tv_brand_content).trim());
        // Without pictures the slider is GONE while the text is still shown.
        assertEquals(View.GONE, activity.findViewById(R.id.absp_brand_layout).getVisibility());

        // Type 9 loads no brand and leaves the error layout VISIBLE in NETWORK_ERROR.
        EmptyLayout state = (EmptyLayout) open(9).findViewById(R.id.error_layout);
        assertEquals(EmptyLayout.NETWORK_ERROR, state.getErrorState());
        assertEquals(View.VISIBLE, state.getVisibility());
    }
}
