/*
 * Toggles whether a found-comment is also synced to discovery, and shows the flag on the selected
 * image. PostCommentFoundFragment sends the flag as to_found.
 */
package com.dratavia.happykids.post;

import android.view.View;

class SyncToDiscoveryClickListener implements View.OnClickListener {
    final PostCommentFoundFragment fragment;

    SyncToDiscoveryClickListener(PostCommentFoundFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        this.fragment.mToFound = (!this.fragment.mToFound);
        this.fragment.mSelectBtn.setSelected(this.fragment.mToFound);

    }
}
