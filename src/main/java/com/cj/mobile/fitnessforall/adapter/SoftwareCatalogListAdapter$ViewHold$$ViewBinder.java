/*
 * ButterKnife binder for SoftwareCatalogListAdapter.ViewHold: bind stores the row's
 * tv_software_catalog_name view in name, failing with the quoted field name if that view is
 * missing, and unbind sets name back to null.
 */
package com.cj.mobile.fitnessforall.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cj.mobile.fitnessforall.R;

public class SoftwareCatalogListAdapter$ViewHold$$ViewBinder<T extends SoftwareCatalogListAdapter.ViewHold> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_software_catalog_name, "field 'name'");
    target.name = finder.castView(view, R.id.tv_software_catalog_name, "field 'name'");
  }

  @Override public void unbind(T target) {
    target.name = null;
  }
}
