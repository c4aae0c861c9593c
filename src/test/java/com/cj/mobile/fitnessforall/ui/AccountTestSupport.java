package com.cj.mobile.fitnessforall.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cj.mobile.fitnessforall.AppTestSupport;
import com.cj.mobile.fitnessforall.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

/**
 * Steps of the account tests, the way a user goes: from the app's start, through the screens.
 */
public abstract class AccountTestSupport extends AppTestSupport {

    /** A tap; the looper then runs what the tap posted (ButterKnife lets the next tap through). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Taps the view and starts the activity the tap asked for. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Activity from, int id) throws ClassNotFoundException {
        click(from, id);
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static CharSequence error(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getError();
    }

    /** The app's start with the "me" page shown. */
    static MainActivity mePage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_tab_me);
        return main;
    }

    static LoginActivity logIn(String account, String password) throws Exception {
        LoginActivity login = open(mePage(), R.id.main_me_login);
        type(login, R.id.et_username, account);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        return login;
    }

    /** The code the server issued to the number for the type (read from its store). */
    static String issuedCode(String mobile, String type) {
        waitFor(() -> codeOf(mobile, type) != null);
        return codeOf(mobile, type);
    }

    private static String codeOf(String mobile, String type) {
        for (JsonElement row : server.table("smscodes")) {
            JsonObject code = row.getAsJsonObject();
            if (code.get("mobile").getAsString().equals(mobile) && code.get("type").getAsString().equals(type)) {
                return code.get("code").getAsString();
            }
        }
        return null;
    }

    static String passwordOf(String name) {
        return server.find("users", "name", name).get("pwd").getAsString();
    }
}
