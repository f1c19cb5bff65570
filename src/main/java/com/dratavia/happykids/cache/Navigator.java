/*
 * Static helpers that open screens from an Activity. Each comment helper packs its string
 * arguments into a Bundle under fixed keys. It then hands that Bundle to startPost along with a
 * PostActivity post-type constant. Product details and the forum detail screen build their own
 * intents instead. The key names must match what the receiving screens read.
 */
package com.dratavia.happykids.cache;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.discovery.DiscoveryDetailFragment2;
import com.dratavia.happykids.post.PostActivity;
import com.dratavia.happykids.products.ProductDetailsActivity;

public class Navigator {

    public static void startPost(Activity activity, int type, Bundle params) {
        // The whole Bundle travels as one extra named "params", not as separate extras.
        Intent intent = PostActivity.getPostIntent(type);
        intent.putExtra("params", params);
        activity.startActivity(intent);
    }


    public static void startProductDetails(Activity activity, String pid) {
        Intent intent = new Intent(activity, ProductDetailsActivity.class);
        intent.putExtra("pid", pid);
        activity.startActivity(intent);
    }


    /**
     * Builds a discovery comment aimed at a forum id and at the user being answered.
     */
    public static void startPassivePost(Activity activity, String type, String fid, String passiveUid) {
        Bundle params = new Bundle();
        params.putString("type", type);
        params.putString("fid", fid);
        params.putString("passive_uid", passiveUid);
        startPost(activity, PostActivity.POST_TYPE_DISCOVERY_COMMENT, params);
    }


    /**
     * Uses the comment post type keyed by pid, as opposed to the fid or tid used by the other
     * helpers.
     */
    public static void startReplyPost(Activity activity, String type, String replyUid, String pid, String passiveUid) {
        Bundle params = new Bundle();
        params.putString("type", type);
        params.putString("reply_uid", replyUid);
        params.putString("pid", pid);
        params.putString("passive_uid", passiveUid);
        startPost(activity, PostActivity.POST_TYPE_COMMENT, params);
    }

    /**
     * Uses the same post type as startPassivePost, but adds reply_uid and reply_cid to identify
     * the comment being replied to.
     */
    public static void startCommentReply(Activity activity, String type, String replyUid, String fid, String passiveUid, String replyCid) {
        Bundle params = new Bundle();
        params.putString("type", type);
        params.putString("reply_uid", replyUid);
        params.putString("fid", fid);
        params.putString("passive_uid", passiveUid);
        params.putString("reply_cid", replyCid);
        startPost(activity, PostActivity.POST_TYPE_DISCOVERY_COMMENT, params);
    }

    public static void startForumFragment(Activity activity, String fid) {
        Bundle params = new Bundle();
        params.putString("fid", fid);
        // Opens DiscoveryDetailFragment2 by class name inside FragmentContainerActivity, with fid
        // in the Bundle.
        FragmentContainerActivity.startFragment(activity, DiscoveryDetailFragment2.class.getName(),params);

    }

    /**
     * Uses the theme comment type, keyed by the thread id tid.
     */
    public static void startThreadPost(Activity activity, String type, String replyUid, String tid, String passiveUid) {
        Bundle params = new Bundle();
        params.putString("type", type);
        params.putString("reply_uid", replyUid);
        params.putString("tid", tid);
        params.putString("passive_uid", passiveUid);
        startPost(activity, PostActivity.POST_TYPE_THEME_COMMENT, params);
    }
}
