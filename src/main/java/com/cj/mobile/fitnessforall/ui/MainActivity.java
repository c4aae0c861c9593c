/*
 * The main screen: four bottom tabs, where the first three swap a fresh fragment into the content
 * area and the fourth shows a fixed "me" panel of entries instead. Clicks on tabs and on every
 * child of that panel go through one onClick, which routes panel entries to login, logout or other
 * pages, sending logged-out users to login for entries that need an account. On start it checks
 * for updates, asks for a promotion page and stores the device position.
 */
package com.cj.mobile.fitnessforall.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cj.mobile.fitnessforall.AppContext;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.api.remote.ApiClient;
import com.cj.mobile.fitnessforall.base.BaseActivity;
import com.cj.mobile.fitnessforall.bean.Notice;
import com.cj.mobile.fitnessforall.bean.JsonMsgOut;
import com.cj.mobile.fitnessforall.bean.Propaganda;
import com.cj.mobile.fitnessforall.fragment.ExploreFragment;
import com.cj.mobile.fitnessforall.viewpagerfragment.HomeViewPagerFragment;
import com.cj.mobile.fitnessforall.fragment.MyScoreFragment;
import com.cj.mobile.fitnessforall.fragment.VenueFragment;
import com.cj.mobile.fitnessforall.util.AuthUtils;
import com.cj.mobile.fitnessforall.viewpagerfragment.EventPagerFragment;
import com.cj.mobile.fitnessforall.viewpagerfragment.HomeTabFragment;
import com.cj.mobile.fitnessforall.util.JsonUtil;
import com.cj.mobile.fitnessforall.util.StringUtil;
import com.cj.mobile.fitnessforall.util.UpdateChecker;
import com.cj.mobile.fitnessforall.viewpagerfragment.MsgListFragment;
import com.cj.mobile.fitnessforall.viewpagerfragment.NoVerifyReserveFragment;
import com.cj.mobile.fitnessforall.viewpagerfragment.ReserveFragment;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.nio.charset.StandardCharsets;

import cz.msebera.android.httpclient.Header;

/**
 * 主界面：底部标签切换首页、场馆、发现和“我的”页面
 */
public class MainActivity extends BaseActivity {
    /** 各标签的页面（与TABS同序），“我的”页面是布局中的 main_me */
    private static final Class<?>[] PAGES = {HomeViewPagerFragment.class, VenueFragment.class, ExploreFragment.class};
    /**
     * Order matters: indexes 0 to 2 match PAGES, and index 3, beyond PAGES, selects the me panel.
     */
    private static final int[] TABS = {R.id.main_tab_home, R.id.main_tab_venue, R.id.main_tab_explore, R.id.main_tab_me};
    private DoubleBackExitHelper exitHelper;
    /** 未读通知数（动态页取得），null 表示还没有取过 */
    public static Notice mNotice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
        // Created before any key event, since onKeyDown uses it.
        exitHelper = new DoubleBackExitHelper(this);
        for (int tab : TABS) {
            findViewById(tab).setOnClickListener(this);
        }
        ViewGroup me = (ViewGroup) findViewById(R.id.main_me);
        // Every direct child of the me panel gets this activity as listener, so a new entry only
        // needs a branch in onClick.
        for (int i = 0; i < me.getChildCount(); i++) {
            me.getChildAt(i).setOnClickListener(this);
        }
        showPage(0);
    }

    /** 启动时：自动检查新版本；服务器有宣传页时先显示宣传页；保存设备位置（已知的最后位置，没有时等下一次定位） */
    @Override
    public void loadData() {
        new UpdateChecker(this, false).checkForUpdate();
        ApiClient.getPropaganda(propagandaHandler);
        // Location is read only when coarse location is granted; otherwise no position is saved
        // and earlier saved values stay.
        if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
            Location last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (last != null) {
                savePosition(last);
            } else {
                // With no cached fix, one network fix is requested and saved on arrival; the null
                // looper makes the callback run on the calling thread's looper.
                manager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, MainActivity::savePosition, null);
            }
        }
    }

    /** 场馆距离和导航起点由此位置算起 */
    private static void savePosition(Location location) {
        AppContext.getInstance().setProperty("longitude", String.valueOf(location.getLongitude()));
        AppContext.getInstance().setProperty("latitude", String.valueOf(location.getLatitude()));
    }

    private final AsyncHttpResponseHandler propagandaHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            JsonMsgOut out = JsonUtil.fromJsonClass(new String(responseBody, StandardCharsets.UTF_8), JsonMsgOut.class);
            // A null envelope skips parsing; otherwise data is turned back into JSON text and
            // parsed as a Propaganda.
            Propaganda propaganda = out == null ? null : JsonUtil.fromJsonClass(JsonUtil.toJson(out.data), Propaganda.class);
            // The promotion page opens only when its list is non-empty; a failed request does
            // nothing.
            if (propaganda != null && StringUtil.isNotEmpty(propaganda.getPropagandalist())) {
                startActivityForResult(new Intent(MainActivity.this, PropagandaActivity.class)
                        .putExtra("propagandainfo", propaganda), 0);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        }
    };

    private void showPage(int index) {
        for (int i = 0; i < TABS.length; i++) {
            findViewById(TABS[i]).setSelected(i == index);
        }
        // Index 3 gives isMe true since PAGES has three entries; the me panel and content area are
        // never both visible.
        boolean isMe = index >= PAGES.length;
        findViewById(R.id.main_me).setVisibility(isMe ? View.VISIBLE : View.GONE);
        findViewById(R.id.main_content).setVisibility(isMe ? View.GONE : View.VISIBLE);
        if (!isMe) {
            // Each tab click builds a new fragment and replaces the old one, so a page starts
            // fresh on every switch.
            Fragment page = Fragment.instantiate(this, PAGES[index].getName());
            getSupportFragmentManager().beginTransaction().replace(R.id.main_content, page).commit();
        }
    }

    @Override
    public void onClick(View v) {
        // Tabs are matched first and return, so the rest only handles me panel entries.
        for (int i = 0; i < TABS.length; i++) {
            if (v.getId() == TABS[i]) {
                showPage(i);
                return;
            }
        }
        boolean isLogin = AppContext.getInstance().isLogin();
        int id = v.getId();
        // The login entry doubles as logout: when logged in it clears login data and refreshes the
        // labels.
        if (id == R.id.main_me_login && isLogin) {
            AppContext.getInstance().cleanLoginInfo();
            showLoginState();
        } else if (id == R.id.main_me_login || (!isLogin && (id == R.id.main_me_score || id == R.id.main_me_password
                || id == R.id.main_me_reserve || id == R.id.main_me_verify || id == R.id.main_me_msg))) {
            // Reached for the login entry when logged out, and for score, password, reserve,
            // verify and message without an account; activities, events, about and update work
            // without login.
            AuthUtils.showLoginActivity(this);
        } else if (id == R.id.main_me_reserve) {
            // Account pages open in ContainerActivity with request code 0.
            ContainerActivity.show(this, ReserveFragment.class, null, 0);
        } else if (id == R.id.main_me_verify) {
            ContainerActivity.show(this, NoVerifyReserveFragment.class, null, 0);
        } else if (id == R.id.main_me_msg) {
            ContainerActivity.show(this, MsgListFragment.class, null, 0);
        } else if (id == R.id.main_me_score) {
            ContainerActivity.show(this, MyScoreFragment.class, null, 0);
        } else if (id == R.id.main_me_password) {
            startActivity(new Intent(this, ModifyloginpwdActivity.class));
        } else if (id == R.id.main_me_actives) {
            ContainerActivity.show(this, HomeTabFragment.class, null, 0);
        } else if (id == R.id.main_me_events) {
            ContainerActivity.show(this, EventPagerFragment.class, null, 0);
        } else if (id == R.id.main_me_about) {
            startActivity(new Intent(this, AboutActivity.class));
        } else if (id == R.id.main_me_update) {
            new UpdateChecker(this, true).checkForUpdate();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume so a login or logout made on another screen shows on return.
        showLoginState();
    }

    /** “我的”页面的登录项：已登录时为退出登录；待审核预定只给管理场馆的账号 */
    private void showLoginState() {
        ((TextView) findViewById(R.id.main_me_login))
                .setText(AppContext.getInstance().isLogin() ? R.string.logout : R.string.login);
        // The verify entry shows only when the user.venueid property is non-empty; onClick also
        // requires login for it.
        findViewById(R.id.main_me_verify).setVisibility(
                StringUtil.isEmpty(AppContext.getInstance().getProperty("user.venueid")) ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The helper sees the key first; only when it returns false does normal key handling run.
        return exitHelper.handleBackKey(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
