/*
 * Sends the chosen people back when Done is tapped. The activity's chips are packed into a Bundle
 * under RESULT_KEY and posted on the default EventBus as message type 2, then the page closes.
 */
package com.dratavia.happykids.post;

import android.os.Bundle;
import android.view.View;

import com.dratavia.c.EventMessage;

class NotifyDoneListener implements View.OnClickListener {
    final PostDiscoveryNotifyActivity activity;

    NotifyDoneListener(PostDiscoveryNotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle result = new Bundle();
        result.putSerializable(PostDiscoveryNotifyActivity.RESULT_KEY, activity.getSelectedItems());
        de.greenrobot.event.EventBus.getDefault().post(new EventMessage(2, result));
        activity.finish();
    }
}
