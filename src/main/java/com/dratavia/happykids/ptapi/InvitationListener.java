/*
 * Receives the invitation list, or false and null when loading fails.
 */
package com.dratavia.happykids.ptapi;

import com.dratavia.happykids.pojo.Invitation;

/**
 * 邀请列表接口
 */
public interface InvitationListener {
    void onInvitationsLoaded(boolean success, Invitation[] invitations);
}
