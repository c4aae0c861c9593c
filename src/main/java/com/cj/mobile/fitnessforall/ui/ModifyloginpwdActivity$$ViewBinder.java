/*
 * Wires a ModifyloginpwdActivity to its layout. bind looks up every view the activity uses by id,
 * stores each in the matching field and attaches click listeners; unbind clears those fields
 * again. All seven clickable views forward to the one target.onClick, which tells them apart by
 * view id, so a new clickable view must be both listened for here and handled by id there. The
 * fields stay null until bind has run.
 */
package com.cj.mobile.fitnessforall.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cj.mobile.fitnessforall.R;

public class ModifyloginpwdActivity$$ViewBinder<T extends ModifyloginpwdActivity> implements ButterKnife.ViewBinder<T>{
    /**
     * Each lookup goes through findRequiredView, so a layout lacking any of these ids makes
     * binding fail at once, with the quoted description in the message, instead of leaving a null
     * field; castView then casts the found view to the field's declared type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each setOnClickListener call applies to the
        // view found just before it; reordering these pairs would attach listeners to the wrong
        // views.
        View view;
        view = finder.findRequiredView(source, R.id.title_tevi, "field 'title'");
        target.title = finder.castView(view, R.id.title_tevi,"field 'title'");
        view = finder.findRequiredView(source, R.id.imgvi_back, "field 'back' and method 'onClick'");
        target.back = finder.castView(view, R.id.imgvi_back,"field 'back'");
        // The debouncing listener drops a click that arrives before the re-enable posted by the
        // previous debounced click has run, so a fast double tap on, for example, the submit
        // button reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);

            }
        });
        // The three password fields get no listener here; the activity registers its own text
        // watcher on them.
        view = finder.findRequiredView(source, R.id.old_pwd_edt, "field 'edtOldPwd'");
        target.edtOldPwd = finder.castView(view,R.id.old_pwd_edt, "field 'edtOldPwd'");
        view = finder.findRequiredView(source, R.id.new_pwd_edt, "field 'edtNewPwd'");
        target.edtNewPwd = finder.castView(view,R.id.new_pwd_edt,"field 'edtNewPwd'");
        view = finder.findRequiredView(source, R.id.confirm_new_pwd_edt, "field 'edtConfirmNewPwd'");
        target.edtConfirmNewPwd = finder.castView(view,R.id.confirm_new_pwd_edt, "field 'edtConfirmNewPwd'");
        view = finder.findRequiredView(source, R.id.imgvi_passwordCloseIcon, "field 'imgviPwdClose' and method 'onClick'");
        target.imgviPwdClose = finder.castView(view,R.id.imgvi_passwordCloseIcon, "field 'imgviPwdClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.imgvi_password_see, "field 'imgviPwdsee' and method 'onClick'");
        target.imgviPwdsee = finder.castView(view, R.id.imgvi_password_see,"field 'imgviPwdsee'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.imgvi_passwordCloseIcon2, "field 'imgviPwdClose2' and method 'onClick'");
        target.imgviPwdClose2 = finder.castView(view,R.id.imgvi_passwordCloseIcon2, "field 'imgviPwdClose2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.imgvi_password_see2, "field 'imgviPwdsee2' and method 'onClick'");
        target.imgviPwdsee2 = finder.castView(view,R.id.imgvi_password_see2,"field 'imgviPwdsee2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.imgvi_passwordCloseIcon3, "field 'imgviPwdClose3' and method 'onClick'");
        target.imgviPwdClose3 = finder.castView(view,R.id.imgvi_passwordCloseIcon3, "field 'imgviPwdClose3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.imgvi_password_see3,"field 'imgviPwdsee3' and method 'onClick'");
        target.imgviPwdsee3 = finder.castView(view, R.id.imgvi_password_see3,"field 'imgviPwdsee3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.modify_submit_btn, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = finder.castView(view,R.id.modify_submit_btn, "field 'btnSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // linearlay is bound without a click listener, so it only gives the activity a reference
        // to that layout.
        view = finder.findRequiredView(source, R.id.linearlay, "field 'linearlay'");
        target.linearlay = finder.castView(view,R.id.linearlay,"field 'linearlay'");
    }

    /**
     * Only the fields are reset to null; the click listeners attached in bind are left on their
     * views.
     */
    @Override
    public void unbind(T target) {
        target.title = null ;// 标题
        target.back = null; // 返回按钮

        target.edtOldPwd = null; // 旧密码
        target.edtNewPwd = null; // 新密码
        target.edtConfirmNewPwd = null ;// 确认密码

        target.imgviPwdClose = null; // 旧密码关闭小按钮
        target.imgviPwdsee = null; // 旧密码显隐小按钮
        target.imgviPwdClose2 = null; // 新密码关闭小按钮
        target.imgviPwdsee2 = null; // 新密码显隐小按钮
        target.imgviPwdClose3 = null; // 确认密码关闭小按钮
        target.imgviPwdsee3 = null; // 确认密码显隐小按钮

        target.btnSubmit = null; // 提交按钮

        target.linearlay = null;
    }
}
