/*
 * Wires the five views of a friend list row onto a FriendAdapter.ViewHolder by resource id and
 * clears them again. bind looks up each id in the source, casts the view to the field's type and
 * stores it on the target. unbind nulls the same fields so the holder no longer references the
 * row.
 */
package com.cj.mobile.fitnessforall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.widget.AvatarView;

public class FriendAdapter$ViewHolder$$ViewBinder<T extends FriendAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is the required lookup, so a layout missing this id fails here with the
    // quoted field name in the message instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.tv_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.tv_from, "field 'from'");
    target.from = (TextView) finder.castView(view, R.id.tv_from, "field 'from'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'desc'");
    target.desc = (TextView) finder.castView(view, R.id.tv_desc, "field 'desc'");
    view = finder.findRequiredView(source, R.id.iv_gender, "field 'gender'");
    target.gender = (ImageView) finder.castView(view, R.id.iv_gender, "field 'gender'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'avatar'");
    target.avatar = (AvatarView) finder.castView(view, R.id.iv_avatar, "field 'avatar'");
  }

  @Override public void unbind(T target) {
    target.name = null;
    target.from = null;
    target.desc = null;
    target.gender = null;
    target.avatar = null;
  }
}
