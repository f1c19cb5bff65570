/*
 * Fills TryApplyActivity's fields and taps the navigation bar's right button through the apply
 * helper, then checks results against trial_applies in BackendServer's store and the toasts. A
 * first apply as user 1 stores a record and starts TryApplySuccessActivity, and a repeat for the
 * same trial shows the already-applied message. Trials 99, 4 and 3 draw the server's three refusal
 * messages. Local checks on the name and phone stop a request before it is sent.
 */
package com.dratavia.happykids.kidstry;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.R;
import com.dratavia.happykids.StandIn;
import com.dratavia.widgets.NavigationBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

/** The apply form as the trial list's button opens it: checks, the stored application, the server's refusals. */
@RunWith(RobolectricTestRunner.class)
public class TryApplyTest {
    private final BackendServer server = StandIn.server();

    /** Fills the form for the trial and taps "submit"; returns the form. */
    private static TryApplyActivity apply(String trialId, String name, String phone, String address) {
        Intent intent = new Intent().putExtra("trial_id", trialId).putExtra("tryname", "试玩").putExtra("introduction", "简介");
        TryApplyActivity form = Robolectric.buildActivity(TryApplyActivity.class, intent).setup().get();
        form.try_et_tryname.setText(name);
        form.try_et_phone.setText(phone);
        form.try_et_betteraddress.setText(address);
        form.try_et_tryreason.setText("想试试");
        ((NavigationBar) form.findViewById(R.id.navigation_bar)).getRightView().performClick();
        return form;
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static void waitForToast(String text) {
        StandIn.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void applyIsStoredAndOpensSuccessThenASecondApplyIsRefused() {
        StandIn.signIn(server, "1");
        // The count is taken first so the new record can be read at index before, the first slot
        // after the existing ones.
        int before = server.store.list("trial_applies").size();
        TryApplyActivity form = apply("1", "王乐乐", "13800000001", "北京朝阳");
        // The form finishing is the signal that the submit succeeded and the success screen was
        // started.
        StandIn.waitUntil(form::isFinishing);
        Intent success = shadowOf(form).getNextStartedActivity();
        assertEquals(TryApplySuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("1", success.getStringExtra("trial_id"));
        JSONObject stored = (JSONObject) server.store.list("trial_applies").get(before);
        assertEquals("王乐乐", stored.getString("real_name"));
        assertEquals("1", stored.getString("uid"));

        apply("1", "王乐乐", "13800000001", "北京朝阳");
        // The text is compared with the string resource, so the check follows the app's wording.
        waitForToast(string(R.string.try_activityapplied));
    }

    @Test
    public void refusalsOfTheServerShowTheirMessages() {
        StandIn.signIn(server, "1");
        // ShadowToast keeps only the latest text, so each refusal is waited for before the next
        // apply replaces it.
        apply("99", "王乐乐", "13800000001", "北京");
        waitForToast(string(R.string.try_activitynoexist));
        apply("4", "王乐乐", "13800000001", "北京");
        waitForToast(string(R.string.try_activitydown));
        apply("3", "王乐乐", "13800000001", "北京");
        waitForToast(string(R.string.try_activityoverornobegin));
    }

    @Test
    public void emptyNameOrTenDigitPhoneShowsItsMessageAndSendsNothing() {
        StandIn.signIn(server, "1");
        int before = server.store.list("trial_applies").size();
        apply("1", "", "13800000001", "北京");
        // This is checked with no wait, since the empty name is rejected before any request.
        assertEquals(string(R.string.try_namenonull), ShadowToast.getTextOfLatestToast());
        // Ten digits, one fewer than the eleven-digit numbers that pass, draw the phone message.
        apply("1", "王乐乐", "1380000000", "北京");
        assertEquals("输入的不是手机号码", ShadowToast.getTextOfLatestToast());
        StandIn.waitUntil(() -> true);
        // An unchanged count shows that neither invalid form reached the store.
        assertEquals(before, server.store.list("trial_applies").size());
    }
}
