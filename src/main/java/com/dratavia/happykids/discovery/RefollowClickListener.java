/*
 * After an unfollow, tapping the button follows again. The fragment is reached through the
 * unfollow result callback and then the dialog callback.
 */
package com.dratavia.happykids.discovery;

import android.view.View;

class RefollowClickListener implements View.OnClickListener {
    final UnfollowResultCallback parent;

    RefollowClickListener( UnfollowResultCallback owner ) {
        parent = owner;
    }

    @Override
    public void onClick(View v) {
        parent.parent.fragment.followPerson();
    }
}
