/*
 * ButterKnife binder for UserFavoriteAdapter.ViewHolder: bind stores the row's tv_favorite_title
 * view in title, failing with the quoted field name if that view is missing, and unbind sets title
 * to null.
 */
package com.cj.mobile.fitnessforall.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cj.mobile.fitnessforall.R;

public class UserFavoriteAdapter$ViewHolder$$ViewBinder<T extends UserFavoriteAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_favorite_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_favorite_title, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.title = null;
  }
}
