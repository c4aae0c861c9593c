/*
 * Binds RegisterActivity's widgets and clicks to a view tree. bind looks up each id in source,
 * casts it into the matching field of target, and sends taps on the send-code button, the register
 * button and the back image to target.onClick. unbind clears the same fields afterward. Every
 * lookup is required, so a layout missing any of these ids fails during bind, with the quoted
 * description in the error. bind must therefore run before any of these fields is read.
 */
package com.cj.mobile.fitnessforall.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cj.mobile.fitnessforall.R;

public class RegisterActivity$$ViewBinder<T extends com.cj.mobile.fitnessforall.ui.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument names the field in the error raised when the id is absent from source.
    view = finder.findRequiredView(source, R.id.title_tevi, "field 'txviTitle'");
    target.txviTitle = finder.castView(view, R.id.title_tevi, "field 'txviTitle'");
    view = finder.findRequiredView(source, R.id.register_username_input_edt, "field 'edtTxtUsername'");
    target.edtTxtUsername = finder.castView(view, R.id.register_username_input_edt, "field 'edtTxtUsername'");
    view = finder.findRequiredView(source, R.id.register_mobile_input_edt, "field 'edtTxtMobile'");
    target.edtTxtMobile = finder.castView(view, R.id.register_mobile_input_edt, "field 'edtTxtMobile'");
    view = finder.findRequiredView(source, R.id.register_pwd_input_edt, "field 'edtTxtPwd'");
    target.edtTxtPwd = finder.castView(view, R.id.register_pwd_input_edt, "field 'edtTxtPwd'");
    view = finder.findRequiredView(source, R.id.register_pwd_input_again_edt, "field 'edtTxtConfirmPwd'");
    target.edtTxtConfirmPwd = finder.castView(view, R.id.register_pwd_input_again_edt, "field 'edtTxtConfirmPwd'");
    view = finder.findRequiredView(source, R.id.register_check_code_input_edt, "field 'edtTxtCheckCode'");
    target.edtTxtCheckCode = finder.castView(view, R.id.register_check_code_input_edt, "field 'edtTxtCheckCode'");
    view = finder.findRequiredView(source, R.id.register_mobile_verification_code_btn, "field 'btnSendVerificationCode' and method 'onClick'");
    target.btnSendVerificationCode = finder.castView(view, R.id.register_mobile_verification_code_btn, "field 'btnSendVerificationCode'");
    // The debounced listener drops a repeat tap that arrives before the previous one has been
    // delivered. It then forwards the view to onClick, which dispatches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_btn, "field 'btnRegiser' and method 'onClick'");
    target.btnRegiser = finder.castView(view, R.id.register_btn, "field 'btnRegiser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back image gets only a click listener and no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.imgvi_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each bound field so target keeps no view references after unbinding; the listeners set
   * in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.txviTitle = null;
    target.edtTxtUsername = null;
    target.edtTxtMobile = null;
    target.edtTxtPwd = null;
    target.edtTxtConfirmPwd = null;
    target.edtTxtCheckCode = null;
    target.btnSendVerificationCode = null;
    target.btnRegiser = null;
  }
}
