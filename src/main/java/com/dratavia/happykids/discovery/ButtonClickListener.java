/*
 * Handles the share, like and comment buttons on a discovery detail page, reading and changing the
 * fragment's loaded discovery. Share builds a bundle that describes what to repost and opens the
 * post screen. Like sends a request on odd-numbered taps and flips the count and icon locally.
 * Comment opens the reply screen. For the like button, even taps end the click directly; odd taps
 * end it through LikeButtonCallback.
 */
package com.dratavia.happykids.discovery;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.Navigator;
import com.dratavia.happykids.cache.StringUtils;
import com.dratavia.happykids.cache.UiHelper;
import com.dratavia.happykids.post.PostActivity;
import com.dratavia.happykids.stats.StatsRecorder;
import com.dratavia.widgets.DebouncedClickListener;

class ButtonClickListener extends DebouncedClickListener {

    final DiscoveryDetailFragment2 fragment;

    ButtonClickListener(DiscoveryDetailFragment2 discoveryDetailFragment2) {
        this.fragment = discoveryDetailFragment2;
    }

    /**
     * Returns true for every view this listener is attached to, so each click reaches
     * onClickCounted with its count.
     */
    @Override
    public boolean shouldTrackClick(View v) {
        return true;
    }

    @Override
    public void onClickCounted(final View v, final int count) {

        //进入页面时，没有加载成功
        if (fragment.discovery == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.button_post_share:
                Bundle bundle = new Bundle();
                // The bundle type is "0" for a reprint or a plain post and "1" for an article
                // link. A reprint forwards the original's note, fid and author, so a repost of a
                // repost points at the source.
                if (fragment.discovery.getReprint() != null) {  //转载
                    bundle.putString("type", "0");
                    bundle.putString("source_note", fragment.discovery.getReprint().getSource_found_note());
                    bundle.putString("source_fid", fragment.discovery.getReprint().getSource_found_fid());
                    bundle.putString("nick", fragment.discovery.getReprint().getSoucer_user_nickname());
                    // The icon is the source's first picture, or the source author's portrait when
                    // it has no pictures.
                    bundle.putString("icon", fragment.discovery.getReprint().getSource_found_pics() != null
                            && fragment.discovery.getReprint().getSource_found_pics().length > 0
                            ? fragment.discovery.getReprint().getSource_found_pics()[0].getUrl()
                            : fragment.discovery.getReprint().getSoucer_user_portrait().getUrl());
                    bundle.putString("resend", fragment.discovery.getReprint().getReprint_note());
                } else if (fragment.discovery.getLink() != null) {  //文章
                    bundle.putString("type", "1");
                    // An article posted directly has no source fid, so this discovery's own id and
                    // nickname are sent instead. A reshared article carries its source's fid,
                    // author and reprint note.
                    if (TextUtils.isEmpty(fragment.discovery.getLink().getSource_found_fid())) {
                        bundle.putString("source_fid", fragment.discovery.getId());
                        bundle.putString("nick", fragment.discovery.getNickname());
                    } else {
                        bundle.putString("nick", fragment.discovery.getLink().getSoucer_user_nickname());
                        bundle.putString("source_fid", fragment.discovery.getLink().getSource_found_fid());
                        bundle.putString("resend", fragment.discovery.getLink().getReprint_note());
                    }
                    // Every article share uses the link's icon and a fixed note saying a new
                    // article was just published.
                    bundle.putString("icon", fragment.discovery.getLink().getIcon().getUrl());
                    bundle.putString("source_note", "我刚发表了一篇新文章");
                } else {  //直接发表
                    bundle.putString("type", "0");
                    if (fragment.discovery.getLink() != null) {
                        bundle.putString("source_note", "我刚发表了一篇新文章");
                    } else {
                        bundle.putString("source_note", fragment.discovery.getNote());
                    }
                    bundle.putString("source_fid", fragment.discovery.getId());
                    bundle.putString("nick", fragment.discovery.getNickname());
                    // A video post uses its video icon; otherwise the first picture, falling back
                    // to the poster's portrait when there are no pictures.
                    if (fragment.discovery.getVideo() != null) {
                        bundle.putString("icon", fragment.discovery.getVideo().getVideo_icon().getUrl());
                    } else {
                        bundle.putString("icon", fragment.discovery.getPics() != null && fragment.discovery.getPics().length > 0 ? fragment.discovery.getPics()[0].getUrl() : fragment.discovery.getPortrait().getUrl());
                    }
                }
                // reprint_fid is this discovery's id in all three branches, naming the entry being
                // reshared.
                bundle.putString("reprint_fid", fragment.discovery.getId());
                Navigator.startPost(fragment.getActivity(), PostActivity.POST_TYPE_RESEND_DISCOVERY, bundle);
                StatsRecorder.recordAction(3903);
                break;
            case R.id.button_like:
                //奇数次点击才发送点赞请求
                if (count % 2 != 0) {
                    StatsRecorder.recordAction(3904);
                    // The discovery id fills both id slots. LikeButtonCallback calls finishClick
                    // when its onLike runs.
                    fragment.discoveryApi.like( "1", fragment.discovery.getUid(), fragment.discoveryId, fragment.discoveryId, new LikeButtonCallback(this, v));
                } else {
                    // An even-numbered tap sends nothing and ends the click here, so the local
                    // count and state flip below does not run either.
                    fragment.buttonClickListener.finishClick(v);
                    break;
                }
                // Count and state flip locally on every tap that is sent. Example: 10 and not
                // liked becomes 11 and liked.
                if (fragment.discovery.is_zan()) {
                    fragment.discovery.setZan(fragment.discovery.getZan() - 1);
                    fragment.discovery.setIs_zan(false);
                } else {
                    fragment.discovery.setZan(fragment.discovery.getZan() + 1);
                    fragment.discovery.setIs_zan(true);
                }
                // The button then shows the new count, with one drawable and orange text when
                // liked, or another drawable and grey text when not.
                fragment.likeButton.setText(StringUtils.formatCount(fragment.discovery.getZan()));
                if (fragment.discovery.is_zan()) {
                    UiHelper.setDrawableLeft(fragment.likeButton, R.drawable.icons_18_23);
                    fragment.likeButton.setTextColor(Color.rgb(255, 110, 17));
                } else {
                    UiHelper.setDrawableLeft(fragment.likeButton, R.drawable.icons_18_22);
                    fragment.likeButton.setTextColor(Color.rgb(100, 100, 100));
                }
                break;
            // Opens the comment screen with type "1", this discovery's id and its owner's uid.
            case R.id.button_post_comment:
                StatsRecorder.recordAction(3905);
                Navigator.startPassivePost(fragment.getActivity(), "1", fragment.discoveryId , fragment.discovery.getUid() );
                break;
        }
    }
}
