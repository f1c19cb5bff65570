package com.dratavia.happykids;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.RequestQueue;
import com.dratavia.app.FragmentContainerActivity;
import com.alibaba.sdk.android.AlibabaSDK;
import com.dratavia.happykids.cache.UserUtils;
import com.dratavia.happykids.ptapi.AppConfig;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import standin.BackendServer;

/** Shared test helper: the backend stand-in, and waiting for Volley's answers on the main looper. */
public final class StandIn {

    /** The previous test's request queue: its late answers must not reach this test's screens. */
    private static RequestQueue previousQueue;

    private StandIn() {
    }

    /** Starts (or resets) the stand-in and points the app's hosts at it; call before the app's API classes load. */
    public static BackendServer server() {
        if (previousQueue != null && previousQueue != HappyKidsApp.requestQueue) {
            previousQueue.cancelAll(request -> true);
            previousQueue.stop();
        }
        previousQueue = HappyKidsApp.requestQueue;
        BackendServer server = BackendServer.start();
        AppConfig.load();
        AlibabaSDK.asyncInit(RuntimeEnvironment.getApplication(), null); // the trade SDK re-reads its hosts (alisdk.* settings)
        return server;
    }

    /** Signs the seed user in as the app does after a login: a fresh token, and the login reply saved by UserUtils. */
    public static void signIn(BackendServer server, String uid) {
        JSONObject data = server.store.user(uid).clone();
        data.put("token", server.store.newToken(uid));
        JSONObject reply = new JSONObject();
        reply.put("data", data);
        UserUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), reply);
    }

    /**
     * Runs the main looper until the condition holds and every request the app sent has been answered and handled
     * (10 s at most): no late answer then redraws a list or ends a tap that the app counts until its answer arrives.
     */
    public static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!(done.getAsBoolean() && settled())) {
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

    /** Volley's queue holds no request: it finishes one on the main looper after the request's listener ran. */
    private static boolean settled() {
        return HappyKidsApp.requestQueue == null
                || ((java.util.Set<?>) org.robolectric.util.ReflectionHelpers.getField(HappyKidsApp.requestQueue, "mCurrentRequests")).isEmpty();
    }

    /**
     * Sets up the main screen of a signed-in user and waits, as a user does, for its home tab to load: the baby-month
     * popup is shown and laid out. A tab tapped before that detaches the home tab under the popup's late answer.
     */
    public static MainActivity mainScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing() && !popup.getContentView().isLayoutRequested();
        });
        return main;
    }

    /**
     * Robolectric leaves every window GONE; a device tells the views of a shown activity that their window is VISIBLE
     * (onWindowVisibilityChanged), which lists that load from there wait for.
     */
    public static <A extends android.app.Activity> A shown(A activity) {
        activity.getWindow().getDecorView().dispatchWindowVisibilityChanged(android.view.View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Opens a fragment as a screen of the app does (FragmentContainerActivity.startFragment) and sets up the started container. */
    public static FragmentContainerActivity openFragment(Class<?> fragment, Bundle args) {
        FragmentContainerActivity opener = Robolectric.buildActivity(FragmentContainerActivity.class).setup().get();
        FragmentContainerActivity.startFragment(opener, fragment.getName(), args);
        Intent intent = shadowOf(opener).getNextStartedActivity();
        return Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
    }
}
