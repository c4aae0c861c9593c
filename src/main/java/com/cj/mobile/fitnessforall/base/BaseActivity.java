/*
 * Gives every screen one creation order. It registers with AppManager, sets window features,
 * inflates getLayoutId and binds ButterKnife fields. It then calls initContent, initData,
 * initViews and initTitleBar, and finally loadData unless isAutoLoadEnabled returns false.
 * Subclasses override only the hooks they need. showWaitDialog and hideWaitDialog share one wait
 * dialog, which is dismissed on destroy.
 */
package com.cj.mobile.fitnessforall.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;

import com.cj.mobile.fitnessforall.AppManager;

import butterknife.ButterKnife;

/**
 * Activity基类：绑定视图后依次调用 initData、initViews、initTitleBar、loadData
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {
    private ProgressDialog waitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        if (!isToolbarEnabled()) {
            // This must run before setContentView, because the window rejects feature requests
            // once content is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } else if (getTitleResId() != 0) {
            setActionBarTitle(getTitleResId());
        }
        setContentView(getLayoutId());
        // Binding after setContentView lets the annotated views be found, and initViews can then
        // use them.
        ButterKnife.bind(this);
        initContent(savedInstanceState);
        // initData runs before initViews, so Intent values are ready when the views are filled.
        initData();
        initViews();
        initTitleBar();
        if (isAutoLoadEnabled()) {
            loadData();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog first keeps a showing dialog from outliving the activity's window.
        hideWaitDialog();
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    /** 是否显示系统标题栏（大部分页面在布局中自带标题） */
    protected boolean isToolbarEnabled() {
        return false;
    }

    protected int getTitleResId() {
        return 0;
    }

    protected boolean isAutoLoadEnabled() {
        return true;
    }

    protected boolean isSwipeBackEnabled() {
        return true;
    }

    protected boolean isBackEnabled() {
        return true;
    }

    protected boolean isLoginRequired() {
        return false;
    }

    protected boolean isTranslucentEnabled() {
        return false;
    }

    protected boolean isFooterEnabled() {
        return false;
    }

    /** 放入页面内容（如子Fragment），savedInstanceState 为恢复时的状态 */
    protected void initContent(Bundle savedInstanceState) {
    }

    /** 读取Intent参数 */
    public void initData() {
    }

    public void initViews() {
    }

    public void initTitleBar() {
    }

    /** 首次加载数据，出错后点击重试也调用它 */
    public void loadData() {
    }

    @Override
    public void onClick(View v) {
    }

    public void setActionBarTitle(int resId) {
        setTitle(resId);
    }

    public void showWaitDialog(int resId) {
        showWaitDialog(getString(resId));
    }

    public void showWaitDialog(String message) {
        if (waitDialog == null) {
            waitDialog = new ProgressDialog(this);
            // Created once per activity and reused. It is not cancelable, so only hideWaitDialog
            // closes it.
            waitDialog.setCancelable(false);
        }
        waitDialog.setMessage(message);
        waitDialog.show();
    }

    public void hideWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }
}
