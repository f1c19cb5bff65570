/*
 * Opens PostDiscoveryNotifyActivity with the users already chosen for notification, so the choice
 * can be edited there.
 */
package com.dratavia.happykids.post;

import android.os.Bundle;
import android.view.View;

import com.dratavia.happykids.cache.ActivityLauncher;

class ResendNotifyClickListener implements View.OnClickListener {
    final  PostResendDiscoveryFragment  fragment;

    ResendNotifyClickListener(PostResendDiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // The list goes under "result", the same key onEvent reads when the new selection comes
        // back.
        bundle.putSerializable("result", fragment.mDiscoveryNotifyItems);
        ActivityLauncher.launch(fragment.getActivity(), PostDiscoveryNotifyActivity.class, bundle);
    }
}
