/*
 * Connects VenueDetailActivity's annotated view fields and its single onClick handler to the views
 * found in the given source. bind looks up each id, casts the view to the field's type and stores
 * it on the target. It then wires four ids (submit, back, call and navigation) to target.onClick
 * through debouncing listeners, and unbind later clears the twelve stored fields. The description
 * passed with each lookup is the text used in the error raised when a required view is missing.
 */
package com.cj.mobile.fitnessforall.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.cj.mobile.fitnessforall.R;

public class VenueDetailActivity$$ViewBinder<T extends com.cj.mobile.fitnessforall.ui.VenueDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with its description if the id is absent from source, so the
   * layout must contain every listed id. castView then fails if the found view is not of the
   * field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tevi, "field 'titleTevi'");
    target.titleTevi = finder.castView(view, R.id.title_tevi, "field 'titleTevi'");
    view = finder.findRequiredView(source, R.id.absp_venuedetail_layout, "field 'slidingPlayView'");
    target.slidingPlayView = finder.castView(view, R.id.absp_venuedetail_layout, "field 'slidingPlayView'");
    view = finder.findRequiredView(source, R.id.holi_venuedetail_horizontal, "field 'holiVenuedetailHorizontal'");
    target.holiVenuedetailHorizontal = finder.castView(view, R.id.holi_venuedetail_horizontal, "field 'holiVenuedetailHorizontal'");
    view = finder.findRequiredView(source, R.id.txvi_venuedetail_address, "field 'txviVenuedetailAddress'");
    target.txviVenuedetailAddress = finder.castView(view, R.id.txvi_venuedetail_address, "field 'txviVenuedetailAddress'");
    view = finder.findRequiredView(source, R.id.txvi_venuedetail_tel, "field 'txviVenuedetailTel'");
    target.txviVenuedetailTel = finder.castView(view, R.id.txvi_venuedetail_tel, "field 'txviVenuedetailTel'");
    view = finder.findRequiredView(source, R.id.txvi_venuedetail_pt, "field 'txviVenuedetailPt'");
    target.txviVenuedetailPt = finder.castView(view, R.id.txvi_venuedetail_pt, "field 'txviVenuedetailPt'");
    view = finder.findRequiredView(source, R.id.raba_venuedetail_level, "field 'rabaVenuedetailLevel'");
    target.rabaVenuedetailLevel = finder.castView(view, R.id.raba_venuedetail_level, "field 'rabaVenuedetailLevel'");
    view = finder.findRequiredView(source, R.id.lvfsv_venuedetail_comment, "field 'lvfsvVenuedetailComment'");
    target.lvfsvVenuedetailComment = finder.castView(view, R.id.lvfsv_venuedetail_comment, "field 'lvfsvVenuedetailComment'");
    view = finder.findRequiredView(source, R.id.btn_venuedetail_bottombtn, "field 'bottomBtnLayout'");
    target.bottomBtnLayout = finder.castView(view, R.id.btn_venuedetail_bottombtn, "field 'bottomBtnLayout'");
    view = finder.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
    target.errorLayout = finder.castView(view, R.id.error_layout, "field 'errorLayout'");
    view = finder.findRequiredView(source, R.id.imvi_venuedetail_price, "field 'imviPrice'");
    target.imviPrice = finder.castView(view, R.id.imvi_venuedetail_price, "field 'imviPrice'");
    // The submit button is both stored and given a click listener, so one lookup serves both, and
    // its description names the field and the method.
    view = finder.findRequiredView(source, R.id.btn_venuedetail_submit, "field 'submit' and method 'onClick'");
    target.submit = finder.castView(view, R.id.btn_venuedetail_submit, "field 'submit'");
    // DebouncingOnClickListener ignores a click that arrives before an earlier click's handling
    // has finished, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // Back, call and navigation are only wired to onClick and never stored, which is why unbind
    // has no entries for them.
    view = finder.findRequiredView(source, R.id.imgvi_back, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_venuedetail_call, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_venuedetail_navigation, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only field references are cleared here; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.titleTevi = null;
    target.slidingPlayView = null;
    target.holiVenuedetailHorizontal = null;
    target.txviVenuedetailAddress = null;
    target.txviVenuedetailTel = null;
    target.txviVenuedetailPt = null;
    target.rabaVenuedetailLevel = null;
    target.lvfsvVenuedetailComment = null;
    target.bottomBtnLayout = null;
    target.errorLayout = null;
    target.imviPrice = null;
    target.submit = null;
  }
}
