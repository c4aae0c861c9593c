/*
 * Tests the change-password screen reached from the me page: a change that the server stores and
 * that the login screen then reuses, the input rules in their order, and a wrong old password that
 * the server rejects. passwordOf reads the password the server holds for an account, so each
 * outcome is checked on the server side too.
 */
package com.cj.mobile.fitnessforall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.cj.mobile.fitnessforall.AppTestSupport;
import com.cj.mobile.fitnessforall.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ModifyloginpwdActivityTest extends AppTestSupport {

    /**
     * All three fields are filled every time, so each case starts from its own values and not from
     * what an earlier case left.
     */
    private static void typePasswords(ModifyloginpwdActivity modify, String old, String pwd, String again) {
        type(modify, R.id.old_pwd_edt, old);
        type(modify, R.id.new_pwd_edt, pwd);
        type(modify, R.id.confirm_new_pwd_edt, again);
    }

    @Test
    public void changeThenLogInWithTheNewOne() throws Exception {
        logIn("zhangsan", "123456");
        ModifyloginpwdActivity modify = open(mePage(), R.id.main_me_password);
        assertEquals("修改密码", text(modify, R.id.title_tevi));
        typePasswords(modify, "123456", "changed1", "changed1");
        click(modify, R.id.modify_submit_btn);
        // The screen finishes only after the server accepts the change.
        waitFor(modify::isFinishing);
        assertEquals("changed1", passwordOf("zhangsan"));

        // The login screen is filled in with the new password (one DES key for both).
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("changed1", text(login, R.id.et_password));
        // Submitting the prefilled value must log in, so the saved copy matches what the server
        // now holds.
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
    }

    @Test
    public void rulesAndWrongOldPassword() throws Exception {
        logIn("zhangsan", "123456");
        ModifyloginpwdActivity modify = open(mePage(), R.id.main_me_password);
        // Each row holds the old, new and confirm values and the expected toast. Every row breaks
        // exactly one rule; for example {"123456","abc12","abc12"} passes the old-password check
        // and fails on the 5-character new password.
        String[][] cases = {{"", "abc123", "abc123", "请输入旧密码"}, {"123456", "", "abc123", "请输入新密码"},
                {"123456", "abc12", "abc12", "新密码至少6位"}, {"123456", "abc123", "", "请再次输入新密码"},
                {"123456", "abc123", "abc12", "确认密码至少6位"}, {"123456", "abc123", "abc124", "两次输入的新密码不一致"}};
        for (String[] c : cases) {
            typePasswords(modify, c[0], c[1], c[2]);
            click(modify, R.id.modify_submit_btn);
            // These toasts are read right after the click with no wait, so the rules are applied
            // before any request is sent.
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        typePasswords(modify, "654321", "abc123", "abc123");
        click(modify, R.id.modify_submit_btn);
        // Only a valid form reaches the server. The rejection comes back as an asynchronous toast,
        // the screen stays open and the stored password is unchanged.
        waitFor(() -> "旧密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(modify.isFinishing());
        assertEquals("123456", passwordOf("zhangsan"));
    }
}
