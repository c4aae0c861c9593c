/*
 * Tabbed page of activity feeds, with each tab an ActiveFragment for one catalog and unread counts
 * shown in the first two tab titles. A broadcast receiver is registered for the fragment's
 * lifetime. On each ACTION_NOTICE broadcast it fetches the notice counts from the server, stores
 * them in MainActivity.mNotice and the static badgeCounts, and rewrites the tab titles.
 * currentIndex and badgeCounts are static, so initViews resets them whenever the view is built.
 */
package com.cj.mobile.fitnessforall.viewpagerfragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.adapter.TabFragmentAdapter;
import com.cj.mobile.fitnessforall.api.remote.ApiClient;
import com.cj.mobile.fitnessforall.base.BaseListFragment;
import com.cj.mobile.fitnessforall.base.BaseViewPagerFragment;
import com.cj.mobile.fitnessforall.bean.JsonMsgOut;
import com.cj.mobile.fitnessforall.bean.Notice;
import com.cj.mobile.fitnessforall.fragment.ActiveFragment;
import com.cj.mobile.fitnessforall.service.NoticeService;
import com.cj.mobile.fitnessforall.ui.MainActivity;
import com.cj.mobile.fitnessforall.util.JsonUtil;
import com.cj.mobile.fitnessforall.util.StringUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import cz.msebera.android.httpclient.Header;

/**
 * 动态（“我的”页面打开）：动态的标签页（@我、评论、最新动态），标签上显示未读通知数。
 * 收到同步通知的广播时向服务器取通知数，存入 MainActivity.mNotice
 */
public class HomeTabFragment extends BaseViewPagerFragment {
    /** 当前标签 */
    public static int currentIndex;
    /** 各标签的未读数：0 @我，1 评论 */
    public static int[] badgeCounts = new int[2];
    /** 各标签的动态类别 */
    private static final int[] CATALOGS = {2, 3, 1};
    /**
     * Tab titles read from resources, indexed like CATALOGS; showBadges reads them, so addTabs
     * must run before the first count update.
     */
    private String[] titles;

    /**
     * Runs on every ACTION_NOTICE broadcast, such as the one AuthUtils.sendBroadcastForNotice
     * sends.
     */
    private final BroadcastReceiver noticeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ApiClient.getNotice(new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                    // The reply is UTF-8 JSON wrapped in JsonMsgOut; its data is re-serialized and
                    // parsed into a Notice.
                    JsonMsgOut out = JsonUtil.fromJsonClass(new String(bytes, StandardCharsets.UTF_8), JsonMsgOut.class);
                    if (!StringUtil.hasError(out.errorinfo)) {
                        MainActivity.mNotice = JsonUtil.fromJsonClass(JsonUtil.toJson(out.data), Notice.class);
                        // Indexes follow the tab order: 0 holds the @me count and 1 the comment
                        // count, and the third tab never shows a count.
                        badgeCounts[0] = MainActivity.mNotice.getAtmeCount();
                        badgeCounts[1] = MainActivity.mNotice.getReviewCount();
                        showBadges();
                    }
                }

                // A failed fetch leaves the previous counts and titles in place.
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable error) {
                }
            });
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration on the Activity is paired with unregister in onDestroy; dropping either
        // side leaks the receiver or makes unregister throw IllegalArgumentException.
        getActivity().registerReceiver(noticeReceiver, new IntentFilter(NoticeService.ACTION_NOTICE));
    }

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(noticeReceiver);
        super.onDestroy();
    }

    @Override
    protected int getTitleResId() {
        return R.string.actives_title;
    }

    @Override
    protected void addTabs(TabFragmentAdapter adapter) {
        titles = getResources().getStringArray(R.array.active_tabs);
        // CATALOGS and the title array are read by the same index, so the array needs at least
        // three entries.
        for (int i = 0; i < CATALOGS.length; i++) {
            Bundle args = new Bundle();
            args.putInt(BaseListFragment.BUNDLE_KEY_CATALOG, CATALOGS[i]);
            // The first argument is built from the catalog, giving "active2", "active3" and
            // "active1" in tab order.
            adapter.addTab("active" + CATALOGS[i], titles[i], ActiveFragment.class, args);
        }
    }

    @Override
    public void initViews(View view) {
        // The statics outlive any one fragment, so they start from zero each time the view is
        // created.
        currentIndex = 0;
        Arrays.fill(badgeCounts, 0);
        mTabStrip.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps currentIndex in step with the visible tab for code that reads it
                // statically.
                currentIndex = position;
            }
        });
    }

    /** 有未读时标签文字后加未读数 */
    private void showBadges() {
        for (int i = 0; i < badgeCounts.length; i++) {
            // Tab i is taken as child i of the strip, and each tab view must contain a tab_title
            // TextView.
            TextView title = (TextView) mTabStrip.getChildAt(i).findViewById(R.id.tab_title);
            // A count of 3 on the first tab shows its title followed by "(3)"; a count of 0
            // restores the plain title.
            title.setText(badgeCounts[i] > 0 ? titles[i] + "(" + badgeCounts[i] + ")" : titles[i]);
        }
    }
}
