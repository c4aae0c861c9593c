/*
 * ButterKnife binder for SoftwareAdapter.ViewHold: bind finds tv_title and tv_software_des in the
 * row and stores them as name and des, failing with the quoted field name if either view is
 * missing.
 */
package com.cj.mobile.fitnessforall.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cj.mobile.fitnessforall.R;

public class SoftwareAdapter$ViewHold$$ViewBinder<T extends SoftwareAdapter.ViewHold> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'name'");
    target.name = finder.castView(view, R.id.tv_title, "field 'name'");
    view = finder.findRequiredView(source, R.id.tv_software_des, "field 'des'");
    target.des = finder.castView(view, R.id.tv_software_des, "field 'des'");
  }

  /**
   * Drops both view references.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.des = null;
  }
}
