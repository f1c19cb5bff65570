/*
 * Positive-button handler for the unsaved-changes dialog; it finishes the hosting activity and
 * drops any edits that were not saved.
 */
package com.dratavia.happykids.me;

import android.content.DialogInterface;

class ExitListener implements DialogInterface.OnClickListener {
    final KidsInfoFragment2 owner;
    ExitListener(KidsInfoFragment2 owner){
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.getActivity().finish();
    }
}
