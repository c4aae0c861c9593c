/*
 * Resets a forgotten password by email in two requests. sendVerificationCode posts the email, and
 * sendCodeHandler enables the submit button and starts a 60-second countdown on the send button
 * only when the server answers with data equal to 1. submitReset checks the code and both
 * passwords locally, then posts email, password and code. On success, resetHandler closes the
 * screen with RESULT_OK. Both handlers show the server's first error message and hide the wait
 * dialog when the request ends. The activity also watches both password fields to show their clear
 * icons, and it toggles their masking with the two visibility flags.
 */
package com.cj.mobile.fitnessforall.ui;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cj.mobile.fitnessforall.AppContext;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.api.remote.ApiClient;
import com.cj.mobile.fitnessforall.base.BaseActivity;
import com.cj.mobile.fitnessforall.bean.JsonMsgOut;
import com.cj.mobile.fitnessforall.util.CountdownButton;
import com.cj.mobile.fitnessforall.util.JsonUtil;
import com.cj.mobile.fitnessforall.util.StringUtil;
import com.cj.mobile.fitnessforall.util.UiUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;

/**
 * Registered as the TextWatcher of both password fields, so a single onTextChanged serves the two
 * of them.
 */
public class ForgotPasswordActivity extends BaseActivity implements TextWatcher {

    /**
     * These fields are package-private so ForgotPasswordActivity$$ViewBinder can assign them; they
     * stay null until binding has run.
     */
    @Bind(R.id.imgvi_back)
    ImageView imgviBack;
    @Bind(R.id.title_tevi)
    TextView titleTevi;
    @Bind(R.id.forgot_check_code_input_email)
    EditText edtTxtemail;
    @Bind(R.id.forgot_check_code_input_edt)
    EditText edtTxtCode;
    @Bind(R.id.forgot_mobile_send_email_btn)
    Button btnsendemail;
    @Bind(R.id.reset_input_password)
    EditText edtTxtPassword;
    @Bind(R.id.imgvi_passwordCloseIcon)
    ImageView imgviPwdClose;
    @Bind(R.id.imgvi_password_see)
    ImageView imgviPwdsee;
    @Bind(R.id.reset_input_password_again)
    EditText edtTxtPwdAgain;
    @Bind(R.id.imgvi_passwordCloseIcon2)
    ImageView imgviPwdClose2;
    @Bind(R.id.imgvi_password_see2)
    ImageView imgviPwdsee2;
    @Bind(R.id.forgot_btn)
    Button btnSubmit;

    /**
     * True while the password is shown as plain text. It starts false to match the masking set in
     * initViews, and each tap on the eye icon flips it.
     */
    private Boolean passwordVisible = false;
    private Boolean confirmPasswordVisible = false;
    /**
     * A new CountdownButton is created for each successful send and replaces the previous
     * reference.
     */
    private CountdownButton countdown;
    private final int countdownSeconds = 60;

    @Override
    protected int getLayoutId() {
        return R.layout.forgot_activity;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    public void initTitleBar() {

        // The title goes into the layout's own text view because isToolbarEnabled returns false.
        titleTevi.setText(UiUtils.getStringRes(this, R.string.forgotactivity_title));

    }

    @Override
    public void initViews() {
        // Submit stays disabled until startCountdown runs after a successful send, so a reset
        // cannot be sent before a code has been requested.
        btnSubmit.setEnabled(false);
        edtTxtPassword.setTypeface(Typeface.DEFAULT);
        // Both password fields start masked, consistent with both visibility flags starting false.
        edtTxtPassword.setTransformationMethod(new PasswordTransformationMethod());
        edtTxtPwdAgain.setTypeface(Typeface.DEFAULT);
        edtTxtPwdAgain.setTransformationMethod(new PasswordTransformationMethod());

        // The same watcher is added to both fields; onTextChanged ignores its arguments and
        // rechecks both fields each time.
        edtTxtPassword.addTextChangedListener(this);
        edtTxtPwdAgain.addTextChangedListener(this);
    }

    @OnClick({R.id.imgvi_back, R.id.forgot_mobile_send_email_btn,
            R.id.imgvi_passwordCloseIcon, R.id.imgvi_password_see, R.id.imgvi_passwordCloseIcon2,
            R.id.imgvi_password_see2, R.id.forgot_btn
    })
    @Override
    public void onClick(View view) {
        // Each case matches one id in the @OnClick list. Adding an id to the list without adding a
        // case here makes that click do nothing.
        switch (view.getId()) {
            case R.id.imgvi_back:
                finish();
                break;
            case R.id.forgot_mobile_send_email_btn:
                sendVerificationCode();
                break;
            case R.id.imgvi_passwordCloseIcon:
                // setText fires the TextWatcher, which hides the clear icon now that the field is
                // empty.
                edtTxtPassword.setText("");
                break;
            case R.id.imgvi_password_see:
                // HideReturnsTransformationMethod shows the text unmasked and
                // PasswordTransformationMethod masks it again; the eye icon's background is
                // swapped to match.
                if (passwordVisible) {
                    passwordVisible = false;
                    imgviPwdsee.setBackgroundResource(R.drawable.lib_story_icon_statistics_see);
                    edtTxtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    imgviPwdsee.setBackgroundResource(R.drawable.share_vie);
                    passwordVisible = true;
                    edtTxtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Moves the cursor back to the end of the text after the transformation method
                // changes.
                edtTxtPassword.setSelection(edtTxtPassword.length());
                break;
            case R.id.imgvi_passwordCloseIcon2:
                edtTxtPwdAgain.setText("");
                break;
            case R.id.imgvi_password_see2:
                if (confirmPasswordVisible) {
                    confirmPasswordVisible = false;
                    imgviPwdsee2.setBackgroundResource(R.drawable.lib_story_icon_statistics_see);
                    edtTxtPwdAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    imgviPwdsee2.setBackgroundResource(R.drawable.share_vie);
                    confirmPasswordVisible = true;
                    edtTxtPwdAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                edtTxtPwdAgain.setSelection(edtTxtPwdAgain.length());
                break;
            case R.id.forgot_btn:
                submitReset();
                break;
        }
    }

    /**
     * 提交重置密码
     */
    private void submitReset() {
        // Only the code and the two passwords are checked, and the email is sent exactly as typed.
        // When a check fails, validateInputs has already shown its toast.
        if (validateInputs()) {
            String verificationCode = UiUtils.getEditText(edtTxtCode);
            String email = UiUtils.getEditText(edtTxtemail);
            String password = UiUtils.getEditText(edtTxtPassword);
            // The dialog is closed in resetHandler.onFinish on both success and failure.
            showWaitDialog(R.string.comm_exe);
            ApiClient.resetPassword(email, password, verificationCode, resetHandler);
        }
    }

    /**
     * 发送验证码
     */
    private void sendVerificationCode() {
        String email = UiUtils.getEditText(edtTxtemail);
        // Only an empty email is rejected; the address format is left to the server.
        if ("".equals(email)) {
            AppContext.showToastShort(R.string.forgotactivity_input_hint_phone);
            return;
        }
        showWaitDialog(R.string.forgotactivity_sending);
        // Disabled while the request is in flight to stop repeat requests; every outcome enables
        // it again (a sent code through startCountdown).
        btnsendemail.setEnabled(false);
        ApiClient.sendCode(email, "", 1, sendCodeHandler);
    }

    /**
     * Called only when the send request returns data equal to 1. It unlocks submit, re-enables the
     * send button, and hands that button to a new CountdownButton together with its title and 60
     * seconds.
     */
    private void startCountdown() {
        String btnTitle = UiUtils.getStringRes(this, R.string.get_mobile_checkcode);
        btnSubmit.setEnabled(true);
        btnsendemail.setEnabled(true);
        btnSubmit.setBackgroundResource(R.drawable.btn_hollow_white_box);
        countdown = new CountdownButton(btnsendemail, btnTitle, countdownSeconds);
        countdown.start();
    }

    private boolean validateInputs() {
        // The checks run in order, and the first one that fails shows its toast and leaves passed
        // false. For example, "abc12" has length 5 and fails the 6 to 20 range. "secret1" followed
        // by "secret2" passes both length checks and then fails as different.
        boolean passed = false;
        String code = UiUtils.getEditText(edtTxtCode);
        String pwd = UiUtils.getEditText(edtTxtPassword);
        String pwdAgain = UiUtils.getEditText(edtTxtPwdAgain);
        if ("".equals(code)) {
            AppContext.showToastShort(R.string.forgotactivity_code);
        } else if ("".equals(pwd)) {
            AppContext.showToastShort(R.string.resetpasswordactivity_toastpassword);
        } else if (pwd.length() < 6 || pwd.length() > 20) {
            AppContext.showToastShort(R.string.registeractivity_passwordtoast);
        } else if ("".equals(pwdAgain)) {
            AppContext.showToastShort(R.string.resetpasswordactivity_toastaffirmpassword);
        } else if (pwdAgain.length() < 6 || pwdAgain.length() > 20) {
            AppContext.showToastShort(R.string.registeractivity_affirmpasswordtoast);
        } else if (!pwdAgain.equals(pwd)) {
            AppContext.showToastShort(R.string.resetpasswordactivity_passworddifferent);
        } else {
            passed = true;
        }

        return passed;
    }

    /**
     * Handles the reply to the code request. Every path except a reply of exactly 1 re-enables the
     * send button so the user can try again.
     */
    AsyncHttpResponseHandler sendCodeHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statudCode, Header[] headers, byte[] bytes) {
            try {
                // The constructor that takes a charset name declares UnsupportedEncodingException,
                // which is why the catch below is needed.
                String jsonString = new String(bytes, "UTF-8");
                JsonMsgOut out = JsonUtil.fromJsonClass(jsonString, JsonMsgOut.class);
                // There are three outcomes: an error from the server shows its first message, data
                // equal to 1 starts the countdown, and anything else just re-enables the button.
                if (StringUtil.isNotEmpty(out.errorinfo))//返回错误信息
                {
                    btnsendemail.setEnabled(true);
                    AppContext.showToastShort(out.errorinfo.get(0).getErrormessage());
                }
                else if((double)out.data==1)
                    startCountdown();
                else
                    btnsendemail.setEnabled(true);
            } catch (UnsupportedEncodingException e) {
                btnsendemail.setEnabled(true);
                AppContext.showToastShort(R.string.tip_send_code_fail); // 验证码发送失败
            }
        }

        @Override
        public void onFailure(int statudCode, Header[] headers, byte[] bytes, Throwable throwable) {
            // An HTTP or network failure reports its status code in the toast and leaves the form
            // as it was.
            AppContext.showToastShort(R.string.network_error,statudCode);
            btnsendemail.setEnabled(true);
        }

        @Override
        public void onFinish() {
            // onFinish runs after either onSuccess or onFailure, so the wait dialog shown before
            // the request is always dismissed here.
            super.onFinish();
            hideWaitDialog();
        }
    };

    /**
     * Handles the reply to the reset request. The screen closes only when data equals 1; an answer
     * with no error and another value only closes the dialog.
     */
    AsyncHttpResponseHandler resetHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statudCode, Header[] headers, byte[] bytes) {
            try {
                String jsonString = new String(bytes, "UTF-8");
                JsonMsgOut out = JsonUtil.fromJsonClass(jsonString, JsonMsgOut.class);
                if (StringUtil.isNotEmpty(out.errorinfo))//返回错误信息
                {
                    AppContext.showToastShort(out.errorinfo.get(0).getErrormessage());
                }
                else if((double)out.data==1){
                    AppContext.showToastShort(R.string.forgotactivity_tips);
                    // The result is set before finish so that the screen which opened this one
                    // receives RESULT_OK.
                    setResult(RESULT_OK);
                    finish();
                }
            } catch (UnsupportedEncodingException e) {
                AppContext.showToastShort(R.string.tip_send_code_fail); // 验证码发送失败
            }
        }

        @Override
        public void onFailure(int statudCode, Header[] headers, byte[] bytes, Throwable throwable) {
            AppContext.showToastShort(R.string.network_error,statudCode);
        }

        @Override
        public void onFinish() {
            // As in sendCodeHandler, the dialog is hidden here so that success and failure both
            // close it.
            super.onFinish();
            hideWaitDialog();
        }
    };

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Each clear icon is visible only while its own field holds text. For example, typing into the
     * confirmation field while the password field is empty shows the second icon and keeps the
     * first one gone.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (edtTxtPassword.getText().length() > 0)
            imgviPwdClose.setVisibility(View.VISIBLE);
        else
            imgviPwdClose.setVisibility(View.GONE);
        if (edtTxtPwdAgain.getText().length() > 0)
            imgviPwdClose2.setVisibility(View.VISIBLE);
        else
            imgviPwdClose2.setVisibility(View.GONE);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Hides the soft keyboard for each of the four input fields in turn, since focus may be in any
     * one of them.
     */
    private void hideKeyboard() {
        UiUtils.hideSoftInput(this, edtTxtemail);
        UiUtils.hideSoftInput(this, edtTxtPassword);
        UiUtils.hideSoftInput(this, edtTxtPwdAgain);
        UiUtils.hideSoftInput(this, edtTxtCode);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An Activity receives touches that no view consumed, so tapping an empty area hides the
        // keyboard before default handling runs.
        hideKeyboard();
        return super.onTouchEvent(event);
    }

}
