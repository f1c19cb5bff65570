/*
 * Covers the feedback screen and the settings screen for signed-in user 1. Feedback is checked for
 * refusing an empty note with a toast, for counting typed characters, and for storing the note and
 * uid in the store's "feedbacks" list before it finishes. Settings is hosted by open() in
 * FragmentContainerActivity and checked for which screen each row starts, and for sign-out
 * finishing both itself and a running MainActivity.
 */
package com.dratavia.happykids.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.BuildConfig;
import com.dratavia.happykids.HappyKidsApp;
import com.dratavia.happykids.MainActivity;
import com.dratavia.happykids.R;
import com.dratavia.happykids.StandIn;
import com.dratavia.happykids.login.LoginActivity;
import com.dratavia.happykids.login.LoginGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

/** Feedback and settings, opened from the "me" tab's navigation bar. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackAndSettingsTest {
    private final BackendServer server = StandIn.server();

    @Test
    public void feedbackIsStoredAndAnEmptyOneIsNotSent() {
        StandIn.signIn(server, "1");
        // Built without an intent; the sign-in above must come first, since the stored uid is
        // expected to be the signed-in user's.
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        feedback.findViewById(R.id.navigation_right).performClick();
        // An empty note is refused with a toast, and nothing reaches the store, as the count of 1
        // asserted below shows.
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.et_desc)).setText("希望多些绘本");
        // The counter shows how many characters are typed: the six characters set above give "6".
        assertEquals("6", ((TextView) feedback.findViewById(R.id.tv_text_num)).getText().toString());
        feedback.findViewById(R.id.navigation_right).performClick();
        // Waiting for the activity to finish places the store checks after the send.
        StandIn.waitUntil(feedback::isFinishing);
        assertEquals(1, server.store.list("feedbacks").size());
        assertEquals("希望多些绘本", server.store.list("feedbacks").getJSONObject(0).getString("note"));
        assertEquals("1", server.store.list("feedbacks").getJSONObject(0).getString("uid"));
    }

    /**
     * Hosts the fragment by class name with no "args" bundle, and runs setup so its views exist
     * and can be clicked.
     */
    private FragmentContainerActivity open(Class<?> fragment) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class).putExtra("className", fragment.getName());
        return Robolectric.buildActivity(FragmentContainerActivity.class, intent).setup().get();
    }

    @Test
    public void settingsChangePasswordAboutAndSignOut() {
        StandIn.signIn(server, "1");
        // MainActivity is started first so that the test can see sign-out finish it as well as the
        // settings screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentContainerActivity settings = open(SettingsFragment.class);

        settings.findViewById(R.id.edit_pwd_setting).performClick();
        Intent password = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), password.getComponent().getClassName());
        // The password change goes through LoginActivity, selected by the "mode" extra; 0 here is
        // only the default returned when the extra is missing.
        assertEquals(4, password.getIntExtra("mode", 0));

        settings.findViewById(R.id.about_us_setting).performClick();
        // The about row's intent is built into a real activity so that its text view can be read.
        FragmentContainerActivity about = Robolectric.buildActivity(FragmentContainerActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals(BuildConfig.VERSION_NAME, ((TextView) about.findViewById(R.id.about_text)).getText().toString());

        // Sign-out is checked synchronously, with no wait: both activities finish, the signed-in
        // flag clears and MainActivity starts LoginGuideActivity.
        settings.findViewById(R.id.logout).performClick();
        assertTrue(settings.isFinishing());
        assertTrue(main.isFinishing());
        assertFalse(HappyKidsApp.isLoggedIn());
        assertEquals(LoginGuideActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
