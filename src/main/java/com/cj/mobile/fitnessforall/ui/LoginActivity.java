/*
 * Signs a user in either with the account and password typed into the form or through a QQ, WeChat
 * or Weibo authorisation, then reports success to the caller. Both paths end in onLoginSuccess,
 * which stores the user together with the credentials held in pendingAccount and pendingPassword.
 * finishWithResult then returns RESULT_OK, broadcasts a user-change action and closes. loadData
 * pre-fills the form from stored properties and creates shareAPI, which the social buttons and
 * onActivityResult use afterwards. A social login runs authorize, then getPlatformInfo, then
 * loginThirdParty, each started from the previous step's callback.
 */
package com.cj.mobile.fitnessforall.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.cj.mobile.fitnessforall.AppContext;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.api.remote.ApiClient;
import com.cj.mobile.fitnessforall.base.BaseActivity;
import com.cj.mobile.fitnessforall.bean.JsonMsgOut;
import com.cj.mobile.fitnessforall.bean.User;
import com.cj.mobile.fitnessforall.util.AuthUtils;
import com.cj.mobile.fitnessforall.util.DesUtil;
import com.cj.mobile.fitnessforall.util.JsonUtil;
import com.cj.mobile.fitnessforall.util.NetworkUtils;
import com.cj.mobile.fitnessforall.util.StringUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * 描述：登录界面
 */
public class LoginActivity extends BaseActivity implements UMAuthListener {
    protected static final String TAG = LoginActivity.class.getSimpleName();
    /**
     * Extra key under which finishWithResult puts RESULT_LOGIN_OK, which is 0, for the caller.
     */
    private static final String REQUEST_CODE_EXTRA = "BUNDLE_KEY_REQUEST_CODE";

    /**
     * Request code for RegisterActivity; onActivityResult copies the username it returns into the
     * form.
     */
    public static final int REQUEST_CODE_REGISTER = 2000;
    public static final int RESULT_LOGIN_OK = 0;

    @Bind(R.id.et_username)
    EditText mEtUserName;
    @Bind(R.id.et_password)
    EditText mEtPassword;

    private UMShareAPI shareAPI = null;
    private final int loginMode = 0;
    /**
     * Credentials to store with the user on success: the typed values after a form login, the
     * stored ones after a social login. Both are set just before each request, so onLoginSuccess
     * reads the values of the latest attempt.
     */
    private String pendingAccount = "";
    private String pendingPassword = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    @OnClick({R.id.imgvi_back, R.id.btn_login, R.id.btn_sign_up, R.id.txvi_loginactivity_forgetpassword, R.id.iv_qq_login, R.id.iv_wx_login, R.id.iv_sina_login})
    public void onClick(View v) {
        // Each id here matches a listener wired in the view binder; any other id does nothing.
        switch (v.getId()) {
            case R.id.imgvi_back:
                onBackPressed();
                break;
            case R.id.btn_login:
                submitLogin();
                break;
            case R.id.btn_sign_up:
                openRegister();
                break;
            case R.id.txvi_loginactivity_forgetpassword:
                openForgotPassword();
                break;
            case R.id.iv_qq_login:
                loginWithQQ();
                break;
            case R.id.iv_wx_login:
                loginWithWeChat();
                break;
            case R.id.iv_sina_login:
                loginWithWeibo();
                break;
        }
    }

    private void openForgotPassword() {
        Intent intent = new Intent(this, ForgotPasswordActivity.class);
        startActivity(intent);
    }

    /**
     * 描述：登录表单提交
     */
    private void submitLogin() {
        // Stops early when validation fails; hasInvalidInput has already shown the reason.
        if (hasInvalidInput()) {
            return;
        }
        pendingAccount = mEtUserName.getText().toString();
        pendingPassword = mEtPassword.getText().toString();
        // loginHandler.onFinish hides this dialog, and it runs after success and failure alike.
        showWaitDialog(R.string.progress_login);
        ApiClient.login(pendingAccount, pendingPassword, loginHandler);
    }

    private void openRegister() {
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivityForResult(intent, REQUEST_CODE_REGISTER);
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra(REQUEST_CODE_EXTRA, RESULT_LOGIN_OK);
        // RESULT_OK is what callers check; for example, JoinNoticeAssociationActivity reloads when
        // request 1001 returns it.
        setResult(RESULT_OK, intent);
        // Sent after onLoginSuccess has saved the user, so receivers see the new login state.
        sendBroadcast(new Intent("net.oschina.action.USER_CHANGE"));
        finish();
    }

    private final AsyncHttpResponseHandler loginHandler = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBytes) {
            try {
                String responseString = new String(responseBytes, "UTF-8");
                JsonMsgOut msgOut = JsonUtil.fromJsonClass(responseString, JsonMsgOut.class);
                // Server-reported errors take priority: only the first message is shown and the
                // screen stays open.
                if (StringUtil.isNotEmpty(msgOut.errorinfo)) {
                    AppContext.showToastShort(msgOut.errorinfo.get(0).getErrormessage());
                } else {
                    // A success reply without data counts as no login: the stored login info is
                    // cleared and the screen stays open.
                    if (msgOut.data != null) {
                        User user = JsonUtil.fromJsonClass(JsonUtil.toJson(msgOut.data), User.class);
                        onLoginSuccess(user);
                    } else {
                        AppContext.getInstance().cleanLoginInfo();
                    }
                }
            } catch (UnsupportedEncodingException e) {
                // Reached only if decoding the response as UTF-8 fails.
                AppContext.showToastShort("登录失败");
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable error) {
            // Example: an HTTP 500 reply shows the prefix followed by 500.
            AppContext.showToast("网络出错" + statusCode);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            hideWaitDialog();
        }
    };

    /**
     * 描述：验证输入
     */
    private boolean hasInvalidInput() {
        // The checks run in order and stop at the first failure. With the network up, an empty
        // username gets its error and takes focus, and the password is not checked until the
        // username is filled.
        if (!NetworkUtils.isNetworkAvailable()) {
            AppContext.showToastShort(R.string.tip_no_internet);
            return true;
        }
        if (mEtUserName.length() == 0) {
            mEtUserName.setError("请输入邮箱/用户名");
            mEtUserName.requestFocus();
            return true;
        }
        if (mEtPassword.length() == 0) {
            mEtPassword.setError("请输入密码");
            mEtPassword.requestFocus();
            return true;
        }
        return false;
    }

    @Override
    public void loadData() {
        // Pre-fills the last saved account and the saved password, decrypted with DES_KEY.
        // loginThirdParty reuses the same pair.
        mEtUserName.setText(AppContext.getInstance().getProperty("user.account"));
        mEtPassword.setText(DesUtil.decrypt(AppContext.DES_KEY, AppContext.getInstance().getProperty("user.pwd")));

        // shareAPI is created only here. The social login methods and onActivityResult dereference
        // it, so they rely on loadData having run.
        shareAPI = UMShareAPI.get(this);
    }

    private void loginWithQQ() {
        SHARE_MEDIA platform = SHARE_MEDIA.QQ;
        // Authorisation starts only when the platform's app is installed; otherwise a toast
        // explains why and nothing else happens.
        if (shareAPI.isInstall(LoginActivity.this, platform)) {
            AuthUtils.authorize(this, shareAPI, platform, LoginActivity.this);
        } else {
            AppContext.showToast("手机中没有安装QQ客户端");
        }

    }

    private void loginWithWeChat() {
        SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
        if (shareAPI.isInstall(LoginActivity.this, platform)) {
            AuthUtils.authorize(this, shareAPI, platform, LoginActivity.this);
        } else {
            AppContext.showToast("手机中没有安装微信客户端");
        }
    }


    private void loginWithWeibo() {
        SHARE_MEDIA platform = SHARE_MEDIA.SINA;
        if (shareAPI.isInstall(LoginActivity.this, platform)) {
            AuthUtils.authorize(this, shareAPI, platform, LoginActivity.this);
        } else {
            AppContext.showToast("手机中没有安装新浪客户端");
        }
    }



    /**
     * Sends the platform key and both maps to loginOauth. The inline handler mirrors loginHandler,
     * so errors, missing data and the wait dialog are handled the same way as a form login.
     */
    private void loginThirdParty(String platform, Map<String, String> authInfo, Map<String, String> userInfo) {
        // No form credentials go with a platform sign-in: onLoginSuccess saves the stored ones again.
        pendingAccount = AppContext.getInstance().getProperty("user.account");
        pendingPassword = DesUtil.decrypt(AppContext.DES_KEY, AppContext.getInstance().getProperty("user.pwd"));
        showWaitDialog("登陆中...");
        ApiClient.loginOauth(platform, authInfo, userInfo, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBytes) {
                try {
                    String responseString = new String(responseBytes, "UTF-8");
                    JsonMsgOut msgOut = JsonUtil.fromJsonClass(responseString, JsonMsgOut.class);
                    if (StringUtil.isNotEmpty(msgOut.errorinfo)) {
                        AppContext.showToastShort(msgOut.errorinfo.get(0).getErrormessage());
                    } else {
                        if (msgOut.data != null) {
                            User user = JsonUtil.fromJsonClass(JsonUtil.toJson(msgOut.data), User.class);
                            onLoginSuccess(user);
                        } else {
                            AppContext.getInstance().cleanLoginInfo();
                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    AppContext.showToastShort("登录失败");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable error) {
                AppContext.showToast("网络出错" + statusCode);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideWaitDialog();
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded to shareAPI first so the SDK can finish an authorisation and call onComplete,
        // onError or onCancel.
        shareAPI.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_REGISTER:
                // The register screen's username comes back in the "username" extra. Only that
                // field is filled; the password is left as it was.
                if (resultCode == RESULT_OK && data != null) {
                    Bundle bundle = data.getExtras();
                    String username = bundle.getString("username");
                    mEtUserName.setText(username);
                }
                break;
        }
    }


    private void onLoginSuccess(User user) {
        // Overwrites the account and password on the parsed user with the pending pair and sets
        // remember-me before saveUserInfo stores it.
        user.setAccount(pendingAccount);
        user.setPwd(pendingPassword);
        user.setRememberMe(true);
        AppContext.getInstance().saveUserInfo(user);
        hideWaitDialog();
        finishWithResult();
    }


    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> info) {

        // Maps the authorised platform back by name to the three constants this screen starts; any
        // other name leaves targetPlatform null.
        SHARE_MEDIA targetPlatform = null;
        if (platform.name().equalsIgnoreCase("qq")) {
            targetPlatform = SHARE_MEDIA.QQ;
        } else if (platform.name().equalsIgnoreCase("weixin")) {
            targetPlatform = SHARE_MEDIA.WEIXIN;
        } else if (platform.name().equalsIgnoreCase("sina")) {
            targetPlatform = SHARE_MEDIA.SINA;
        }


        // Second step: fetches the profile for the authorised platform. Its callback receives the
        // profile map and can still use the outer authorisation map info.
        AuthUtils.getPlatformInfo(this, shareAPI, targetPlatform, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

                if (platform.name().equalsIgnoreCase("qq")) {
                    // The server key is the platform's name, except for SINA, which is sent as
                    // "weibo".
                    loginThirdParty("qq", info, data);
                } else if (platform.name().equalsIgnoreCase("weixin")) {
                    loginThirdParty("weixin", info, data);
                } else if (platform.name().equalsIgnoreCase("sina")) {
                    loginThirdParty("weibo", info, data);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Toast.makeText(getApplicationContext(), "Authorize fail", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Toast.makeText(getApplicationContext(), "Authorize cancel", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * A failed or cancelled authorisation only shows a toast: no request is sent and the form
     * stays usable.
     */
    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        Toast.makeText(getApplicationContext(), "Authorize fail", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        Toast.makeText(getApplicationContext(), "Authorize cancel", Toast.LENGTH_SHORT).show();
    }
}
