/*
 * Binds the member list screen's title, empty-state layout, list, letter overlay and side bar onto
 * the activity's fields. It also wires the back image to the activity's onClick through a
 * debouncing listener. The back view is only found, not stored, so unbind clears the five stored
 * fields and nothing else.
 */
package com.cj.mobile.fitnessforall.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cj.mobile.fitnessforall.R;

public class AssociationMemberActivity$$ViewBinder<T extends AssociationMemberActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tevi, "field 'txviTitle'");
    target.txviTitle = finder.castView(view, R.id.title_tevi, "field 'txviTitle'");
    view = finder.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
    target.errorLayout = finder.castView(view, R.id.error_layout, "field 'errorLayout'");
    view = finder.findRequiredView(source, R.id.lvst_choosecountryactivity_country, "field 'country'");
    target.country = finder.castView(view, R.id.lvst_choosecountryactivity_country, "field 'country'");
    view = finder.findRequiredView(source, R.id.tv_choosecountryactivity_dialog, "field 'tvDialog'");
    target.tvDialog = finder.castView(view, R.id.tv_choosecountryactivity_dialog, "field 'tvDialog'");
    view = finder.findRequiredView(source, R.id.ll_choosecountryactivity_sidrbar, "field 'mSideBar'");
    target.mSideBar = finder.castView(view, R.id.ll_choosecountryactivity_sidrbar, "field 'mSideBar'");
    // The description names only the method, since no field keeps this view. A missing back image
    // still fails binding because findRequiredView is used.
    view = finder.findRequiredView(source, R.id.imgvi_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls the five bound fields. The back button's listener stays on its view.
    target.txviTitle = null;
    target.errorLayout = null;
    target.country = null;
    target.tvDialog = null;
    target.mSideBar = null;
  }
}
