/*
 * Binds JoinNoticeAssociationActivity's annotated fields to views from its layout and routes
 * clicks on the submit and back views to the activity's single onClick, which switches on the view
 * id. bind must run before the activity touches any of these fields. unbind clears them again so
 * the views are no longer held once the activity is torn down.
 */
package com.cj.mobile.fitnessforall.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.ui.empty.EmptyLayout;

public class JoinNoticeAssociationActivity$$ViewBinder<T extends JoinNoticeAssociationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the source, so
    // every view bound here must exist in the layout. castView then converts the view to the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.title_tevi, "field 'txviTitle'");
    target.txviTitle = finder.castView(view, R.id.title_tevi, "field 'txviTitle'");
    view = finder.findRequiredView(source, R.id.error_layout, "field 'errorLayout'");
    target.errorLayout = finder.castView(view, R.id.error_layout, "field 'errorLayout'");
    view = finder.findRequiredView(source, R.id.webview_assocjoinactivity_content, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview_assocjoinactivity_content, "field 'webView'");
    view = finder.findRequiredView(source, R.id.chk_assocjoinactivity_useclause, "field 'chkAssocjoinactivityUseclause'");
    target.chkAssocjoinactivityUseclause = finder.castView(view, R.id.chk_assocjoinactivity_useclause, "field 'chkAssocjoinactivityUseclause'");
    view = finder.findRequiredView(source, R.id.btn_assocjoin_submit, "field 'btnAssocjoinSubmit' and method 'onClick'");
    target.btnAssocjoinSubmit = finder.castView(view, R.id.btn_assocjoin_submit, "field 'btnAssocjoinSubmit'");
    // Submit gets both a field and a click listener. The debouncing listener filters rapid repeat
    // taps before they reach onClick, so one quick double tap does not start the join flow twice
    // in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back image has only a listener and no field, so unbind has nothing of it to clear.
    view = finder.findRequiredView(source, R.id.imgvi_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.txviTitle = null;
    target.errorLayout = null;
    target.webView = null;
    target.chkAssocjoinactivityUseclause = null;
    target.btnAssocjoinSubmit = null;
  }
}
