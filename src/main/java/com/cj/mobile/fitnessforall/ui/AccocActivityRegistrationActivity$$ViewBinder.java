/*
 * Binds the registration screen's title, submit button, empty layout and six form views by
 * resource id. It also sends clicks on the submit button and the back image to target.onClick,
 * which picks the action by view id. The listeners are DebouncingOnClickListener, which
 * ButterKnife uses to drop a second click that comes in before the first has been handled. This
 * keeps a double tap on submit from sending two requests. Unbind nulls the nine fields but leaves
 * the two listeners on their views.
 */
package com.cj.mobile.fitnessforall.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cj.mobile.fitnessforall.R;

public class AccocActivityRegistrationActivity$$ViewBinder<T extends AccocActivityRegistrationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tevi, "field 'txviTitle'");
    target.txviTitle = finder.castView(view, R.id.title_tevi, "field 'txviTitle'");
    // The description names both the field and the method, so a missing button error says both
    // depend on it.
    view = finder.findRequiredView(source, R.id.btn_assocactivity_submit, "field 'btnAssocactivitySubmit' and method 'onClick'");
    target.btnAssocactivitySubmit = finder.castView(view, R.id.btn_assocactivity_submit, "field 'btnAssocactivitySubmit'");
    // The listener captures the final target parameter and passes the clicked view on. onClick's
    // switch then tells submit and back apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
    target.errorLayout = finder.castView(view, R.id.error_layout, "field 'errorLayout'");
    // These two views are read-only text views that show the activity's briefing and time, not
    // inputs.
    view = finder.findRequiredView(source, R.id.edit_assocjoinactivity_jj, "field 'editAssocjoinactivityJj'");
    target.editAssocjoinactivityJj = finder.castView(view, R.id.edit_assocjoinactivity_jj, "field 'editAssocjoinactivityJj'");
    view = finder.findRequiredView(source, R.id.edit_assocjoinactivity_sj, "field 'editAssocjoinactivitySj'");
    target.editAssocjoinactivitySj = finder.castView(view, R.id.edit_assocjoinactivity_sj, "field 'editAssocjoinactivitySj'");
    view = finder.findRequiredView(source, R.id.edit_assocjoinactivity_xm, "field 'editAssocjoinactivityXm'");
    target.editAssocjoinactivityXm = finder.castView(view, R.id.edit_assocjoinactivity_xm, "field 'editAssocjoinactivityXm'");
    view = finder.findRequiredView(source, R.id.edit_assocjoinactivity_rs, "field 'editAssocjoinactivityRs'");
    target.editAssocjoinactivityRs = finder.castView(view, R.id.edit_assocjoinactivity_rs, "field 'editAssocjoinactivityRs'");
    view = finder.findRequiredView(source, R.id.edit_assocjoinactivity_mobile, "field 'editAssocjoinactivityMobile'");
    target.editAssocjoinactivityMobile = finder.castView(view, R.id.edit_assocjoinactivity_mobile, "field 'editAssocjoinactivityMobile'");
    view = finder.findRequiredView(source, R.id.edit_assocjoinactivity_bz, "field 'editAssocjoinactivityBz'");
    target.editAssocjoinactivityBz = finder.castView(view, R.id.edit_assocjoinactivity_bz, "field 'editAssocjoinactivityBz'");
    // The back image has no field in the activity and is looked up only to attach the click
    // listener. This is why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.imgvi_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the same nine fields that bind assigned, in the same order.
   */
  @Override public void unbind(T target) {
    target.txviTitle = null;
    target.btnAssocactivitySubmit = null;
    target.errorLayout = null;
    target.editAssocjoinactivityJj = null;
    target.editAssocjoinactivitySj = null;
    target.editAssocjoinactivityXm = null;
    target.editAssocjoinactivityRs = null;
    target.editAssocjoinactivityMobile = null;
    target.editAssocjoinactivityBz = null;
  }
}
