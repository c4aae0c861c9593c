/*
 * Butter Knife binder for BrandActivity: bind looks up each required view in source by id and
 * casts it into the matching target field. On the back button it also installs a click listener
 * that forwards to target.onClick. unbind clears the same five fields, so the activity no longer
 * holds its views. The quoted descriptions name the field in the error Butter Knife raises when a
 * view is missing or of the wrong type.
 */
package com.cj.mobile.fitnessforall.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cj.mobile.fitnessforall.R;

public class BrandActivity$$ViewBinder<T extends com.cj.mobile.fitnessforall.ui.BrandActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.absp_brand_layout, "field 'slidingPlayView'");
    target.slidingPlayView = finder.castView(view, R.id.absp_brand_layout, "field 'slidingPlayView'");
    view = finder.findRequiredView(source, R.id.tv_brand_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_brand_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
    target.mErrorLayout = finder.castView(view, R.id.error_layout, "field 'mErrorLayout'");
    view = finder.findRequiredView(source, R.id.imgvi_back, "field 'imgviBack' and method 'onClick'");
    target.imgviBack = finder.castView(view, R.id.imgvi_back, "field 'imgviBack'");
    // DebouncingOnClickListener drops a click that comes right after one it has just handled.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_tevi, "field 'titleTevi'");
    target.titleTevi = finder.castView(view, R.id.title_tevi, "field 'titleTevi'");
  }

  @Override public void unbind(T target) {
    target.slidingPlayView = null;
    target.tvContent = null;
    target.mErrorLayout = null;
    target.imgviBack = null;
    target.titleTevi = null;
  }
}
