/*
 * Hosts any fragment named by class in the intent. show packs the class name and an argument
 * bundle into the intent and starts this activity for a result; initViews instantiates that class
 * into the container with those arguments.
 */
package com.cj.mobile.fitnessforall.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.base.BaseActivity;
import com.cj.mobile.fitnessforall.util.UiUtils;

/**
 * 承载自带标题栏和返回按钮的Fragment页面
 */
public class ContainerActivity extends BaseActivity {
    private static final String EXTRA_FRAGMENT = "fragment";
    private static final String EXTRA_ARGS = "args";

    /**
     * The caller receives onActivityResult with requestCode when this page closes.
     */
    public static void show(Activity from, Class<? extends Fragment> page, Bundle args, int requestCode) {
        Intent intent = new Intent(from, ContainerActivity.class);
        intent.putExtra(EXTRA_FRAGMENT, page.getName());
        intent.putExtra(EXTRA_ARGS, args);
        from.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_container;
    }

    @Override
    public void initViews() {
        // Adds the fragment only when none is present, so after recreation the restored fragment
        // is kept rather than doubled.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            Fragment page = Fragment.instantiate(this, getIntent().getStringExtra(EXTRA_FRAGMENT));
            UiUtils.replaceFragment(this, page, R.id.container, false, getIntent().getBundleExtra(EXTRA_ARGS));
        }
    }

    /** 本页面启动的页面的结果交给它承载的Fragment（如列表在审核、评价之后刷新） */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Relies on initViews having put a fragment into the container.
        getSupportFragmentManager().findFragmentById(R.id.container).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
