/*
 * Button handler for PostDiscoveryFragment's empty-content alert; it dismisses the dialog and
 * leaves the typed state unchanged.
 */
package com.dratavia.happykids.post;

import android.content.DialogInterface;

class EmptyContentDialogListener implements DialogInterface.OnClickListener {

    final PostDiscoveryFragment fragment;

    EmptyContentDialogListener(PostDiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
