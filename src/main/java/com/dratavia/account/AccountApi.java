package com.dratavia.account;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dratavia.account.util.LogLevel;
import com.dratavia.account.util.LogSettings;
import com.dratavia.happykids.HappyKidsApp;
import com.dratavia.happykids.R;
import com.dratavia.happykids.ptapi.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Entry point of the account library (phone sign-up, login and password calls against the passport
 * service). init picks the debug or release setup and the client version sent with every request.
 *
 * Every call posts a form to passportUrl on the app's request queue. The service answers
 * {status, msg, data}: status 200 hands data to onSuccess (login and register get {uid, token}
 * there, and every success carries error_code "0"); any other status, or a failed request, hands
 * the server's message to onError. onFinish runs once the call is over, whatever the outcome.
 */
public class AccountApi {

    /**
     * Client version sent as "version" with every request; init replaces it with the app's version name.
     */
    public static String VERSION = "1.0";

    static boolean debug = false;

    static final String VCODE = "passport/mobile/vcode";
    static final String BIND = "passport/mobile/bind";
    static final String REGISTER = "passport/user/nosdkRegister";
    static final String LOGIN = "passport/user/nosdkLogin";
    static final String PASSWORD = "passport/user/nosdkPassword";
    static final String RESET_PASSWORD = "passport/user/nosdkResetPassword";

    /** Status of a successful passport reply. */
    static final int STATUS_OK = 200;

    public static void init(boolean debugMode, String version) {
        debug = debugMode;
        if (version != null && version.length() > 0) {
            VERSION = version;
        }
    }

    /**
     * Logs in with phone and password; onSuccess gets {uid, token}.
     */
    public static void login(String phone, String password, String deviceId, ApiCallback callback) {
        Map<String, String> params = userParams(phone, password, deviceId);
        params.put("client_type", "2");
        post(LOGIN, params, callback, null);
    }

    /**
     * Checks the SMS code for "reg", then creates the account; onSuccess gets {uid, token}.
     */
    public static void register(final String phone, final String password, String smsCode, final String deviceId,
                                final ApiCallback callback) {
        post(BIND, codeParams(phone, "register", smsCode), callback, new Step() {
            @Override
            public void next(JSONObject data) {
                Map<String, String> params = userParams(phone, password, deviceId);
                params.put("confirmpassword", password);
                params.put("nickname", "");
                params.put("client_type", "2");
                post(REGISTER, params, callback, null);
            }
        });
    }

    /**
     * Sends an SMS code; type is "register" for sign-up or "forget" for a password reset. A sent
     * code answers error_code "0".
     */
    public static void sendSmsCode(String phone, String type, ApiCallback callback) {
        Map<String, String> params = codeParams(phone, type, null);
        params.put("platform_id", "1");
        post(VCODE, params, callback, null);
    }

    /**
     * Asks whether the phone number may still sign up: onSuccess when it is not registered yet,
     * onError with the server's message when it is (status 10004) or the check fails. Sends no
     * SMS (action "check").
     */
    public static void checkMobile(String phone, ApiCallback callback) {
        Map<String, String> params = codeParams(phone, "check", null);
        params.put("platform_id", "1");
        post(VCODE, params, callback, null);
    }

    /**
     * Checks the SMS code sent for "forget", then sets the new password.
     */
    public static void resetPassword(final String phone, final String password, String smsCode,
                                     final ApiCallback callback) {
        post(BIND, codeParams(phone, "forget", smsCode), callback, new Step() {
            @Override
            public void next(JSONObject data) {
                Map<String, String> params = userParams(phone, password, null);
                params.put("confirmpassword", password);
                post(RESET_PASSWORD, params, callback, null);
            }
        });
    }

    /**
     * Changes the password of the logged-in user, who is named by uid and token.
     */
    public static void changePassword(String uid, String oldPassword, String password, String confirm,
                                      String deviceId, String token, ApiCallback callback) {
        Map<String, String> params = userParams(null, password, deviceId);
        params.put("uid", uid);
        params.put("token", token);
        params.put("old_password", oldPassword);
        params.put("confirmpassword", confirm);
        post(PASSWORD, params, callback, null);
    }

    /**
     * What a passed step does next; the callback's onFinish waits for it.
     */
    interface Step {
        void next(JSONObject data);
    }

    static Map<String, String> userParams(String username, String password, String deviceId) {
        Map<String, String> params = new HashMap<>();
        if (username != null) {
            params.put("username", username);
        }
        params.put("password", password);
        params.put("version", VERSION);
        params.put("platform_id", "1");
        if (deviceId != null) {
            params.put("device_id", deviceId);
        }
        params.put("appid", AppConfig.platform);
        return params;
    }

    /**
     * Fields of the code calls; "register" travels as action "reg" and "forget" as "edit_pwd".
     */
    static Map<String, String> codeParams(String mobile, String type, String vcode) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("appid", AppConfig.platform);
        params.put("action", "register".equals(type) ? "reg" : "forget".equals(type) ? "edit_pwd" : type);
        if (vcode != null) {
            params.put("vcode", vcode);
        }
        return params;
    }

    /**
     * Posts the form and answers the callback, or hands a passed reply to next.
     */
    static void post(String path, final Map<String, String> params, final ApiCallback callback, final Step next) {
        final String url = AppConfig.passportUrl + path;
        log(LogLevel.DETAIL, "request " + url);
        log(LogLevel.FULL, "params " + params);
        Request<String> request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String body) {
                log(LogLevel.FULL, "reply " + url + " " + body);
                JSONObject reply = null;
                try {
                    reply = JSON.parseObject(body);
                } catch (Exception e) {
                    log(LogLevel.DETAIL, "bad reply " + url);
                }
                if (reply != null && reply.getIntValue("status") == STATUS_OK) {
                    Object data = reply.get("data");
                    JSONObject result = data instanceof JSONObject ? (JSONObject) data : new JSONObject();
                    if (!result.containsKey("error_code")) {
                        result.put("error_code", "0");
                    }
                    if (next != null) {
                        next.next(result);
                        return;
                    }
                    answer(callback, result, null);
                } else {
                    answer(callback, null, message(reply));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                log(LogLevel.DETAIL, "failed " + url + " " + error);
                answer(callback, null, message(null));
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };
        request.setShouldCache(false);
        HappyKidsApp.requestQueue.add(request);
    }

    static void answer(ApiCallback callback, JSONObject result, String error) {
        if (callback == null) {
            return;
        }
        try {
            if (result != null) {
                callback.onSuccess(result);
            } else {
                callback.onError(error);
            }
        } finally {
            callback.onFinish();
        }
    }

    /**
     * The server's message: data.msg, else msg; the network error text when there is none.
     */
    static String message(JSONObject reply) {
        String msg = null;
        if (reply != null) {
            Object data = reply.get("data");
            if (data instanceof JSONObject) {
                msg = ((JSONObject) data).getString("msg");
            }
            if (msg == null || msg.length() == 0) {
                msg = reply.getString("msg");
            }
        }
        if (msg == null || msg.length() == 0) {
            msg = HappyKidsApp.getInstance().getString(R.string.network_error);
        }
        return msg;
    }

    static void log(LogLevel level, String msg) {
        LogSettings.getInstance().getLogger().log(level, msg);
    }
}
