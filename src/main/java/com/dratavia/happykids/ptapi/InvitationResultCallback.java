/*
 * Reports the outcome of an invitation together with the invited user's id.
 */
package com.dratavia.happykids.ptapi;

class InvitationResultCallback extends StatusCallback {
    final InvitationApi api;
    final InvitationResultListener listener;
    final String passiveUid;

    InvitationResultCallback(InvitationApi api, InvitationResultListener listener, String passiveUid) {
        this.api = api;
        this.listener = listener;
        this.passiveUid = passiveUid;
    }

    /**
     * Only the success flag is passed on; the error number and the cache flag are dropped.
     */
    @Override
    public void onResult(boolean fromCache, boolean success, Integer errno) {
        listener.onInvitationResult(passiveUid, success);
    }
}
