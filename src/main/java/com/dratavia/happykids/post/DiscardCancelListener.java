/*
 * Negative-button handler for PostDiscoveryFragment's discard prompt; its click adds nothing
 * beyond the dialog's own dismissal.
 */
package com.dratavia.happykids.post;

import android.content.DialogInterface;

class DiscardCancelListener implements DialogInterface.OnClickListener {

    final PostDiscoveryFragment fragment;

    DiscardCancelListener(PostDiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

}
