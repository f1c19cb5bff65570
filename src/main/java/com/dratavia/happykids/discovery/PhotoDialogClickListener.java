/*
 * Opens the fragment's photo dialog on click, but only once a discussion id is known; a null or
 * empty id makes the tap do nothing.
 */
package com.dratavia.happykids.discovery;

import android.text.TextUtils;
import android.view.View;

class PhotoDialogClickListener implements View.OnClickListener {

    final DiscoveryDetailFragment fragment;

    PhotoDialogClickListener(DiscoveryDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        if (TextUtils.isEmpty(fragment.discussionId)) {
            return;
        }

        fragment.showPhotoDialog();
    }

}
