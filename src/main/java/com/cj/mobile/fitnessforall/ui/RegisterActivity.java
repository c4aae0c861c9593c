/*
 * Runs the sign-up screen. The user enters a username and mobile number to request a verification
 * code, then adds the code and the password twice to register. Both taps pass through
 * validateInput, which checks the fields in a fixed order and flags the first empty or bad one. A
 * valid tap shows a wait dialog and calls ApiClient with the fields' text. Replies arrive in
 * sendCodeHandler or registerHandler, whose onFinish hides the dialog. A sent code starts a
 * 60-second countdown on the send button, and a successful registration returns the username to
 * the caller and closes the screen.
 */
package com.cj.mobile.fitnessforall.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
 * 注册
 */
public class RegisterActivity extends BaseActivity {
    @Bind(R.id.title_tevi)
    TextView txviTitle;
    @Bind(R.id.register_username_input_edt)
    EditText edtTxtUsername;//用户名
    @Bind(R.id.register_mobile_input_edt)
    EditText edtTxtMobile;//手机号码
    @Bind(R.id.register_pwd_input_edt)
    EditText edtTxtPwd;//密码
    @Bind(R.id.register_pwd_input_again_edt)
    EditText edtTxtConfirmPwd;//确认密码
    @Bind(R.id.register_check_code_input_edt)
    EditText edtTxtCheckCode;//验证码
    @Bind(R.id.register_mobile_verification_code_btn)
    Button btnSendVerificationCode;//获取验证码按钮
    /**
     * Each successful send creates a new one; it drives btnSendVerificationCode from then on.
     */
    private CountdownButton countDownTimer;//倒数计时器
    private final int countdownSeconds = 60;

    @Bind(R.id.register_btn)
    Button btnRegiser;//注册
    @Override
    protected int getLayoutId() {
        return R.layout.registered_activity;
    }
    @Override
    protected boolean isBackEnabled() {
        return false;
    }

    @Override
    public void initData() {

    }
    @Override
    public void initViews() {
        txviTitle.setText(R.string.sign_up);
    }
    @OnClick({R.id.imgvi_back, R.id.register_mobile_verification_code_btn, R.id.register_btn})
    @Override
    public void onClick(View view) {
        // The ids here match those wired to onClick in binding; any other id matches no case and
        // does nothing.
        switch (view.getId()) {
            case R.id.imgvi_back:
                onBackPressed();
                break;
            case R.id.register_mobile_verification_code_btn:
                sendVerificationCode();
                break;
            case R.id.register_btn:
                submitRegister();
                break;
        }
    }
    /**
     * 发送验证码
     */
    private void sendVerificationCode() {
        if (validateInput(false)) {
            // Disabled before the request so repeated taps cannot send several codes; every outcome
            // but a sent code turns it back on.
            btnSendVerificationCode.setEnabled(false);
            showWaitDialog(R.string.forgotactivity_sending);
            ApiClient.sendCode(UiUtils.getEditText(edtTxtMobile), UiUtils.getEditText(edtTxtUsername),0, sendCodeHandler);
        }
    }
    /**
     * 提交注册
     */
    private void submitRegister() {
        // Runs the full check, so the code and both password fields must also pass before the
        // request is sent.
        if (validateInput(true)) {
            showWaitDialog(R.string.forgotactivity_progress_login);
            ApiClient.register(UiUtils.getEditText(edtTxtMobile), UiUtils.getEditText(edtTxtUsername), UiUtils.getEditText(edtTxtPwd),
                    UiUtils.getEditText(edtTxtCheckCode),registerHandler);
        }
    }

    /**
     * Returns true only when every check for the chosen mode passes. On failure it sets an error
     * on the first offending field and focuses it, so each tap shows one message. With isSubmit
     * false, only the username and mobile must be non-empty. With true, the code, the password and
     * the confirmation are then checked in that order.
     */
    private boolean validateInput(boolean isSubmit) {
        boolean ret = false;
        if (edtTxtUsername.length() == 0) {
            edtTxtUsername.setError(getString(R.string.tip_please_input_username));
            edtTxtUsername.requestFocus();
        } else if (edtTxtMobile.length() == 0) {
            edtTxtMobile.setError(getString(R.string.registeractivity_mobile_title));
            edtTxtMobile.requestFocus();
        } else {
            if (isSubmit) {
                if (edtTxtCheckCode.length() == 0) {
                    edtTxtCheckCode.setError(getString(R.string.registeractivity_input_hint_code));
                    edtTxtCheckCode.requestFocus();
                } else if (edtTxtPwd.length() == 0) {
                    edtTxtPwd.setError(getString(R.string.tip_please_input_password));
                    edtTxtPwd.requestFocus();
                } else if (edtTxtPwd.length() < 6 || edtTxtPwd.length() > 20) {
                    edtTxtPwd.setError(getString(R.string.registeractivity_input_hint_password));
                    edtTxtPwd.requestFocus();
                } else if(edtTxtConfirmPwd.length() == 0) {
                    edtTxtConfirmPwd.setError(getString(R.string.registeractivity_input_pwd_again_prompt));
                    edtTxtConfirmPwd.requestFocus();
                } else if(!edtTxtConfirmPwd.getText().toString().equals(edtTxtPwd.getText().toString())){
                    edtTxtConfirmPwd.setError(getString(R.string.registeractivity_register_twoinputpwdisnot));
                    edtTxtConfirmPwd.requestFocus();
                }else {
                    ret = true;
                }
            } else {
                ret = true;
            }
        }
        return ret;
    }
    /**
     * Handles the send-code reply; its outcome decides whether the button stays disabled for the
     * countdown or is turned back on.
     */
    private AsyncHttpResponseHandler sendCodeHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                JsonMsgOut jsonMsgOut = JsonUtil.fromJsonClass(new String(responseBody, "UTF-8"), JsonMsgOut.class);
                // A non-empty error list means the server refused the request. The first entry's
                // message is shown and the button is re-enabled for another try.
                if (StringUtil.isNotEmpty(jsonMsgOut.errorinfo)) {
                    btnSendVerificationCode.setEnabled(true);
                    String errormessage = jsonMsgOut.errorinfo.get(0).getErrormessage();
                    AppContext.showToastShort(errormessage);
                } else {
                    // The cast needs data to hold a Double. Only a value of exactly 1 counts as
                    // sent; any other value re-enables the button without a message.
                    double val = (double) jsonMsgOut.data;
                    if(val == 1){
                        startCountdown();
                    } else {
                        btnSendVerificationCode.setEnabled(true);
                    }
                }
            } catch (UnsupportedEncodingException e) {
                btnSendVerificationCode.setEnabled(true);
                AppContext.showToastShort(R.string.tip_send_code_fail);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            btnSendVerificationCode.setEnabled(true);
            AppContext.showToastShort(R.string.network_error, statusCode);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            hideWaitDialog();
        }
    };

    /**
     * Handles the registration reply. Unlike sendCodeHandler it does not inspect data, so any
     * reply without errors counts as success.
     */
    private AsyncHttpResponseHandler registerHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                JsonMsgOut jsonMsgOut = JsonUtil.fromJsonClass(new String(responseBody, "UTF-8"), JsonMsgOut.class);
                if (StringUtil.isNotEmpty(jsonMsgOut.errorinfo)) {
                    String errormessage = jsonMsgOut.errorinfo.get(0).getErrormessage();
                    AppContext.showToastShort(errormessage);
                } else {
                    Intent intent = new Intent();
                    // Hands the entered username back to the caller, which receives it with
                    // RESULT_OK once this activity finishes.
                    intent.putExtra("username", edtTxtUsername.getText().toString());
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }
            } catch (UnsupportedEncodingException e) {
                AppContext.showToastShort(R.string.register_fail);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            AppContext.showToastShort(R.string.network_error, statusCode);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            hideWaitDialog();
        }
    };


    /**
     * 开始倒数
     */
    private void startCountdown(){
        // Called only after the server confirms a sent code. It enables btnRegiser and gives
        // btnSendVerificationCode, the get-code label and countdownSeconds to a new
        // CountdownButton, replacing any earlier one.
        String  txtGetMobileCheckCode = UiUtils.getStringRes(this, R.string.get_mobile_checkcode);
        btnRegiser.setEnabled(true);
        countDownTimer = new CountdownButton(btnSendVerificationCode,txtGetMobileCheckCode,countdownSeconds);
        countDownTimer.start();
    }

}
