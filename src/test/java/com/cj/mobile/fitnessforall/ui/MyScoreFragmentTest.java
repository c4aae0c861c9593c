/*
 * Checks the score page opened from the me page. It shows the logged-in account's name, score and
 * level. When the server refuses the request it shows the error layout, and a tap there reloads
 * once a server session exists.
 */
package com.cj.mobile.fitnessforall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.cj.mobile.fitnessforall.AppTestSupport;
import com.cj.mobile.fitnessforall.AppContext;
import com.cj.mobile.fitnessforall.R;
import com.cj.mobile.fitnessforall.ui.empty.EmptyLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyScoreFragmentTest extends AppTestSupport {

    @Test
    public void showsTheScoreOfTheLoggedInUser() throws Exception {
        logIn("venueadmin", "123456");
        ContainerActivity page = open(mePage(), R.id.main_me_score);
        assertEquals("我的积分", text(page, R.id.title_tevi));
        // The page is ready when the error layout hides; the fields are read only after that.
        waitFor(() -> page.findViewById(R.id.error_layout).getVisibility() == View.GONE);
        assertEquals("venueadmin", text(page, R.id.tv_myscore_username));
        assertEquals("650", text(page, R.id.tv_myscore_score));
        assertEquals("金牌会员", text(page, R.id.tv_myscore_level));
        click(page, R.id.imgvi_back);
        assertTrue(page.isFinishing());
    }

    @Test
    public void serverErrorShowsTheErrorPageAndATapRetries() throws Exception {
        // The app believes it is logged in, but the server knows no login of this session.
        AppContext.getInstance().setProperty("user.uid", "1");
        // Only the local user.uid property was set, so the score screen opens but its request
        // finds no session on the server and the layout reaches NETWORK_ERROR.
        ContainerActivity page = open(mePage(), R.id.main_me_score);
        EmptyLayout errorLayout = (EmptyLayout) page.findViewById(R.id.error_layout);
        waitFor(() -> errorLayout.getErrorState() == EmptyLayout.NETWORK_ERROR);

        // A separate LoginActivity creates the session. The score page is not told of it, so the
        // reload comes only from the tap on the error layout.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_username, "zhangsan");
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        click(errorLayout);
        waitFor(() -> errorLayout.getVisibility() == View.GONE);
        // The reloaded values are zhangsan's: 120 points and a different level from venueadmin's
        // 650.
        assertEquals("120", text(page, R.id.tv_myscore_score));
        assertEquals("银牌会员", text(page, R.id.tv_myscore_level));
    }
}
