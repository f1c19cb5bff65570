/*
 * Starts screens from an Activity: it opens a URL in an external viewer, shows product or
 * discovery details, and launches PostActivity for comments. The comment helpers pack their ids
 * into a Bundle under fixed keys: type, reply_uid, one of pid, tid or fid, passive_uid, and
 * reply_cid when replying to a comment. They hand the Bundle to gotoPostActivity, which attaches
 * it as the params extra on the intent from PostActivity.getPostIntent. Renaming a key here
 * changes what the receiving screen gets.
 */
package com.dratavia.happykids.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.R;
import com.dratavia.happykids.discovery.DiscoveryDetailFragment;
import com.dratavia.happykids.post.PostActivity;
import com.dratavia.happykids.products.ProductDetailsActivity;
import com.dratavia.widgets.PTToast;

public class TransitionHelper {

  public static void gotoPostActivity(Activity activity, int type, Bundle b) {
    // The overload without a bundle passes null here, and putExtra then stores params with a null
    // value.
    activity.startActivity(PostActivity.getPostIntent(type).putExtra("params", b));
  }

  public static void gotoPostActivity(Activity activity, int type) {
    gotoPostActivity(activity, type, null);
  }

  public static void gotoUrlActivity(Activity activity, String url) {
    try {
      // If no installed app handles ACTION_VIEW for the URI, startActivity throws
      // ActivityNotFoundException. That exception is shown as a toast instead of crashing.
      Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
      activity.startActivity(i);
    } catch (ActivityNotFoundException e) {
      PTToast.show(R.string.download_cannot_find_url);
    }
  }

  public static void gotoProductDetailsActivity(Activity activity, String pid) {
    Intent i = new Intent(activity, ProductDetailsActivity.class);
    // The product id is passed as a String extra named pid.
    i.putExtra("pid", pid);
    activity.startActivity(i);
  }

  public static void gotoDiscoveryDetailsActivity(Activity activity, String fid) {
    Bundle bundle = new Bundle();
    // Discovery details are a fragment, so the id goes into a Bundle under fid, and
    // FragmentContainerActivity hosts DiscoveryDetailFragment by its class name.
    bundle.putString("fid", fid);
    FragmentContainerActivity.startFragment(activity, DiscoveryDetailFragment.class.getName(),
        bundle);
  }

  /**
   * Comments on a product itself. The bundle carries replyType, replyUid, pid, and uid as
   * passive_uid, with no reply_cid; that missing key is what sets it apart from
   * commentProductComment.
   */
  public static void commentProduct(Activity activity,
                                    String replyType,
                                    String replyUid,
                                    String pid,
                                    String uid) {
    Bundle b = new Bundle();
    b.putString("type", replyType);
    b.putString("reply_uid", replyUid);
    b.putString("pid", pid);
    b.putString("passive_uid", uid);
    gotoPostActivity(activity, PostActivity.POST_TYPE_COMMENT, b);
  }

  /**
   * Uses the same keys as commentProduct plus reply_cid holding commentId, for replying to an
   * existing comment on a product.
   */
  public static void commentProductComment(Activity activity,
                                           String replyType,
                                           String replyUid,
                                           String pid,
                                           String uid,
                                           String commentId) {
    Bundle b = new Bundle();
    b.putString("type", replyType);
    b.putString("reply_uid", replyUid);
    b.putString("pid", pid);
    b.putString("passive_uid", uid);
    b.putString("reply_cid", commentId);
    gotoPostActivity(activity, PostActivity.POST_TYPE_COMMENT, b);
  }

  /**
   * Theme counterpart of commentProductComment: tid replaces pid and the post type is
   * POST_TYPE_THEME_COMMENT.
   */
  public static void commentThemeComment(Activity activity,
                                         String replyType,
                                         String replyUid,
                                         String tid,
                                         String uid,
                                         String commentId) {
    Bundle b = new Bundle();
    b.putString("type", replyType);
    b.putString("reply_uid", replyUid);
    b.putString("tid", tid);
    b.putString("passive_uid", uid);
    b.putString("reply_cid", commentId);
    gotoPostActivity(activity, PostActivity.POST_TYPE_THEME_COMMENT, b);
  }

  /**
   * Theme counterpart of commentProduct, so the bundle has no reply_cid.
   */
  public static void commentTheme(Activity activity,
                                  String replyType,
                                  String replyUid,
                                  String tid,
                                  String uid) {
    Bundle b = new Bundle();
    b.putString("type", replyType);
    b.putString("reply_uid", replyUid);
    b.putString("tid", tid);
    b.putString("passive_uid", uid);
    gotoPostActivity(activity, PostActivity.POST_TYPE_THEME_COMMENT, b);
  }

  /**
   * Discovery counterpart keyed by fid, with reply_cid, using POST_TYPE_DISCOVERY_COMMENT.
   */
  public static void commentDiscoveryComment(Activity activity,
                                             String replyType,
                                             String replyUid,
                                             String fid,
                                             String uid,
                                             String commentId) {
    Bundle b = new Bundle();
    b.putString("type", replyType);
    b.putString("reply_uid", replyUid);
    b.putString("fid", fid);
    b.putString("passive_uid", uid);
    b.putString("reply_cid", commentId);
    gotoPostActivity(activity, PostActivity.POST_TYPE_DISCOVERY_COMMENT, b);
  }

  /**
   * Takes no replyUid, so unlike the other comment helpers the bundle has no reply_uid key; it
   * sets only type, fid and passive_uid.
   */
  public static void commentDiscovery(Activity activity,
                                      String replyType,
                                      String fid,
                                      String uid) {
    Bundle b = new Bundle();
    b.putString("type", replyType);
    b.putString("fid", fid);
    b.putString("passive_uid", uid);
    gotoPostActivity(activity, PostActivity.POST_TYPE_DISCOVERY_COMMENT, b);
  }
}
