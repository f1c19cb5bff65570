/*
 * Negative button of the discard-edit dialog: onClick does nothing, so the dialog closes and the
 * user keeps editing.
 */
package com.dratavia.happykids.post;

import android.content.DialogInterface;

class ContinueEditListener implements DialogInterface.OnClickListener {

    final PostDiscoveryVideoFragment fragment;

    ContinueEditListener(PostDiscoveryVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
