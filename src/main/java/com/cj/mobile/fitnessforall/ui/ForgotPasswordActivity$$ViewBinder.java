/*
 * Connects ForgotPasswordActivity to its layout. bind looks up each view id under the given source
 * and casts it into the matching activity field. For seven of the twelve views it also installs a
 * click listener that forwards to the activity's single onClick. unbind sets the same twelve
 * fields back to null. Activity code that touches these fields needs bind to have run first, since
 * each field starts as null.
 */
package com.cj.mobile.fitnessforall.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cj.mobile.fitnessforall.R;

/**
 * T is bounded by ForgotPasswordActivity so the binder can assign the activity's package-private
 * fields directly. That works only because both classes sit in the same package.
 */
public class ForgotPasswordActivity$$ViewBinder<T extends com.cj.mobile.fitnessforall.ui.ForgotPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent, and the description
    // string names the field and method in that failure. A layout missing any of these ids
    // therefore breaks binding outright.
    view = finder.findRequiredView(source, R.id.imgvi_back, "field 'imgviBack' and method 'onClick'");
    target.imgviBack = finder.castView(view, R.id.imgvi_back, "field 'imgviBack'");
    // The debouncing listener ignores a second click that arrives before the previous one has been
    // handled, so a quick double tap does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title and the four text fields are bound for reading and writing only and get no click
    // listener.
    view = finder.findRequiredView(source, R.id.title_tevi, "field 'titleTevi'");
    target.titleTevi = finder.castView(view, R.id.title_tevi, "field 'titleTevi'");
    view = finder.findRequiredView(source, R.id.forgot_check_code_input_email, "field 'edtTxtemail'");
    target.edtTxtemail = finder.castView(view, R.id.forgot_check_code_input_email, "field 'edtTxtemail'");
    view = finder.findRequiredView(source, R.id.forgot_check_code_input_edt, "field 'edtTxtCode'");
    target.edtTxtCode = finder.castView(view, R.id.forgot_check_code_input_edt, "field 'edtTxtCode'");
    view = finder.findRequiredView(source, R.id.forgot_mobile_send_email_btn, "field 'btnsendemail' and method 'onClick'");
    target.btnsendemail = finder.castView(view, R.id.forgot_mobile_send_email_btn, "field 'btnsendemail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reset_input_password, "field 'edtTxtPassword'");
    target.edtTxtPassword = finder.castView(view, R.id.reset_input_password, "field 'edtTxtPassword'");
    view = finder.findRequiredView(source, R.id.imgvi_passwordCloseIcon, "field 'imgviPwdClose' and method 'onClick'");
    target.imgviPwdClose = finder.castView(view, R.id.imgvi_passwordCloseIcon, "field 'imgviPwdClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgvi_password_see, "field 'imgviPwdsee' and method 'onClick'");
    target.imgviPwdsee = finder.castView(view, R.id.imgvi_password_see, "field 'imgviPwdsee'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reset_input_password_again, "field 'edtTxtPwdAgain'");
    target.edtTxtPwdAgain = finder.castView(view, R.id.reset_input_password_again, "field 'edtTxtPwdAgain'");
    view = finder.findRequiredView(source, R.id.imgvi_passwordCloseIcon2, "field 'imgviPwdClose2' and method 'onClick'");
    target.imgviPwdClose2 = finder.castView(view, R.id.imgvi_passwordCloseIcon2, "field 'imgviPwdClose2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgvi_password_see2, "field 'imgviPwdsee2' and method 'onClick'");
    target.imgviPwdsee2 = finder.castView(view, R.id.imgvi_password_see2, "field 'imgviPwdsee2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit button gets a listener like the others, but the activity keeps it disabled until
    // a code has been sent, so its clicks reach onClick only after that.
    view = finder.findRequiredView(source, R.id.forgot_btn, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.forgot_btn, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Drops the activity's references to the views; the listeners set in bind stay on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.imgviBack = null;
    target.titleTevi = null;
    target.edtTxtemail = null;
    target.edtTxtCode = null;
    target.btnsendemail = null;
    target.edtTxtPassword = null;
    target.imgviPwdClose = null;
    target.imgviPwdsee = null;
    target.edtTxtPwdAgain = null;
    target.imgviPwdClose2 = null;
    target.imgviPwdsee2 = null;
    target.btnSubmit = null;
  }
}
