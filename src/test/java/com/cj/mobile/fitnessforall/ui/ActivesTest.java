/*
 * Opens the 动态 screen from the "me" page and drives its feed pages through the pager. It checks
 * that loading the @me page clears that notice on the server, while the comment count stays on its
 * tab until that tab is refreshed. It also checks that a row opens its event, that a long press
 * copies plain text, and that a logged-out feed leads to login.
 */
package com.cj.mobile.fitnessforall.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.cj.mobile.fitnessforall.AppTestSupport;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.base.BaseDetailFragment;
import com.cj.mobile.fitnessforall.fragment.ActiveFragment;
import com.cj.mobile.fitnessforall.ui.empty.EmptyLayout;
import com.cj.mobile.fitnessforall.viewpagerfragment.HomeTabFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * 动态 (HomeTabFragment) from the "me" page: the feed tabs with their unread counts, the feed (ActiveFragment).
 */
public class ActivesTest extends AppTestSupport {

    /**
     * Opens the screen from the "me" page through its entry.
     */
    static ContainerActivity openActives() throws Exception {
        return open(mePage(), R.id.main_me_actives);
    }

    /**
     * Gets the page at the index from the pager's own adapter, so the test can reach the
     * ActiveFragment the pager shows.
     */
    static ActiveFragment page(ContainerActivity actives, int index) {
        ViewPager pager = (ViewPager) actives.findViewById(R.id.pager);
        return (ActiveFragment) pager.getAdapter().instantiateItem(pager, index);
    }

    /**
     * Reads the title text of the tab at the index from the tab strip's child views.
     */
    static String tab(ContainerActivity actives, int index) {
        return ((TextView) ((android.view.ViewGroup) actives.findViewById(R.id.pager_tabstrip)).getChildAt(index)
                .findViewById(R.id.tab_title)).getText().toString();
    }

    @Test
    public void myFeedLoadsClearsItsNoticeAndOpensAnItem() throws Exception {
        logIn("zhangsan", "123456");
        ContainerActivity actives = openActives();
        assertEquals("最新动态", tab(actives, 2));
        ListView list = (ListView) page(actives, 0).getView().findViewById(R.id.listview);
        // The @me feed holds four items once it has loaded.
        waitFor(() -> list.getAdapter().getCount() == 4);
        // The @me page was seen: its notice is cleared, the comment notice stays on its tab. A notice
        // reply that raced the clearing may land after it, so the tabs are read after a refresh.
        waitFor(() -> server.find("actives", "id", "5").get("read").getAsBoolean());
        // Gives any late notice reply time to land before the refresh reads the tabs again.
        runFor(300);
        page(actives, 0).onRefresh();
        waitFor(() -> "@我".equals(tab(actives, 0)) && "评论(1)".equals(tab(actives, 1)));
        // Row 0 of the @me feed is by 王五.
        assertEquals("王五", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_active_author)).getText().toString());

        // A row opens what it tells of: the event 101.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent intent = shadowOf(actives).getNextStartedActivity();
        assertEquals(DetailActivity.TYPE_EVENT_DETAIL, intent.getIntExtra(DetailActivity.DISPLAY_TYPE_KEY, -1));
        assertEquals("101", intent.getStringExtra(BaseDetailFragment.BUNDLE_KEY_ID));

        // A long press copies the text without its markup.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(1, null, list), 1, 1);
        ListView items = ShadowAlertDialog.getLatestAlertDialog().getListView();
        items.performItemClick(items.getChildAt(0), 0, 0);
        ClipboardManager clipboard = (ClipboardManager) actives.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("@张三 这篇资讯值得一看", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void commentNoticeIsClearedWhenTheCommentTabIsRefreshed() throws Exception {
        logIn("zhangsan", "123456");
        ContainerActivity actives = openActives();
        waitFor(() -> "评论(1)".equals(tab(actives, 1)));
        click(((android.view.ViewGroup) actives.findViewById(R.id.pager_tabstrip)).getChildAt(1));
        // Tapping the tab strip updates the static current index, which the comment page's refresh
        // depends on.
        assertEquals(1, HomeTabFragment.currentIndex);
        page(actives, 1).onRefresh();
        // Refreshing the comment page marks item 8 read on the server.
        waitFor(() -> server.find("actives", "id", "8").get("read").getAsBoolean());
    }

    @Test
    public void loggedOutFeedAsksToLogIn() throws Exception {
        ContainerActivity actives = openActives();
        EmptyLayout error = (EmptyLayout) page(actives, 0).getView().findViewById(R.id.error_layout);
        // Without a login, the feed shows the network-error state, and tapping it opens
        // LoginActivity rather than retrying.
        assertEquals(EmptyLayout.NETWORK_ERROR, error.getErrorState());
        click(error);
        assertEquals(LoginActivity.class.getName(), shadowOf(actives).getNextStartedActivity().getComponent().getClassName());
    }
}
