/*
 * Opens LoginActivity with a mode extra and drives each mode's fields and buttons, checking
 * results in BackendServer's store, the toasts and the next started activity. The modes used here
 * are 0 sign-up, 2 sign-in, 3 password reset, 4 password change, 5 nickname and 6 signature. The
 * type helper sets an EditText by id, and started waits for a started activity and returns its
 * class name. Sign-up and reset read the SMS code the server recorded in smsCodes for the phone,
 * so the code must be requested before it is typed.
 */
package com.dratavia.happykids.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.HappyKidsApp;
import com.dratavia.happykids.MainActivity;
import com.dratavia.happykids.R;
import com.dratavia.happykids.StandIn;
import com.dratavia.widgets.NavigationBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

/** Sign-up, sign-in, passwords, nickname and signature through the sign-in screens (LoginActivity's modes). */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private final BackendServer server = StandIn.server();

    private static LoginActivity open(int mode) {
        return Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("mode", mode)).setup().get();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String started(Activity screen) {
        // Peeking leaves the intent in place, so the get call that follows still returns it.
        StandIn.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void signUpByPhoneWithTheSmsCodeAndANicknameOpensTheMainScreen() {
        LoginActivity screen = open(0);
        type(screen, R.id.et_phone, "13911112222");
        screen.findViewById(R.id.btn_verify).performClick();
        StandIn.waitUntil(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast())); // the code is sent
        // The code is read only after the success toast, by which point the server has stored it
        // for this phone.
        type(screen, R.id.et_verify, server.store.smsCodes.get("13911112222"));
        type(screen, R.id.et_setpasswd, "pw1234");
        screen.findViewById(R.id.btn_next).performClick();
        // et_nick exists only once the nickname step is shown, so its presence marks the move past
        // the code step.
        StandIn.waitUntil(() -> screen.findViewById(R.id.et_nick) != null);
        type(screen, R.id.et_nick, "新妈妈");
        screen.findViewById(R.id.btn_complete).performClick();

        assertEquals(MainActivity.class.getName(), started(screen));
        assertEquals("新妈妈", server.store.find("users", "username", "13911112222").getString("nickname"));
    }

    @Test
    public void aShortPhoneNumberOnSignUpSendsNoCode() {
        LoginActivity screen = open(0);
        type(screen, R.id.et_phone, "1391111222");
        // Ten digits leave the verify button disabled, and the tap below confirms that a click on
        // it sends nothing, since smsCodes stays empty.
        assertFalse(screen.findViewById(R.id.btn_verify).isEnabled());
        screen.findViewById(R.id.btn_verify).performClick();
        StandIn.waitUntil(() -> true);
        assertTrue(server.store.smsCodes.isEmpty());
    }

    @Test
    public void signInShowsTheServersMessageForAWrongPasswordThenOpensTheMainScreen() {
        JSONObject user = server.store.user("1");
        LoginActivity screen = open(2);
        type(screen, R.id.et_login_phone, user.getString("username"));
        type(screen, R.id.et_login_password, "wrong");
        screen.findViewById(R.id.btn_login).performClick();
        // Any toast ends the wait, and the assertion then requires the server's wrong-password
        // text.
        StandIn.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());

        // The same screen and username are reused; only the password changes to the stored one.
        type(screen, R.id.et_login_password, user.getString("password"));
        screen.findViewById(R.id.btn_login).performClick();
        assertEquals(MainActivity.class.getName(), started(screen));
        // isLoggedIn shows that the session was recorded, not only that the screen changed.
        assertTrue(HappyKidsApp.isLoggedIn());
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCode() {
        // The reset targets user 2, whose username is the phone number typed below.
        String phone = server.store.user("2").getString("username");
        LoginActivity screen = open(3);
        type(screen, R.id.et_phone, phone);
        screen.findViewById(R.id.btn_verify).performClick();
        StandIn.waitUntil(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast())); // the code is sent
        type(screen, R.id.et_verify, server.store.smsCodes.get(phone));
        type(screen, R.id.et_setpasswd, "again99");
        screen.findViewById(R.id.btn_next).performClick();

        assertEquals(MainActivity.class.getName(), started(screen));
        assertEquals("again99", server.store.user("2").getString("password"));
    }

    @Test
    public void passwordNicknameAndSignatureAreChangedFromTheirScreens() {
        StandIn.signIn(server, "1");
        LoginActivity password = open(4);
        type(password, R.id.et_old_pwd, server.store.user("1").getString("password"));
        type(password, R.id.et_new_pwd, "fresh88");
        type(password, R.id.et_new_pwd_again, "fresh88");
        password.findViewById(R.id.btn_confirm_edit).performClick();
        // Each edit screen finishes once its change is accepted, and the store is read only after
        // that.
        StandIn.waitUntil(password::isFinishing);
        assertEquals("fresh88", server.store.user("1").getString("password"));

        LoginActivity nickname = open(5);
        type(nickname, R.id.et_nickname, "乐乐的妈妈");
        ((NavigationBar) nickname.findViewById(R.id.navigation_bar)).getRightView().performClick();
        StandIn.waitUntil(nickname::isFinishing);
        assertEquals("乐乐的妈妈", server.store.user("1").getString("nickname"));

        LoginActivity signature = open(6);
        type(signature, R.id.et_desc, "爱玩的一家");
        ((NavigationBar) signature.findViewById(R.id.navigation_bar)).getRightView().performClick();
        StandIn.waitUntil(signature::isFinishing);
        // The signature is saved in the user's note field, not a field named after it.
        assertEquals("爱玩的一家", server.store.user("1").getString("note"));
    }
}
