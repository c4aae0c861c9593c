/*
 * Drives the login flow through Robolectric activities and the shared server from AppTestSupport:
 * logging in from the me page, logging out, field validation, the WeChat button and the OAuth
 * account call. Each test reads its results back from AppContext, from view text, from toasts and
 * from the server's tables. Asynchronous calls write into a one-element array from their response
 * handler. waitFor then blocks on that value, so every assertion on a reply must come after the
 * wait.
 */
package com.cj.mobile.fitnessforall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;

import com.cj.mobile.fitnessforall.AppTestSupport;
import com.cj.mobile.fitnessforall.AppContext;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.api.remote.ApiClient;
import com.google.gson.JsonParser;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestSupport {

    @Test
    public void logInFromMePageIsKeptAfterRestart() throws Exception {
        // The activity that logIn drove reports RESULT_OK as its result code once the server
        // accepts the account.
        LoginActivity login = logIn("zhangsan", "123456");
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        AppContext app = AppContext.getInstance();
        assertTrue(app.isLogin());
        // The uid and real name come from the server's reply for zhangsan and are read back
        // through AppContext.
        assertEquals("1", app.getLoginUid());
        assertEquals("张三", app.getProperty("user.realname"));

        // A new start: the me page offers log out, and the login screen is filled in.
        assertEquals("退出登录", text(mePage(), R.id.main_me_login));
        // Built with no intent extras, so the filled-in fields can only come from what the earlier
        // login stored.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("zhangsan", text(again, R.id.et_username));
        assertEquals("123456", text(again, R.id.et_password));
    }

    @Test
    public void logOutFromMePage() throws Exception {
        // The phone number works as a login name: the stored user.name afterwards is the account's
        // name, venueadmin, not the typed number.
        logIn("13800000002", "123456");
        assertEquals("venueadmin", AppContext.get("user.name", ""));
        MainActivity main = mePage();
        // With a login present, the same button logs out, and its label flips back to the
        // logged-out text.
        click(main, R.id.main_me_login);
        assertFalse(AppContext.getInstance().isLogin());
        assertEquals("登录", text(main, R.id.main_me_login));
        // The server's session is dropped too.
        String[] reply = new String[1];
        ApiClient.getMyScore(new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int status, Header[] headers, String body) {
                reply[0] = body;
            }

            @Override
            public void onFailure(int status, Header[] headers, String body, Throwable error) {
            }
        });
        waitFor(() -> reply[0] != null);
        // The server signals the missing session inside a successful reply's body, so the check is
        // on the body text and not on the status.
        assertTrue(reply[0].contains("E_LOGIN"));
        // Logged out, change password asks for the login first.
        click(main, R.id.main_me_password);
        // The click queues an intent for LoginActivity instead of the password screen.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyFieldsAndWrongPassword() throws Exception {
        // The me page's login button is tapped while logged out, so open yields a LoginActivity.
        LoginActivity login = open(mePage(), R.id.main_me_login);
        click(login, R.id.btn_login);
        // Validation is checked one field at a time: with both fields empty only the username
        // error is asserted, and the password error shows once a username is present.
        assertNotNull(error(login, R.id.et_username));
        type(login, R.id.et_username, "zhangsan");
        click(login, R.id.btn_login);
        assertNotNull(error(login, R.id.et_password));

        type(login, R.id.et_password, "654321");
        click(login, R.id.btn_login);
        // The server rejects the wrong password, so the toast arrives asynchronously. The activity
        // stays open and no uid is stored.
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(AppContext.getInstance().getLoginUid());
    }

    @Test
    public void thirdPartySignIn() throws Exception {
        LoginActivity login = open(mePage(), R.id.main_me_login);
        click(login, R.id.iv_wx_login);
        // Without the package com.tencent.mm the app only toasts that the client is missing.
        // Installing a bare PackageInfo with that name through the shadow package manager is
        // enough to take the other branch.
        assertEquals("手机中没有安装微信客户端", ShadowToast.getTextOfLatestToast());
        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        shadowOf(login.getPackageManager()).installPackage(weixin);
        click(login, R.id.iv_wx_login);
        // The second tap passes the package check; here it ends in the Authorize fail toast.
        assertEquals("Authorize fail", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oauthLoginCreatesThenFindsTheAccount() {
        // One-entry maps: the auth map carries only the uid, and the info map only screen_name.
        Map<String, String> auth = Collections.singletonMap("uid", "wx-openid-1");
        Map<String, String> info = Collections.singletonMap("screen_name", "微信用户");
        // There are two slots, one per call. Each handler writes its own index n, which is copied
        // to a final local because the loop variable is not effectively final.
        String[] uid = new String[2];
        for (int i = 0; i < 2; i++) {
            final int n = i;
            ApiClient.loginOauth("weixin", auth, info, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int status, Header[] headers, String body) {
                    uid[n] = JsonParser.parseString(body).getAsJsonObject()
                            .getAsJsonObject("data").get("uid").getAsString();
                }

                @Override
                public void onFailure(int status, Header[] headers, String body, Throwable error) {
                }
            });
            // Waiting inside the loop means the second call starts only after the first account
            // exists, so it takes the lookup path and does not race the creation.
            waitFor(() -> uid[n] != null);
        }
        // The first call creates uid 3 and the second finds the same uid for the same openid. The
        // stored name is the screen_name given at creation.
        assertEquals("3", uid[0]);
        assertEquals(uid[0], uid[1]);
        assertEquals("微信用户", server.find("users", "uid", "3").get("name").getAsString());
    }
}
