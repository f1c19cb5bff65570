package com.dratavia.happykids;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.cache.UserUtils;
import com.dratavia.happykids.ptapi.AppConfig;

import org.robolectric.RuntimeEnvironment;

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

    /** Signs the seed user in as the app does after a login: a fresh token, and the login reply saved by UserUtils. */
    public static void signIn(BackendServer server, String uid) {
        JSONObject data = (JSONObject) server.store.user(uid).clone();
        data.put("token", server.store.newToken(uid));
        JSONObject reply = new JSONObject();
        reply.put("data", data);
        UserUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), reply);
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
