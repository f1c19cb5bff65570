/*
 * Confirms discarding an edit by setting the fragment's clean flag, so the next pause clears the
 * stored draft instead of saving it, then closes the host activity.
 */
package com.dratavia.happykids.post;

import android.content.DialogInterface;

class DiscardConfirmListener implements DialogInterface.OnClickListener {

    final PostDiscoveryFragment fragment;

    DiscardConfirmListener(PostDiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.mCleanFlag = true;
        fragment.getActivity().finish();
    }

}
