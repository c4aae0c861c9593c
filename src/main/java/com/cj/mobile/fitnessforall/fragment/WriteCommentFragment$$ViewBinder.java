/*
 * Binds WriteCommentFragment's nine view fields from the inflated layout by id, and routes clicks
 * on five of them to the fragment's single onClick, which switches on the view id. Each lookup
 * uses findRequiredView, so a layout missing any of these ids fails during bind; the description
 * string names the field in that error. castView then converts the view to the field's declared
 * type. unbind nulls the same nine fields and is reached through ButterKnife.unbind in
 * onDestroyView.
 */
package com.cj.mobile.fitnessforall.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cj.mobile.fitnessforall.R;

public class WriteCommentFragment$$ViewBinder<T extends com.cj.mobile.fitnessforall.fragment.WriteCommentFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Both the bound fields and onClick must be non-private in the fragment so this class can reach
   * them.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgvi_back, "field 'imgviBack' and method 'onClick'");
    target.imgviBack = finder.castView(view, R.id.imgvi_back, "field 'imgviBack'");
    // The debouncing listener drops repeated clicks that arrive in quick succession, so one tap
    // runs onClick once. This matters for the submit button, which starts a network request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    // The title view has no click handler; only the fields whose description mentions method
    // 'onClick' get one.
    view = finder.findRequiredView(source, R.id.title_tevi, "field 'titleTevi'");
    target.titleTevi = finder.castView(view, R.id.title_tevi, "field 'titleTevi'");
    view = finder.findRequiredView(source, R.id.txvi_writecomment_isanonymous, "field 'txviIsAnonymous' and method 'onClick'");
    target.txviIsAnonymous = finder.castView(view, R.id.txvi_writecomment_isanonymous, "field 'txviIsAnonymous'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    // The error layout is bound here, but its click listener is set by the fragment's initViews.
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
    target.mErrorLayout = finder.castView(view, R.id.error_layout, "field 'mErrorLayout'");
    view = finder.findRequiredView(source, R.id.raba_commentinfo_description, "field 'rabaCommentinfoDescription'");
    target.rabaCommentinfoDescription = finder.castView(view, R.id.raba_commentinfo_description, "field 'rabaCommentinfoDescription'");
    view = finder.findRequiredView(source, R.id.edit_writecomment_input, "field 'editWritecommentInput'");
    target.editWritecommentInput = finder.castView(view, R.id.edit_writecomment_input, "field 'editWritecommentInput'");
    view = finder.findRequiredView(source, R.id.imgvi_assocsettledactivity_photo, "field 'imgviAssocsettledactivityPhoto' and method 'onClick'");
    target.imgviAssocsettledactivityPhoto = finder.castView(view, R.id.imgvi_assocsettledactivity_photo, "field 'imgviAssocsettledactivityPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.view_assocsettledactivity_mtzp_update, "field 'viewAssocsettledactivityMtzpUpdate' and method 'onClick'");
    target.viewAssocsettledactivityMtzpUpdate = finder.castView(view, R.id.view_assocsettledactivity_mtzp_update, "field 'viewAssocsettledactivityMtzpUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_writecomment_submit, "field 'btnWritecommentSubmit' and method 'onClick'");
    target.btnWritecommentSubmit = finder.castView(view, R.id.btn_writecomment_submit, "field 'btnWritecommentSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Clears every bound field so the fragment holds no views after its view is destroyed.
   */
  @Override public void unbind(T target) {
    target.imgviBack = null;
    target.titleTevi = null;
    target.txviIsAnonymous = null;
    target.mErrorLayout = null;
    target.rabaCommentinfoDescription = null;
    target.editWritecommentInput = null;
    target.imgviAssocsettledactivityPhoto = null;
    target.viewAssocsettledactivityMtzpUpdate = null;
    target.btnWritecommentSubmit = null;
  }
}
