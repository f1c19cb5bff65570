/*
 * Checks KidsInfoFragment, run here as an activity, against user records in the store. The first
 * test edits every field through its dialog and is held back by a confirmation when leaving with
 * unsaved edits. It then saves and reads the stored values back. The second test shows that an
 * empty stored sex still lets edits be noticed, and the third shows that MainActivity sends a user
 * with an empty kid nickname to this screen with FIRST_CHECK set. open() clicks a row and returns
 * the dialog it shows.
 */
package com.dratavia.happykids.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.format.Time;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.MainActivity;
import com.dratavia.happykids.R;
import com.dratavia.happykids.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendServer;

/** The kid's info screen, from the "me" tab and as the first check after a sign-in. */
@RunWith(RobolectricTestRunner.class)
public class KidsInfoTest {
    private final BackendServer server = StandIn.server();

    private static AlertDialog open(KidsInfoFragment screen, int item) {
        screen.findViewById(item).performClick();
        // Dialogs appear through the main looper, so it is idled before asking for the latest
        // dialog; without this an earlier dialog could be returned.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void editAskBeforeLeavingThenSave() {
        StandIn.signIn(server, "1");
        KidsInfoFragment screen = Robolectric.buildActivity(KidsInfoFragment.class).setup().get();
        // The nickname row is filled from the store when the screen is built.
        assertEquals(server.store.user("1").getString("baby_nickname"), ((TextView) screen.findViewById(R.id.nickname_text)).getText().toString());

        AlertDialog nickname = open(screen, R.id.nickname_item);
        ((EditText) shadowOf(nickname).getView()).setText("小宝");
        nickname.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Item 1 is picked in both the sex and role lists; the save below stores them as "2" and
        // "3".
        shadowOf(open(screen, R.id.sex_item)).clickOnItem(1);
        shadowOf(open(screen, R.id.role_item)).clickOnItem(1);
        screen.findViewById(R.id.date_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so month 5 appears as 6 in the text checked below.
        date.updateDate(2014, 5, 1);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2014/6/1", ((TextView) screen.findViewById(R.id.kids_date)).getText().toString());

        // Going back with unsaved edits shows the confirmation, and its negative button keeps the
        // screen open.
        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("信息有修改且尚未保存，要退出吗？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());

        // Saving sends the edits and finishes the screen, so the store is read only after the
        // screen finishes.
        screen.findViewById(R.id.navigation_right).performClick();
        StandIn.waitUntil(screen::isFinishing);
        // Time.set takes day, zero-based month and year, matching the picker, and toMillis(false)
        // / 1000 gives the seconds since the epoch that baby_age must hold.
        Time birthday = new Time();
        birthday.set(1, 5, 2014);
        JSONObject user = server.store.user("1");
        assertEquals("小宝", user.getString("baby_nickname"));
        assertEquals("2", user.getString("baby_sex"));
        assertEquals("3", user.getString("parent_role"));
        assertEquals(String.valueOf(birthday.toMillis(false) / 1000), user.getString("baby_age"));
    }

    @Test
    public void aKidWithoutAStoredSexStillAsksBeforeDroppingEdits() {
        // The sex is blanked in the store before sign-in, so the screen starts without one.
        server.store.user("1").put("baby_sex", "");
        StandIn.signIn(server, "1");
        KidsInfoFragment screen = Robolectric.buildActivity(KidsInfoFragment.class).setup().get();
        assertEquals(server.store.user("1").getString("baby_nickname"), ((TextView) screen.findViewById(R.id.nickname_text)).getText().toString());

        // Only the role is edited, yet going back must still ask before leaving.
        shadowOf(open(screen, R.id.role_item)).clickOnItem(1);
        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("信息有修改且尚未保存，要退出吗？", shadowOf(confirm).getMessage().toString());
    }

    @Test
    public void aSignedInUserWithoutAKidNicknameIsAskedForIt() {
        // An empty kid nickname for user 2 is what makes MainActivity start the check.
        server.store.user("2").put("baby_nickname", "");
        StandIn.signIn(server, "2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The check starts asynchronously, so the test peeks until an activity is queued and then
        // takes it.
        StandIn.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent check = shadowOf(main).getNextStartedActivity();
        assertEquals(KidsInfoFragment.class.getName(), check.getComponent().getClassName());
        assertTrue(check.getBooleanExtra(KidsInfoFragment.FIRST_CHECK, false));
        KidsInfoFragment screen = Robolectric.buildActivity(KidsInfoFragment.class, check).setup().get();
        // In first-check mode the left title view is gone.
        assertEquals(View.GONE, screen.findViewById(R.id.left_title).getVisibility());
    }
}
