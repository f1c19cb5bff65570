/*
 * Long-press handler for a DiscoveryDetailFragment2 that reads the text in the comment list
 * header's discovery_content view and passes the pressed view and that text to the fragment's copy
 * dialog.
 */
package com.dratavia.happykids.discovery;

import android.view.View;
import android.widget.TextView;

import com.dratavia.happykids.R;

class ContentLongClickListener implements View.OnLongClickListener {
    final DiscoveryDetailFragment2 mFragment;

    ContentLongClickListener(DiscoveryDetailFragment2 fragment) {
        mFragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        TextView id = (TextView) mFragment.commentsList.getHeaderView().findViewById(R.id.discovery_content);
        String content = String.valueOf(id.getText());
        mFragment.showCopyDialog(v, content);
        // Returning true consumes the long press, so no ordinary click is also delivered.
        return true;
    }
}
