package com.cj.mobile.fitnessforall;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/**
 * Runs the app under Robolectric against the stand-in server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    protected static StubServer server;

    @Before
    public void startServer() throws Exception {
        if (server != null) {
            server.stop();
        }
        server = StubServer.start(0);
        AppContext.getInstance().setProperty("api.host", server.url());
    }

    /** Runs what a test's last click posted (ButterKnife re-enables clicks by a post). */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run the server's replies until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
