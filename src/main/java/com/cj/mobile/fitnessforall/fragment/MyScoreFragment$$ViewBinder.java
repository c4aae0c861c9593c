/*
 * Looks up the score fragment's views in the inflated layout, casts each to its field type and
 * stores it on the fragment, and routes taps on the back image to the fragment's onClick. Each
 * lookup is required, so a layout without one of these ids stops binding with an error. unbind
 * clears the same fields so the fragment holds no views once its view is gone.
 */
package com.cj.mobile.fitnessforall.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cj.mobile.fitnessforall.R;

// Generated code from Butter Knife. Do not modify!
public class MyScoreFragment$$ViewBinder<T extends com.cj.mobile.fitnessforall.fragment.MyScoreFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only feeds the error message raised when the id is not found in the
    // source view.
    view = finder.findRequiredView(source, R.id.imgvi_back, "field 'imgviBack' and method 'onClick'");
    target.imgviBack = finder.castView(view, R.id.imgvi_back, "field 'imgviBack'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clicked
      ) {
        target.onClick(clicked);
      }
    });
    target.titleTevi = finder.castView((View) finder.findRequiredView(source, R.id.title_tevi, "field 'titleTevi'"), R.id.title_tevi, "field 'titleTevi'");
    target.tvMyscoreUsername = finder.castView((View) finder.findRequiredView(source, R.id.tv_myscore_username, "field 'tvMyscoreUsername'"), R.id.tv_myscore_username, "field 'tvMyscoreUsername'");
    target.tvMyscoreScore = finder.castView((View) finder.findRequiredView(source, R.id.tv_myscore_score, "field 'tvMyscoreScore'"), R.id.tv_myscore_score, "field 'tvMyscoreScore'");
    target.tvMyscoreLevel = finder.castView((View) finder.findRequiredView(source, R.id.tv_myscore_level, "field 'tvMyscoreLevel'"), R.id.tv_myscore_level, "field 'tvMyscoreLevel'");
    target.mErrorLayout = finder.castView((View) finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'"), R.id.error_layout, "field 'mErrorLayout'");
  }

  /**
   * Only the fields are nulled; the click listener stays attached to the back view itself.
   */
  @Override public void unbind(T target) {
    target.imgviBack = null;
    target.titleTevi = null;
    target.tvMyscoreUsername = null;
    target.tvMyscoreScore = null;
    target.tvMyscoreLevel = null;
    target.mErrorLayout = null;
  }
}
