/*
 * Looks up each view that the activity's @Bind fields name, casts it into that field, and attaches
 * click listeners that forward to the activity's single onClick(View); unbind later clears the
 * fields. Every lookup is required, so ButterKnife fails the whole bind if any id is missing from
 * the inflated layout. The quoted description strings only feed those failure messages.
 */
package com.cj.mobile.fitnessforall.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cj.mobile.fitnessforall.R;

public class JoinAssociationActivity$$ViewBinder<T extends com.cj.mobile.fitnessforall.ui.JoinAssociationActivity> implements ButterKnife.ViewBinder<T> {

  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument only names the field in the error raised when the id is absent or the
    // view cannot be cast to the field's type.
    view = finder.findRequiredView(source, R.id.title_tevi, "field 'txviTitle'");
    target.txviTitle = finder.castView(view, R.id.title_tevi, "field 'txviTitle'");
    view = finder.findRequiredView(source, R.id.ragr_assocjoin_rdio, "field 'rdioGroup'");
    target.rdioGroup = finder.castView(view, R.id.ragr_assocjoin_rdio, "field 'rdioGroup'");
    view = finder.findRequiredView(source, R.id.edit_assocjoinactivity_name, "field 'editAssocjoinactivityName'");
    target.editAssocjoinactivityName = finder.castView(view, R.id.edit_assocjoinactivity_name, "field 'editAssocjoinactivityName'");
    view = finder.findRequiredView(source, R.id.edit_assocjoinactivity_mz, "field 'editAssocjoinactivityMz'");
    target.editAssocjoinactivityMz = finder.castView(view, R.id.edit_assocjoinactivity_mz, "field 'editAssocjoinactivityMz'");
    view = finder.findRequiredView(source, R.id.edit_assocjoinactivity_card, "field 'editAssocjoinactivityCard'");
    target.editAssocjoinactivityCard = finder.castView(view, R.id.edit_assocjoinactivity_card, "field 'editAssocjoinactivityCard'");
    view = finder.findRequiredView(source, R.id.edit_assocjoinactivity_phone, "field 'editAssocjoinactivityPhone'");
    target.editAssocjoinactivityPhone = finder.castView(view, R.id.edit_assocjoinactivity_phone, "field 'editAssocjoinactivityPhone'");
    view = finder.findRequiredView(source, R.id.edit_assocjoinactivity_email, "field 'editAssocjoinactivityEmail'");
    target.editAssocjoinactivityEmail = finder.castView(view, R.id.edit_assocjoinactivity_email, "field 'editAssocjoinactivityEmail'");
    view = finder.findRequiredView(source, R.id.edit_assocjoinactivity_tc, "field 'editAssocjoinactivityTc'");
    target.editAssocjoinactivityTc = finder.castView(view, R.id.edit_assocjoinactivity_tc, "field 'editAssocjoinactivityTc'");
    view = finder.findRequiredView(source, R.id.imgvi_assocjoinactivity_photo, "field 'imgviAssocjoinactivityPhoto' and method 'onClick'");
    target.imgviAssocjoinactivityPhoto = finder.castView(view, R.id.imgvi_assocjoinactivity_photo, "field 'imgviAssocjoinactivityPhoto'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // the photo reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.view_assocjoinactivity_mtzp_update, "field 'viewAssocjoinactivityMtzpUpdate' and method 'onClick'");
    target.viewAssocjoinactivityMtzpUpdate = finder.castView(view, R.id.view_assocjoinactivity_mtzp_update, "field 'viewAssocjoinactivityMtzpUpdate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    // Debouncing here keeps a fast double tap on submit from calling onClick twice, which would
    // start two join requests.
    view = finder.findRequiredView(source, R.id.btn_assocjoin_submit, "field 'btnAssocjoinSubmit' and method 'onClick'");
    target.btnAssocjoinSubmit = finder.castView(view, R.id.btn_assocjoin_submit, "field 'btnAssocjoinSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
    target.errorLayout = finder.castView(view, R.id.error_layout, "field 'errorLayout'");
    view = finder.findRequiredView(source, R.id.tv_assocjoin_tishi, "field 'tishi'");
    target.tishi = finder.castView(view, R.id.tv_assocjoin_tishi, "field 'tishi'");
    // The back arrow has a click handler but no field, so it is looked up and never stored, and
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.imgvi_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Nulls every bound field so the activity no longer holds its views; the listeners attached in
   * bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.txviTitle = null;
    target.rdioGroup = null;
    target.editAssocjoinactivityName = null;
    target.editAssocjoinactivityMz = null;
    target.editAssocjoinactivityCard = null;
    target.editAssocjoinactivityPhone = null;
    target.editAssocjoinactivityEmail = null;
    target.editAssocjoinactivityTc = null;
    target.imgviAssocjoinactivityPhoto = null;
    target.viewAssocjoinactivityMtzpUpdate = null;
    target.btnAssocjoinSubmit = null;
    target.errorLayout = null;
    target.tishi = null;
  }
}
