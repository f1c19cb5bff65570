/*
 * Starts the resend post screen for a list row. It fills a Bundle with type, source fid, nickname,
 * icon and note describing what is reprinted, then hands it to Navigator.startPost with the resend
 * post type. A reprint points back to its original source, a link uses its own source or the
 * discovery itself, and a plain discovery is its own source.
 */
package com.dratavia.happykids.kidstry;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dratavia.happykids.cache.Navigator;
import com.dratavia.happykids.pojo.Discovery;
import com.dratavia.happykids.post.PostActivity;

class ResendClickListener implements View.OnClickListener {
    final Discovery discovery;
    final DiscoveryListAdapter adapter;

    ResendClickListener(DiscoveryListAdapter adapter1, Discovery discovery1) {
        adapter = adapter1;
        discovery = discovery1;
    }

    @Override
    public void onClick(View v) {
        Bundle params = new Bundle();
        // Resending a reprint keeps the original's fid, nickname and note and passes the existing
        // reprint chain under "resend".
        if (discovery.getReprint() != null) {
            params.putString("type", "0");
            params.putString("source_note", discovery.getReprint().getSource_found_note());
            params.putString("source_fid", discovery.getReprint().getSource_found_fid());
            params.putString("nick", discovery.getReprint().getSoucer_user_nickname());
            // The icon is the first source picture when the array exists, otherwise the source
            // user's portrait. An empty array also falls back to the portrait.
            params.putString("icon", discovery.getReprint().getSource_found_pics() != null && discovery.getReprint().getSource_found_pics().length > 0 ? discovery.getReprint().getSource_found_pics()[0].getUrl() : discovery.getReprint().getSoucer_user_portrait().getUrl());
            params.putString("resend", discovery.getReprint().getReprint_note());
        } else if (discovery.getLink() != null) {
            params.putString("type", "1");
            // A link with no source fid makes this discovery and its author the source, and no
            // "resend" chain is passed.
            if (TextUtils.isEmpty(discovery.getLink().getSource_found_fid())) {
                params.putString("source_fid", discovery.getId());
                params.putString("nick", discovery.getNickname());
            } else {
                params.putString("nick", discovery.getLink().getSoucer_user_nickname());
                params.putString("source_fid", discovery.getLink().getSource_found_fid());
                params.putString("resend", discovery.getLink().getReprint_note());
            }
            params.putString("icon", discovery.getLink().getIcon().getUrl());
            params.putString("source_note", "我刚发表了一篇新文章");
        } else {
            params.putString("type", "0");
            if (discovery.getLink() != null)
                params.putString("source_note", "我刚发表了一篇新文章");
            else
                params.putString("source_note", discovery.getNote());
            params.putString("source_fid", discovery.getId());
            params.putString("nick", discovery.getNickname());
            // For a plain discovery the icon is the video cover if any, else the first picture,
            // else the author's portrait.
            if (discovery.getVideo() != null)
                params.putString("icon", discovery.getVideo().getVideo_icon().getUrl());
            else
                params.putString("icon", discovery.getPics() != null && discovery.getPics().length > 0 ? discovery.getPics()[0].getUrl() : discovery.getPortrait().getUrl());
        }
        // reprint_fid is always this row's discovery, while source_fid may name the original it
        // came from.
        params.putString("reprint_fid", discovery.getId());
        Navigator.startPost(adapter.fragment.getActivity(), PostActivity.POST_TYPE_RESEND_DISCOVERY, params);
    }
}
