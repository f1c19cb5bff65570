/*
 * Positive button of the discard-edit dialog: it finishes the video post fragment's host activity,
 * dropping whatever was typed.
 */
package com.dratavia.happykids.post;

import android.content.DialogInterface;

class DiscardClickListener implements DialogInterface.OnClickListener {

    final PostDiscoveryVideoFragment fragment;

    DiscardClickListener(PostDiscoveryVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.getActivity().finish();
    }
}
