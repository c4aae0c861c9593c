/*
 * Tests sign-up from the login page. openRegister opens RegisterActivity from the login screen's
 * sign-up button and fills in the name and mobile. Asking for a code stores one on the test
 * server, which issuedCode reads back, and the register button is enabled after that. The full
 * path ends by handing the register result back to the login page, which fills in the new name for
 * logging in. The other tests check the form's field checks, which stop before anything is sent,
 * and the server's refusal of a wrong code and of a taken name.
 */
package com.cj.mobile.fitnessforall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.cj.mobile.fitnessforall.AppTestSupport;
import com.cj.mobile.fitnessforall.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RegisterActivityTest extends AppTestSupport {

    /** The register screen as a new user reaches it: me page, log in, sign up; name and mobile typed. */
    private RegisterActivity openRegister(LoginActivity login, String name, String mobile) throws Exception {
        RegisterActivity register = open(login, R.id.btn_sign_up);
        type(register, R.id.register_username_input_edt, name);
        type(register, R.id.register_mobile_input_edt, mobile);
        return register;
    }

    private static void typePasswords(RegisterActivity register, String code, String pwd, String again) {
        type(register, R.id.register_check_code_input_edt, code);
        type(register, R.id.register_pwd_input_edt, pwd);
        type(register, R.id.register_pwd_input_again_edt, again);
    }

    @Test
    public void registerWithCodeAndComeBackToLogin() throws Exception {
        LoginActivity login = open(mePage(), R.id.main_me_login);
        RegisterActivity register = openRegister(login, "lisi", "13900000009");
        // The register button stays disabled until a code has been asked for.
        assertFalse(register.findViewById(R.id.register_btn).isEnabled());
        click(register, R.id.register_mobile_verification_code_btn);
        // The code is read from the server's store instead of a text message, then typed in as a
        // user would.
        String code = issuedCode("13900000009", "0");
        waitFor(() -> register.findViewById(R.id.register_btn).isEnabled());

        typePasswords(register, code, "abc123", "abc123");
        click(register, R.id.register_btn);
        waitFor(register::isFinishing);
        assertEquals("abc123", passwordOf("lisi"));

        // The register page's result is passed to the login page by the test, because the two
        // activities were built separately; the login page fills the username from it.
        shadowOf(login).receiveResult(register.getIntent(), shadowOf(register).getResultCode(),
                shadowOf(register).getResultIntent());
        assertEquals("lisi", text(login, R.id.et_username));
        type(login, R.id.et_password, "abc123");
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void emptyFieldsLengthAndMismatch() throws Exception {
        RegisterActivity register = openRegister(open(mePage(), R.id.main_me_login), "", "");
        click(register, R.id.register_mobile_verification_code_btn);
        // With both fields empty the name field gets the error; once a name is typed, the mobile
        // field gets it.
        assertNotNull(error(register, R.id.register_username_input_edt));
        type(register, R.id.register_username_input_edt, "lisi");
        click(register, R.id.register_mobile_verification_code_btn);
        assertNotNull(error(register, R.id.register_mobile_input_edt));
        // Neither failed attempt asked the server for a code, so the smscodes table is still
        // empty.
        assertTrue(server.table("smscodes").isEmpty());

        type(register, R.id.register_mobile_input_edt, "13900000009");
        // The button is enabled by hand so the submit checks can run without asking for a code.
        register.findViewById(R.id.register_btn).setEnabled(true);
        // code, password, again; and the field that gets the error
        String[][] cases = {{"", "abc123", "abc123"}, {"1", "abc12", "abc12"},
                {"1", "abcdefghij0123456789x", "abcdefghij0123456789x"}, {"1", "abc123", ""}, {"1", "abc123", "abc124"}};
        int[] fields = {R.id.register_check_code_input_edt, R.id.register_pwd_input_edt, R.id.register_pwd_input_edt,
                R.id.register_pwd_input_again_edt, R.id.register_pwd_input_again_edt};
        for (int i = 0; i < cases.length; i++) {
            typePasswords(register, cases[i][0], cases[i][1], cases[i][2]);
            click(register, R.id.register_btn);
            // The failing field must take focus as well as show an error, and the case index tells
            // which row failed.
            assertTrue("case " + i, register.findViewById(fields[i]).isFocused());
            assertNotNull("case " + i, error(register, fields[i]));
        }
        assertFalse(register.isFinishing());
    }

    @Test
    public void wrongCodeAndTakenName() throws Exception {
        RegisterActivity register = openRegister(open(mePage(), R.id.main_me_login), "zhangsan", "13900000009");
        click(register, R.id.register_mobile_verification_code_btn);
        String code = issuedCode("13900000009", "0");
        waitFor(() -> register.findViewById(R.id.register_btn).isEnabled());

        // Choosing 111111 when the real code is 000000 keeps the typed code different from the
        // real one in every case.
        typePasswords(register, code.equals("000000") ? "111111" : "000000", "abc123", "abc123");
        click(register, R.id.register_btn);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        typePasswords(register, code, "abc123", "abc123");
        click(register, R.id.register_btn);
        // With the right code the next check is the name; zhangsan is already taken, so no user
        // with the new mobile is stored.
        waitFor(() -> "用户名已被使用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
        assertNull(server.find("users", "mobile", "13900000009"));
    }
}
