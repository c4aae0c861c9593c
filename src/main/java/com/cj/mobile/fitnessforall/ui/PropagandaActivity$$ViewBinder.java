/*
 * ButterKnife binder for PropagandaActivity: bind finds the view pager and the countdown text by
 * id in source and assigns them to the target's fields, and findRequiredView fails when a view is
 * missing; unbind sets both fields back to null.
 */
package com.cj.mobile.fitnessforall.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.cj.mobile.fitnessforall.R;

public class PropagandaActivity$$ViewBinder<T extends PropagandaActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.vipa_propagandaactivity_pager, "field 'pager'");
        target.pager = finder.castView(view, R.id.vipa_propagandaactivity_pager, "field 'pager'");
        view = finder.findRequiredView(source, R.id.txvi_propagandaactivity_time, "field 'time'");
        target.time = finder.castView(view, R.id.txvi_propagandaactivity_time, "field 'time'");
    }

    @Override public void unbind(T target) {
        target.pager = null;
        target.time = null;
    }
}
