package com.cj.mobile.fitnessforall.ui;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.base.BaseActivity;
import com.cj.mobile.fitnessforall.fragment.ExploreFragment;
import com.cj.mobile.fitnessforall.viewpagerfragment.HomeViewPagerFragment;

/**
 * 主界面：底部标签切换首页、场馆、发现和“我的”页面
 */
public class MainActivity extends BaseActivity {
    /** 各标签的页面（与TABS同序），“我的”页面是布局中的 main_me；场馆页面加入前场馆标签隐藏 */
    private static final Class<?>[] PAGES = {HomeViewPagerFragment.class, ExploreFragment.class};
    private static final int[] TABS = {R.id.main_tab_home, R.id.main_tab_explore, R.id.main_tab_me};
    private DoubleBackExitHelper exitHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
        exitHelper = new DoubleBackExitHelper(this);
        for (int tab : TABS) {
            findViewById(tab).setOnClickListener(this);
        }
        showPage(0);
    }

    private void showPage(int index) {
        for (int i = 0; i < TABS.length; i++) {
            findViewById(TABS[i]).setSelected(i == index);
        }
        boolean isMe = index >= PAGES.length;
        findViewById(R.id.main_me).setVisibility(isMe ? View.VISIBLE : View.GONE);
        findViewById(R.id.main_content).setVisibility(isMe ? View.GONE : View.VISIBLE);
        if (!isMe) {
            Fragment page = Fragment.instantiate(this, PAGES[index].getName());
            getSupportFragmentManager().beginTransaction().replace(R.id.main_content, page).commit();
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TABS.length; i++) {
            if (v.getId() == TABS[i]) {
                showPage(i);
                return;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return exitHelper.handleBackKey(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
