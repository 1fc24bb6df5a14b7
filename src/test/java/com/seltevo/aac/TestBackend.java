package com.seltevo.aac;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.seltevo.networklib.di.module.GlobalConfigModule;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The stub server that every test's app talks to (one per test run, started on a free port), the
 * app's backend setting pointed at it, and a wait that runs the main looper.
 */
public final class TestBackend {

    public static final StubServer SERVER = new StubServer();
    private static String url;

    private TestBackend() {
    }

    /** Starts the server once and points the app's backend setting at it. */
    public static synchronized StubServer start() {
        if (url == null) {
            try {
                url = SERVER.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty(GlobalConfigModule.BACKEND_SETTING, url);
        return SERVER;
    }

    /** Runs the main looper until the condition holds, failing after the given seconds. */
    public static void waitFor(BooleanSupplier condition, int seconds) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met within " + seconds + " s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
