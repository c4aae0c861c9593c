/*
 * Wires PartnerActivity's views to its layout. bind finds five required views by id, casts them
 * into the target's fields, and routes back-button clicks to target.onClick; unbind nulls the same
 * five fields so the activity keeps no view references after unbinding.
 */
package com.cj.mobile.fitnessforall.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cj.mobile.fitnessforall.R;

public class PartnerActivity$$ViewBinder<T extends PartnerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.absp_partnerlayout, "field 'slidingPlayView'");
    target.slidingPlayView = finder.castView(view, R.id.absp_partnerlayout, "field 'slidingPlayView'");
    view = finder.findRequiredView(source, R.id.frag_partner_list, "field 'fragPartnerList'");
    target.fragPartnerList = finder.castView(view, R.id.frag_partner_list, "field 'fragPartnerList'");
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
    target.mErrorLayout = finder.castView(view, R.id.error_layout, "field 'mErrorLayout'");
    // A missing id makes findRequiredView throw, with a message naming both the field and the
    // method bound here.
    view = finder.findRequiredView(source, R.id.imgvi_back, "field 'imgviBack' and method 'onClick'");
    target.imgviBack = finder.castView(view, R.id.imgvi_back, "field 'imgviBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.title_tevi, "field 'titleTevi'");
    target.titleTevi = finder.castView(view, R.id.title_tevi, "field 'titleTevi'");
  }

  @Override public void unbind(T target) {
    target.slidingPlayView = null;
    target.fragPartnerList = null;
    target.mErrorLayout = null;
    target.imgviBack = null;
    target.titleTevi = null;
  }
}
