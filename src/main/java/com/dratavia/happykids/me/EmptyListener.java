/*
 * Negative-button handler for the unsaved-changes dialog; its empty onClick leaves the user on the
 * edit screen.
 */
package com.dratavia.happykids.me;

import android.content.DialogInterface;

class EmptyListener implements DialogInterface.OnClickListener {
    final KidsInfoFragment2 owner;
    EmptyListener(KidsInfoFragment2 owner){
        this.owner = owner;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
