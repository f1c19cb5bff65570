/*
 * Receives the invited user's id and whether the invitation request succeeded.
 */
package com.dratavia.happykids.ptapi;

public interface InvitationResultListener {
    void onInvitationResult(String uid, boolean result);
}
