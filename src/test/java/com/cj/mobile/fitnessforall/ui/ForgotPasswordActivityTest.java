/*
 * Tests of the password reset reached from the login page: an account is typed and a code
 * requested, then the code and the new password twice are entered. openWithCode waits until the
 * reset button becomes enabled, which follows a successful code request, and issuedCode reads from
 * the stub server the code it sent. passwordOf reads the stored password, so a successful reset is
 * proved both on the server and by logging in with the new password.
 */
package com.cj.mobile.fitnessforall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cj.mobile.fitnessforall.AppTestSupport;
import com.cj.mobile.fitnessforall.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ForgotPasswordActivityTest extends AppTestSupport {

    /** Me page, log in, forgot password; the account typed and a code asked for and received. */
    private ForgotPasswordActivity openWithCode(String account) throws Exception {
        // Two nested opens: from the me page to the login page, then to the reset page.
        ForgotPasswordActivity forgot = open(open(mePage(), R.id.main_me_login), R.id.txvi_loginactivity_forgetpassword);
        // The reset button starts disabled; only the answer to a code request enables it.
        assertFalse(forgot.findViewById(R.id.forgot_btn).isEnabled());
        type(forgot, R.id.forgot_check_code_input_email, account);
        click(forgot, R.id.forgot_mobile_send_email_btn);
        waitFor(() -> forgot.findViewById(R.id.forgot_btn).isEnabled());
        return forgot;
    }

    private static void typeReset(ForgotPasswordActivity forgot, String code, String pwd, String again) {
        type(forgot, R.id.forgot_check_code_input_edt, code);
        type(forgot, R.id.reset_input_password, pwd);
        type(forgot, R.id.reset_input_password_again, again);
    }

    @Test
    public void resetWithCodeThenLogIn() throws Exception {
        ForgotPasswordActivity forgot = openWithCode("13800000001");
        // issuedCode returns the code the stub server issued for this account, so the reset goes
        // through with the right code.
        typeReset(forgot, issuedCode("13800000001", "1"), "newpass1", "newpass1");
        click(forgot, R.id.forgot_btn);
        waitFor(forgot::isFinishing);
        assertEquals("密码已重置，请用新密码登录", ShadowToast.getTextOfLatestToast());
        assertEquals("newpass1", passwordOf("zhangsan"));
        logIn("zhangsan", "newpass1");
    }

    @Test
    public void emptyFieldsLengthAndMismatch() throws Exception {
        ForgotPasswordActivity forgot = open(open(mePage(), R.id.main_me_login), R.id.txvi_loginactivity_forgetpassword);
        click(forgot, R.id.forgot_mobile_send_email_btn);
        assertEquals("请输入手机号或用户名", ShadowToast.getTextOfLatestToast());
        assertTrue(server.table("smscodes").isEmpty());

        // Enabled by hand so the local checks can be reached without requesting a code.
        forgot.findViewById(R.id.forgot_btn).setEnabled(true);
        // Each row is code, password, confirmation and the expected toast, in the order the checks
        // apply; "abc12" is 5 characters, one short of 6, and the long confirmation is 21
        // characters, one over 20.
        String[][] cases = {{"", "abc123", "abc123", "请输入验证码"}, {"1", "", "abc123", "请输入新密码"},
                {"1", "abc12", "abc123", "密码长度为6-20位"}, {"1", "abc123", "", "请再次输入新密码"},
                {"1", "abc123", "abcdefghij0123456789x", "确认密码长度为6-20位"},
                {"1", "abc123", "abc124", "两次输入的密码不一致"}};
        // Every case fails locally and the same form is reused, so it must still be open at the
        // end.
        for (String[] c : cases) {
            typeReset(forgot, c[0], c[1], c[2]);
            click(forgot, R.id.forgot_btn);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(forgot.isFinishing());
    }

    @Test
    public void unknownAccountAndWrongCode() throws Exception {
        ForgotPasswordActivity forgot = open(open(mePage(), R.id.main_me_login), R.id.txvi_loginactivity_forgetpassword);
        // The server answers an unknown account with a toast, and the send button is enabled again
        // for another try.
        type(forgot, R.id.forgot_check_code_input_email, "nobody");
        click(forgot, R.id.forgot_mobile_send_email_btn);
        waitFor(() -> "账号不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(forgot.findViewById(R.id.forgot_mobile_send_email_btn).isEnabled());

        forgot = openWithCode("zhangsan");
        String code = issuedCode("zhangsan", "1");
        // Picks a code sure to differ from the issued one; after the rejection the stored password
        // is still "123456".
        typeReset(forgot, code.equals("000000") ? "111111" : "000000", "abc123", "abc123");
        click(forgot, R.id.forgot_btn);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("123456", passwordOf("zhangsan"));
    }
}
