/*
 * Wires SupplementInfoActivity's views: bind looks up each view by id in the given source, casts
 * it to the field's declared type and stores it on the target, and unbind clears those same ten
 * fields. Four of the views (back image, time text, reason text, submit button) also get a click
 * listener that forwards to the target's single onClick, which tells them apart by view id. bind
 * must run after the layout is in place, because every lookup is required.
 */
package com.cj.mobile.fitnessforall.ui;

import android.view.View;

import com.cj.mobile.fitnessforall.R;

public class SupplementInfoActivity$$ViewBinder<T extends com.cj.mobile.fitnessforall.ui.SupplementInfoActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * The string passed with each lookup names the field and method and appears in the error
   * ButterKnife raises when a required view is missing or has the wrong type; because the fields
   * are assigned directly, they must stay non-private in the activity.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgvi_back, "field 'imgviBack' and method 'onClick'");
    target.imgviBack = finder.castView(view, R.id.imgvi_back, "field 'imgviBack'");
    // DebouncingOnClickListener ignores a click that follows another within the same frame, so a
    // double tap on back reaches onClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_tevi, "field 'titleTevi'");
    target.titleTevi = finder.castView(view, R.id.title_tevi, "field 'titleTevi'");
    view = finder.findRequiredView(source, R.id.tv_reserve_username, "field 'tvReserveUsername'");
    target.tvReserveUsername = finder.castView(view, R.id.tv_reserve_username, "field 'tvReserveUsername'");
    view = finder.findRequiredView(source, R.id.tv_reserve_phone, "field 'tvReservePhone'");
    target.tvReservePhone = finder.castView(view, R.id.tv_reserve_phone, "field 'tvReservePhone'");
    view = finder.findRequiredView(source, R.id.tv_reserve_venuename, "field 'tvReserveVenuename'");
    target.tvReserveVenuename = finder.castView(view, R.id.tv_reserve_venuename, "field 'tvReserveVenuename'");
    view = finder.findRequiredView(source, R.id.tv_reserve_venuenumber, "field 'tvReserveVenuenumber'");
    target.tvReserveVenuenumber = finder.castView(view, R.id.tv_reserve_venuenumber, "field 'tvReserveVenuenumber'");
    view = finder.findRequiredView(source, R.id.tv_reserve_reserveday, "field 'tvReserveReserveday'");
    target.tvReserveReserveday = finder.castView(view, R.id.tv_reserve_reserveday, "field 'tvReserveReserveday'");
    view = finder.findRequiredView(source, R.id.tv_reserve_reservetime, "field 'tvReserveReservetime' and method 'onClick'");
    target.tvReserveReservetime = finder.castView(view, R.id.tv_reserve_reservetime, "field 'tvReserveReservetime'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reserve_ydtype, "field 'tvReserveYdtype' and method 'onClick'");
    target.tvReserveYdtype = finder.castView(view, R.id.tv_reserve_ydtype, "field 'tvReserveYdtype'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_reserve_submit, "field 'btnReserveSubmit' and method 'onClick'");
    target.btnReserveSubmit = finder.castView(view, R.id.btn_reserve_submit, "field 'btnReserveSubmit'");
    // The same debouncing keeps a quick double tap on submit from reaching onClick twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.imgviBack = null;
    target.titleTevi = null;
    target.tvReserveUsername = null;
    target.tvReservePhone = null;
    target.tvReserveVenuename = null;
    target.tvReserveVenuenumber = null;
    target.tvReserveReserveday = null;
    target.tvReserveReservetime = null;
    target.tvReserveYdtype = null;
    target.btnReserveSubmit = null;
  }
}
