/*
 * Opens the share popup only after theme details have loaded. The target is a topic page under
 * AppConfig.secondaryUrl keyed by the discussion id. The note is the title between # marks
 * followed by the note. The image is the first cover picture's URL, or null when there are none.
 */
package com.dratavia.happykids.discovery;

import android.view.View;

import com.dratavia.happykids.ptapi.AppConfig;

class ShareClickListener implements View.OnClickListener {

    final DiscoveryDetailFragment fragment;

    ShareClickListener(DiscoveryDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.themeDetails != null) {
            String target = AppConfig.secondaryUrl
                    + "weixin/pages/topic.html?id="
                    + fragment.discussionId;
            fragment.showSharePopup(
                    "我发现了一个有趣的话题,邀你到【孩子玩什么】围观！",
                    "#" + fragment.themeDetails.getTitle() + "#"
                            + fragment.themeDetails.getNote(), target,
                    fragment.themeDetails.getCoverpic() == null
                            || fragment.themeDetails.getCoverpic().length == 0 ? null
                            : fragment.themeDetails.getCoverpic()[0]
                            .getUrl(),
                    false);
        }
    }
}
