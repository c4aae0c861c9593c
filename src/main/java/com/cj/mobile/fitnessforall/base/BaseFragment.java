/*
 * Gives fragments empty setup, view, load and click hooks, plus wait-dialog calls that forward to
 * the host activity. Subclasses override only the hooks they need; nothing in this class calls
 * them.
 */
package com.cj.mobile.fitnessforall.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * Fragment基类：子类在 onCreateView 中绑定视图后自行调用 initViews、loadData
 */
public class BaseFragment extends Fragment implements View.OnClickListener {
    /**
     * Shared load state for subclasses; BaseListFragment stores its STATE_ constants here.
     */
    protected int mState;

    public void initData() {
    }

    public void initViews(View view) {
    }

    protected void loadData() {
    }

    @Override
    public void onClick(View v) {
    }

    public void showWaitDialog(int resId) {
        FragmentActivity activity = getActivity();
        // instanceof is false for null, so a detached fragment or a host that is not a
        // BaseActivity makes this a no-op.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showWaitDialog(resId);
        }
    }

    public void hideWaitDialog() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideWaitDialog();
        }
    }
}
