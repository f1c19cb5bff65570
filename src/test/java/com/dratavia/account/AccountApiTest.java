/*
 * Each test runs AccountApi's mobile check, SMS code, register, login and password reset calls
 * against the BackendServer from StandIn.server(). SMS codes are read straight from the server's
 * store. Every request goes through call, which blocks until the callback reports it has finished,
 * after which the test checks either the result or the error message.
 */
package com.dratavia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

/** The account library against the passport stand-in, called as the sign-in screens call it. */
@RunWith(RobolectricTestRunner.class)
public class AccountApiTest {
    private final BackendServer server = StandIn.server();

    /**
     * Records what one request's callback received; finished is what call waits on, so the checks
     * assume onSuccess or onError has run before onFinish.
     */
    static class Answer extends ApiCallback {
        JSONObject result;
        String error;
        boolean finished;

        @Override public void onSuccess(JSONObject result) { this.result = result; }
        @Override public void onError(String msg) { error = msg; }
        @Override public void onFinish() { finished = true; }
    }

    /**
     * The request is started with a fresh Answer, and StandIn.waitUntil polls until onFinish has
     * set finished.
     */
    private Answer call(java.util.function.Consumer<Answer> request) {
        Answer answer = new Answer();
        request.accept(answer);
        StandIn.waitUntil(() -> answer.finished);
        return answer;
    }

    @Test
    public void registerWithTheSmsCodeThenLoginGivesUidAndToken() {
        String phone = "13900000009";
        assertNull(call(a -> AccountApi.checkMobile(phone, a)).error);
        assertEquals("0", call(a -> AccountApi.sendSmsCode(phone, "register", a)).result.getString("error_code"));
        // The code the server generated for this number is taken from its store, as a user would
        // take it from the SMS.
        String code = server.store.smsCodes.get(phone);
        JSONObject registered = call(a -> AccountApi.register(phone, "pw123456", code, "dev", a)).result;
        assertNotNull(registered.getString("token"));

        JSONObject login = call(a -> AccountApi.login(phone, "pw123456", "dev", a)).result;
        assertEquals(registered.getString("uid"), login.getString("uid"));
        assertNotNull(login.getString("token"));
    }

    @Test
    public void wrongPasswordRegisteredNumberAndWrongCodeReachOnError() {
        assertEquals("用户名或密码错误", call(a -> AccountApi.login("13800000001", "nope", "dev", a)).error);
        assertEquals("该手机号已注册", call(a -> AccountApi.checkMobile("13800000001", a)).error);
        call(a -> AccountApi.sendSmsCode("13800000001", "forget", a));
        // The code passed here was never issued, so the reset must reach onError with the server's
        // wrong-code text.
        assertEquals("验证码错误", call(a -> AccountApi.resetPassword("13800000001", "x", "000000x", a)).error);
    }

    @Test
    public void resetPasswordThenLoginWithTheNewOne() {
        String phone = "13800000002";
        call(a -> AccountApi.sendSmsCode(phone, "forget", a));
        String code = server.store.smsCodes.get(phone);
        assertNull(call(a -> AccountApi.resetPassword(phone, "newpass", code, a)).error);
        assertNotNull(call(a -> AccountApi.login(phone, "newpass", "dev", a)).result.getString("uid"));
        // Once the reset succeeds, the password secret2 is expected to be refused.
        assertNotNull(call(a -> AccountApi.login(phone, "secret2", "dev", a)).error);
    }
}
