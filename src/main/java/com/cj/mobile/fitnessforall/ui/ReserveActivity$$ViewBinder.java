/*
 * Binds ReserveActivity's widgets and clicks to a view tree. bind finds each required id in
 * source, casts it into target's field, and sends taps on the back image, the date field, the time
 * field and the submit button to target.onClick. unbind clears all eight fields. A missing id
 * fails bind with the quoted description in its message, so the layout must provide every one of
 * them.
 */
package com.cj.mobile.fitnessforall.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cj.mobile.fitnessforall.R;

public class ReserveActivity$$ViewBinder<T extends com.cj.mobile.fitnessforall.ui.ReserveActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Unlike the register screen, the back image is kept in a field as well as given a listener.
    view = finder.findRequiredView(source, R.id.imgvi_back, "field 'imgviBack' and method 'onClick'");
    target.imgviBack = finder.castView(view, R.id.imgvi_back, "field 'imgviBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_tevi, "field 'titleTevi'");
    target.titleTevi = finder.castView(view, R.id.title_tevi, "field 'titleTevi'");
    view = finder.findRequiredView(source, R.id.tv_reserve_username, "field 'tvReserveUsername'");
    target.tvReserveUsername = finder.castView(view, R.id.tv_reserve_username, "field 'tvReserveUsername'");
    view = finder.findRequiredView(source, R.id.tv_reserve_phone, "field 'tvReservePhone'");
    target.tvReservePhone = finder.castView(view, R.id.tv_reserve_phone, "field 'tvReservePhone'");
    view = finder.findRequiredView(source, R.id.tv_reserve_ydtype, "field 'tvReserveYdtype'");
    target.tvReserveYdtype = finder.castView(view, R.id.tv_reserve_ydtype, "field 'tvReserveYdtype'");
    // The date and time text views are both stored and clickable. A tap opens a picker, and the
    // picker writes its result back through these fields.
    view = finder.findRequiredView(source, R.id.tv_reserve_reserveday, "field 'tvReserveReserveday' and method 'onClick'");
    target.tvReserveReserveday = finder.castView(view, R.id.tv_reserve_reserveday, "field 'tvReserveReserveday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reserve_reservetime, "field 'tvReserveReservetime' and method 'onClick'");
    target.tvReserveReservetime = finder.castView(view, R.id.tv_reserve_reservetime, "field 'tvReserveReservetime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_reserve_submit, "field 'btnReserveSubmit' and method 'onClick'");
    target.btnReserveSubmit = finder.castView(view, R.id.btn_reserve_submit, "field 'btnReserveSubmit'");
    // Each debounced listener ignores a repeat tap delivered before the previous one is handled
    // and passes the tapped view on. onClick then tells the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.imgviBack = null;
    target.titleTevi = null;
    target.tvReserveUsername = null;
    target.tvReservePhone = null;
    target.tvReserveYdtype = null;
    target.tvReserveReserveday = null;
    target.tvReserveReservetime = null;
    target.btnReserveSubmit = null;
  }
}
