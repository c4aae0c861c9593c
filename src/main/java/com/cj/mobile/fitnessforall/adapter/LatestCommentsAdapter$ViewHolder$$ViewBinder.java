/*
 * Binds the five views of a comment row onto a LatestCommentsAdapter.ViewHolder and releases them.
 * bind finds each id in the source and casts the view to its field's type. The view under
 * R.id.tv_from is an ImageView and lands in tvFrom, the picture slot that the adapter fills.
 * unbind nulls all five fields.
 */
package com.cj.mobile.fitnessforall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.widget.AvatarView;
import com.cj.mobile.fitnessforall.widget.TweetTextView;

public class LatestCommentsAdapter$ViewHolder$$ViewBinder<T extends LatestCommentsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'avatar'");
    target.avatar = (AvatarView) finder.castView(view, R.id.iv_avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    // The content view must be a TweetTextView because the adapter calls its setDispatchToParent.
    // castView checks the found view against that type.
    target.tvContent = (TweetTextView) finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_from, "field 'tvFrom'");
    target.tvFrom = (ImageView) finder.castView(view, R.id.tv_from, "field 'tvFrom'");
  }

  @Override public void unbind(T target) {
    target.avatar = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvFrom = null;
  }
}
