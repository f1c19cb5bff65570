/*
 * Static account calls: device login and registration, username-and-password registration, login,
 * password change and reset, mobile verification codes and binding, and profile edits. Each method
 * builds a parameter map and adds a POST FastJsonRequest to HappyKidsApp.requestQueue. The reply
 * goes to the caller's JsonResponseListener unparsed. The nosdk and mobile calls go to
 * AppConfig.passportUrl and fill their maps by hand with only the fields listed. The other calls
 * go to AppConfig.apiUrl and start from RequestParams.create. No state is kept between calls.
 */
package com.dratavia.happykids.ptapi;

import com.android.volley.Request;
import com.dratavia.happykids.HappyKidsApp;
import com.dratavia.happykids.cache.UserUtils;

import java.util.HashMap;
import java.util.Map;

public class PassportApi {

    /**
     * These endpoints use AppConfig.passportUrl as their base. The ones from registerUrl on use
     * AppConfig.apiUrl instead.
     */
    public final static String vcodeUrl = AppConfig.passportUrl + "passport/mobile/vcode";
    public final static String bindUrl = AppConfig.passportUrl + "passport/mobile/bind";
    public final static String nosdkRegisterUrl = AppConfig.passportUrl + "passport/user/nosdkRegister";
    public final static String nosdkLoginUrl = AppConfig.passportUrl + "passport/user/nosdkLogin";
    public final static String nosdkPasswordUrl = AppConfig.passportUrl + "passport/user/nosdkPassword";
    public final static String nosdkResetPasswordUrl = AppConfig.passportUrl + "passport/user/nosdkResetPassword";

    public final static String registerUrl = AppConfig.apiUrl + "user/user/register";
    public final static String loginUrl = AppConfig.apiUrl + "user/user/login211";
    public final static String userInfoUrl = AppConfig.apiUrl + "user/user/getuserinfo";
    public final static String editNicknameUrl = AppConfig.apiUrl + "user/user/editnickname";
    public final static String setNoteUrl = AppConfig.apiUrl + "user/user/setnote";
    public final static String setBabyInfoUrl = AppConfig.apiUrl + "user/user/setbabyinfo";

    /**
     * Identifies the caller by device: platform_id 1, the device id from HappyKidsApp.getIMEI and
     * the app id from AppConfig.platform, added to the RequestParams.create fields.
     */
    public static void login(JsonResponseListener callback){
        HashMap<String, String> paras = RequestParams.create(HappyKidsApp.getInstance())
                .add("platform_id", "1")
                .add("device_id", HappyKidsApp.getIMEI())
                .add("appid", AppConfig.platform)
                .getParams();
        HappyKidsApp.requestQueue.add(new FastJsonRequest(Request.Method.POST, loginUrl, paras, callback));
    }

    /**
     * Sends the same device fields as login, plus the chosen nickname as nick_name.
     */
    public static void register(String nickname, JsonResponseListener callback) {
        HappyKidsApp.requestQueue.add(new FastJsonRequest(Request.Method.POST, registerUrl,
                RequestParams.create(HappyKidsApp.getInstance())
                        .add("nick_name", nickname)
                        .add("platform_id", "1")
                        .add("device_id", HappyKidsApp.getIMEI())
                        .add("appid", AppConfig.platform)
                        .getParams(), callback));
    }

    /**
     * The map is built by hand, so none of the RequestParams.create fields are sent. The password
     * goes both as password and as confirmpassword, and the nickname is sent empty.
     */
    public static void nosdkRegister(String username, String password, JsonResponseListener callback) {
        Map<String,String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("confirmpassword", password);
        params.put("nickname", "");
        params.put("client_type", "2");
        params.put("version", "1.0");
        params.put("platform_id", "1");
        params.put("device_id", HappyKidsApp.getIMEI());
        params.put("appid", AppConfig.platform);
        HappyKidsApp.requestQueue.add(new FastJsonRequest(Request.Method.POST, nosdkRegisterUrl, params, callback));

    }

    /**
     * Unlike registration, confirm is sent as given, so any mismatch with password is left for the
     * server.
     */
    public static void nosdkChangePassword(String username, String oldPassword, String password, String confirm, JsonResponseListener callback) {
        Map<String,String> params = new HashMap<>();
        params.put("username", username);
        params.put("old_password", oldPassword);
        params.put("password", password);
        params.put("confirmpassword", confirm);
        params.put("version", "1.0");
        params.put("platform_id", "1");
        params.put("device_id", HappyKidsApp.getIMEI());
        params.put("appid", AppConfig.platform);
        HappyKidsApp.requestQueue.add(new FastJsonRequest(Request.Method.POST, nosdkPasswordUrl, params, callback));

    }

    /**
     * The action starts as "reg" and is replaced by "edit_pwd" when isResetPassword is true,
     * because a HashMap keeps one value per key. False sends reg; true sends edit_pwd.
     */
    public static void requestVcode(String mobile, boolean isResetPassword, JsonResponseListener callback){
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("appid", AppConfig.platform);
        params.put("platform_id", "1");
        params.put("action","reg");
        if (isResetPassword)
            params.put("action","edit_pwd");

        HappyKidsApp.requestQueue.add(new FastJsonRequest(Request.Method.POST, vcodeUrl, params, callback));
    }

    /**
     * Picks the action the same way as requestVcode and adds the received vcode. Unlike
     * requestVcode, it sends no platform_id.
     */
    public static void bindMobile(String mobile, boolean isResetPassword, String vcode, JsonResponseListener callback) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("appid", AppConfig.platform);
        params.put("action","reg");
        if (isResetPassword)
            params.put("action","edit_pwd");
        params.put("vcode", vcode);

        HappyKidsApp.requestQueue.add(new FastJsonRequest(Request.Method.POST, bindUrl, params, callback));
    }

    /**
     * Asks for the profile of the uid held by UserUtils, sent as people.
     */
    public static void fetchUserInfo(JsonResponseListener callback) {
        HappyKidsApp.requestQueue.add(new FastJsonRequest(Request.Method.POST, userInfoUrl,
                RequestParams.create(HappyKidsApp.getInstance())
                        .add("people", UserUtils.getUid())
                        .getParams(),  callback));
    }

    /**
     * Sends only the new nickname on top of the RequestParams.create fields.
     */
    public static void editNickname(String nickname, JsonResponseListener callback) {
        HappyKidsApp.requestQueue.add(new FastJsonRequest(Request.Method.POST, editNicknameUrl,
                RequestParams.create(HappyKidsApp.getInstance())
                        .add("nickname", nickname)
                        .getParams(),  callback));
    }

    /**
     * Built by hand like nosdkRegister, with client_type 2 and version 1.0 but no confirmation
     * field.
     */
    public static void nosdkLogin(String username, String password, JsonResponseListener callback){
        Map<String,String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("client_type", "2");
        params.put("version", "1.0");
        params.put("platform_id", "1");
        params.put("device_id", HappyKidsApp.getIMEI());
        params.put("appid", AppConfig.platform);
        HappyKidsApp.requestQueue.add(new FastJsonRequest(Request.Method.POST, nosdkLoginUrl, params, callback));
    }

    /**
     * All four values are sent as the given strings; nothing here checks them.
     */
    public static void setBabyInfo(String babySex, String babyAge, String babyNickname, String parentRole, JsonResponseListener callback) {
        HappyKidsApp.requestQueue.add(new FastJsonRequest(Request.Method.POST, setBabyInfoUrl,
                RequestParams.create(HappyKidsApp.getInstance())
                        .add("baby_sex", babySex)
                        .add("baby_age", babyAge)
                        .add("baby_nickname", babyNickname)
                        .add("parent_role", parentRole)
                        .getParams(),  callback));
    }

    public static void setNote(String note, JsonResponseListener callback) {
        HappyKidsApp.requestQueue.add(new FastJsonRequest(Request.Method.POST, setNoteUrl,
                RequestParams.create(HappyKidsApp.getInstance())
                        .add("note", note)
                        .getParams(),  callback));
    }

    /**
     * Sends the new password as both password and confirmpassword and sends no old password,
     * unlike nosdkChangePassword.
     */
    public static void nosdkResetPassword(String username, String password, JsonResponseListener callback) {
        Map<String,String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("confirmpassword", password);
        params.put("version", "1.0");
        params.put("platform_id", "1");
        params.put("device_id", HappyKidsApp.getIMEI());
        params.put("appid", AppConfig.platform);
        HappyKidsApp.requestQueue.add(new FastJsonRequest(Request.Method.POST, nosdkResetPasswordUrl, params, callback));

    }
}
