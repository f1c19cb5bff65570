/*
 * Opens the author's personal discovery screen when a touch that began on a row's author area is
 * released. The uid comes from fragment.discoveries at the stored position, read at release time.
 * Returning true consumes every event, so this listener keeps receiving the rest of each gesture.
 */
package com.dratavia.happykids.kidstry;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.discovery.PersonalDiscoveryFragment;

class AuthorTouchListener implements View.OnTouchListener {
    final DiscoveryListAdapter adapter;
    final int position;
    private boolean pressed;

    AuthorTouchListener(DiscoveryListAdapter discoveryListAdapter, int i) {
        adapter = discoveryListAdapter;
        position = i;
        pressed = false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                break;
            case MotionEvent.ACTION_UP:
                if (pressed) {
                    Bundle bundle = new Bundle();
                    bundle.putString("person", adapter.fragment.discoveries.get(position).getUid());
                    FragmentContainerActivity.startFragment(adapter.fragment.getActivity(), PersonalDiscoveryFragment.class.getName(), bundle);
                }
            // ACTION_UP has no break and falls into this case, so pressed is cleared after each
            // release as well as on cancel.
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
        }
        return true;
    }
}
