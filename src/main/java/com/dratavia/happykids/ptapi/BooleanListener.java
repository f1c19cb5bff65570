/*
 * Receives a single success flag, as from following or unfollowing a user.
 */
package com.dratavia.happykids.ptapi;

public interface BooleanListener {
    void onResult(boolean res);
}
