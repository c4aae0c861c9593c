/*
 * Binds the four views that AboutActivity declares with @Bind, looking each one up by resource id
 * in the source and casting it to its field's type. Unbinding sets the same four fields back to
 * null.
 */
package com.cj.mobile.fitnessforall.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.cj.mobile.fitnessforall.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * ButterKnife's findRequiredView throws when an id is missing, and the description string names
   * the field in that error. No click listeners are attached here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tevi, "field 'txtviTitle'");
    target.txtviTitle = finder.castView(view, R.id.title_tevi, "field 'txtviTitle'");
    view = finder.findRequiredView(source, R.id.imgvi_back, "field 'back'");
    target.back = finder.castView(view, R.id.imgvi_back, "field 'back'");
    view = finder.findRequiredView(source, R.id.txtvi_version, "field 'version'");
    target.version = finder.castView(view, R.id.txtvi_version, "field 'version'");
    view = finder.findRequiredView(source, R.id.version, "field 'ver'");
    target.ver = finder.castView(view, R.id.version, "field 'ver'");
  }

  /**
   * Only the fields are cleared, because bind attached nothing else to the views.
   */
  @Override public void unbind(T target) {
    target.txtviTitle = null;
    target.back = null;
    target.version = null;
    target.ver = null;
  }
}
