package com.dratavia.happykids;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dratavia.happykids.ptapi.AppConfig;

import java.util.function.BooleanSupplier;

import standin.BackendServer;

/** Shared test helper: the backend stand-in, and waiting for Volley's answers on the main looper. */
public final class StandIn {

    private StandIn() {
    }

    /** Starts (or resets) the stand-in and points the app's hosts at it; call before the app's API classes load. */
    public static BackendServer server() {
        BackendServer server = BackendServer.start();
        AppConfig.load();
        return server;
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
