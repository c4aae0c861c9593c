/*
 * Base class for the app's Robolectric tests, with helpers that drive screens the way a user does.
 * Each test gets a fresh server whose URL becomes the app's "api.host" property. The helpers
 * advance the main looper themselves: runFor for a span of time, waitFor until a condition holds,
 * and click or tapRow after each tap, so replies and posted work are handled before the next step.
 * Screens are reached through open and next, which start the activity named by the previous
 * screen's intent.
 */
package com.cj.mobile.fitnessforall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cj.mobile.fitnessforall.base.BaseListAdapter;
import com.cj.mobile.fitnessforall.ui.ContainerActivity;
import com.cj.mobile.fitnessforall.ui.LoginActivity;
import com.cj.mobile.fitnessforall.ui.MainActivity;
import com.cj.mobile.fitnessforall.ui.empty.EmptyLayout;
import com.cj.mobile.fitnessforall.widget.pullview.AbPullListView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import server.StubServer;

/**
 * Runs the app under Robolectric against the stand-in server on this machine, with the steps of
 * the tests the way a user goes: from the app's start, through the screens, rows and popups.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    /**
     * Static and shared by the helpers, but replaced by startServer before every test.
     */
    protected static StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        // Points the app's requests at this test's server.
        AppContext.getInstance().setProperty("api.host", server.url());
    }

    /**
     * Stops the server and lets the test's late replies and pictures, and what its last click posted
     * (ButterKnife re-enables clicks by a post), run while the test's app is still up.
     */
    @After
    public void stopServer() throws Exception {
        server.stop();
        runFor(200);
    }

    /** The device's position, as its location provider gives it, with the app allowed to read it. */
    public static void placeDevice(double longitude, double latitude) {
        // The location is reported by the network provider, and the coarse-location permission is
        // granted so the app may read it.
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLongitude(longitude);
        here.setLatitude(latitude);
        shadowOf((LocationManager) AppContext.getInstance().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        shadowOf(AppContext.getInstance()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Lets the main looper run what arrives for about that many milliseconds of real time. */
    public static void runFor(int millis) {
        // One step per 10 ms: 3000 gives 300 steps, each running all due looper work and then
        // sleeping. Values under 10 run no steps at all.
        for (int step = 0; step < millis / 10; step++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets the main looper run the server's replies until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // Counted in steps: Robolectric's clock is not the wall clock.
        for (int step = 0; step < 1000 && !condition.getAsBoolean(); step++) {
            // At most 1000 steps of 10 ms, so a condition that never holds fails after about ten
            // seconds.
            runFor(10);
        }
        // A last idle and check after the loop, so the assertion sees the state after all work due
        // by then has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** A tap; the looper then runs what the tap posted (ButterKnife lets the next tap through). */
    protected static void click(View view) {
        view.performClick();
        // Idling right after the click runs whatever the click handler posted before the test goes
        // on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** A load-more that fails on the network shows the error page; the server back, it is tapped. */
    protected static void failLoadMoreAndTapTheError(AbPullListView list, EmptyLayout state) {
        // The host is switched before the footer is clicked, so the load-more request goes to this
        // path. It is restored before the error view is tapped, so the retry reaches the server.
        // The footer is clicked directly, so its own listener starts the load whatever the scroll
        // position.
        AppContext.getInstance().setProperty("api.host", server.url() + "/down");
        list.getFooterView().performClick();
        waitFor(() -> state.getErrorState() == EmptyLayout.NETWORK_ERROR);
        AppContext.getInstance().setProperty("api.host", server.url());
        click(state);
    }

    /** The web view's page starts, then fails to load, as offline. */
    protected static void failPageLoad(WebView web) {
        // The WebViewClient and the last URL come from the shadow. Both callbacks are called
        // directly, so no network is involved.
        WebViewClient client = shadowOf(web).getWebViewClient();
        String url = shadowOf(web).getLastLoadedUrl();
        client.onPageStarted(web, url, null);
        client.onReceivedError(web, WebViewClient.ERROR_CONNECT, "unreachable", url);
    }

    /** Taps the view and starts the activity the tap asked for. */
    protected static <T extends Activity> T open(Activity from, int id) throws ClassNotFoundException {
        click(from, id);
        return next(from);
    }

    /** Starts the activity the previous screen asked for. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        // Reads and consumes the next intent the activity started. The intent must name its
        // component, since the class is loaded from that name.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup runs the activity's lifecycle up to resumed and visible, with the intent that was
        // asked for.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Sets the text directly, without key events.
     */
    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    protected static CharSequence error(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getError();
    }

    /** The app's start with the "me" page shown. */
    protected static MainActivity mePage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_tab_me);
        return main;
    }

    protected static LoginActivity logIn(String account, String password) throws Exception {
        // Goes through the me page and its login button, so logIn also opens a fresh MainActivity.
        LoginActivity login = open(mePage(), R.id.main_me_login);
        type(login, R.id.et_username, account);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
        // Succeeds only once the login screen finishes itself; a login that never finishes runs
        // into waitFor's timeout.
        waitFor(login::isFinishing);
        return login;
    }

    /** The code the server issued to the number for the type (read from its store). */
    protected static String issuedCode(String mobile, String type) {
        // Waits with the looper running, since the code appears in the server's store only after
        // the app's request has been sent and handled.
        waitFor(() -> codeOf(mobile, type) != null);
        return codeOf(mobile, type);
    }

    private static String codeOf(String mobile, String type) {
        for (JsonElement row : server.rows("smscodes", "mobile", mobile)) {
            // The first row for the number with a matching type wins; the method returns null when
            // no such row exists yet.
            if (row.getAsJsonObject().get("type").getAsString().equals(type)) {
                return row.getAsJsonObject().get("code").getAsString();
            }
        }
        return null;
    }

    protected static String passwordOf(String name) {
        return server.find("users", "name", name).get("pwd").getAsString();
    }

    protected static JsonObject only(JsonArray rows) {
        // Fails the test unless exactly one row was given.
        assertEquals(1, rows.size());
        return rows.get(0).getAsJsonObject();
    }

    /** The list of a page that ContainerActivity hosts. */
    protected static ListView listOf(ContainerActivity page) {
        return (ListView) page.findViewById(R.id.listview);
    }

    protected static int rows(ListView list) {
        // The cast holds only when getAdapter returns the BaseListAdapter itself. A ListView with
        // header or footer views returns a HeaderViewListAdapter around it instead.
        return ((BaseListAdapter<?>) list.getAdapter()).getData().size();
    }

    protected static View row(ListView list, int position) {
        // Builds a fresh row view from the adapter rather than reading one on screen, so it also
        // works for rows out of view.
        return list.getAdapter().getView(position, null, list);
    }

    /** The message the page's error layout shows */
    protected static String errorText(ListView list) {
        // Takes the error layout's second child as its message view.
        return ((TextView) ((ViewGroup) list.getRootView().findViewById(R.id.error_layout)).getChildAt(1)).getText().toString();
    }

    /** The banners of a sliding play view: its pager's page count. */
    protected static int bannerCount(View playView) {
        // The pager is child 0 because AbSlidingPlayView adds it first; no adapter counts as no
        // banners.
        ViewPager pager = (ViewPager) ((ViewGroup) playView).getChildAt(0);
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    /** Taps the row at the adapter position (list headers counted). */
    protected static void tapRow(AdapterView<?> list, int position) {
        // The row view is built fresh for the click. The listener receives the adapter position
        // and the adapter's id for it.
        list.performItemClick(list.getAdapter().getView(position, null, list), position,
                list.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list of the popup the last tap opened. */
    protected static ListView popupList() {
        // Uses the latest popup window the application shadow recorded.
        return (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.livi_citypoplayout_content);
    }

    /** Taps the view that opens a popup list and picks its row. */
    protected static void pick(Activity activity, int id, int position) {
        click(activity, id);
        tapRow(popupList(), position);
    }

    /** Picks a photo the way the screens ask for one: gallery (0) or camera (1), then the crop. */
    protected static void choosePhoto(Activity activity, int uploadId, int source) throws Exception {
        // Mounted external storage is set before the tap; the gallery file is written under the
        // external storage directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(activity, uploadId);
        // Picks item 0 or 1 of the dialog, then idles so the chosen source's intent is started.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(source);
        shadowOf(Looper.getMainLooper()).idle();
        Intent asked = shadowOf(activity).getNextStartedActivity();
        Intent reply = null;
        if (source == 0) {
            File picked = new File(Environment.getExternalStorageDirectory(), "picked.png");
            writeImage(picked);
            // The gallery reply carries the picked file's URI as its data.
            reply = new Intent().setData(Uri.fromFile(picked));
        } else {
            // A picture is written to the path named in the request's EXTRA_OUTPUT, and the camera
            // result carries no data.
            writeImage(new File(((Uri) asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        }
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, reply);
        Intent crop = shadowOf(activity).getNextStartedActivity();
        // The crop intent also names its output file in EXTRA_OUTPUT, and the picture is written
        // there before its result is delivered.
        writeImage(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, null);
    }

    private static void writeImage(File file) throws Exception {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        // Writes a blank 300 by 300 ARGB_8888 bitmap as PNG; mkdirs above creates any missing
        // folders first.
        Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}
