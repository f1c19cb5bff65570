/*
 * Sends invitation requests. searchPeople posts a nickname to the fuzzy user lookup and parses the
 * reply as a Person array. sendInvitation posts the invited user, the set id and the type. Both
 * start from RequestParams.create with the app instance and add their own fields.
 */
package com.dratavia.happykids.ptapi;

import com.android.volley.Request;
import com.dratavia.happykids.HappyKidsApp;
import com.dratavia.happykids.pojo.Person;

/**
 * Description : 添加邀请
 */
public class InvitationApi extends BaseApi<InvitationApi> {
    //邀请地址
    public static final String addInvitationUrl = AppConfig.apiUrl + "user/invitation/addinvitation";
    //模糊查询用户地址
    public static final String invitationTailUrl = AppConfig.apiUrl + "user/invitation/atail";


    /**
     * 模糊查询用户
     * @param nickname
     * @param callback
     * @return
     */
    public InvitationApi searchPeople(String nickname, TypedCallback<Person[]> callback) {
        return super.requestTyped(Request.Method.POST, invitationTailUrl,
                RequestParams.create(HappyKidsApp.getInstance())
                        .add("nickname", nickname)
                        .getParams(), callback, Person[].class);
    }

    /**
     * 发送邀请
     * @param type
     * @param set_id
     * @param passiveUid
     * @param callback
     * @return
     */
    public InvitationApi sendInvitation(String type, String set_id, String passiveUid, InvitationResultListener callback) {
        // The callback keeps passiveUid, so the listener learns which invited user the result is
        // for.
        return super.request(Request.Method.POST, addInvitationUrl,
                RequestParams.create(HappyKidsApp.getInstance())
                        .add("passive_uid", passiveUid)
                        .add("setid", set_id)
                        .add("type", type)
                        .getParams(), new InvitationResultCallback(this, callback, passiveUid));
    }

    /** Same as searchPeople. */
    public InvitationApi searchUsers(String nickname, TypedCallback<Person[]> callback) {
        // Delegates unchanged, so both names send the same request.
        return searchPeople(nickname, callback);
    }
}
