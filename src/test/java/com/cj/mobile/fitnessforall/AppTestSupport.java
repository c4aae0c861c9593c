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
        server = StubServer.start(0);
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

    /** Lets the main looper run what arrives for about that many milliseconds of real time. */
    public static void runFor(int millis) {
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
            runFor(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
