/*
 * Exercises post rows in a topic's list and the single-post detail screen against the
 * BackendServer. Each check covers both what the UI shows and what the server.store records
 * found_likes, founds and found_comments hold. Every tap is checked by reading the next started
 * intent through started, which reduces it to a screen name plus one argument. The row and comment
 * helpers scroll a RecyclerView position into view before reading its holder. New text is sent by
 * building and driving the real PostActivity from the started intent. Confirmations press the
 * latest popup's ok item.
 */
package com.dratavia.happykids.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.VideoView;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.R;
import com.dratavia.happykids.StandIn;
import com.dratavia.happykids.cache.StoragePaths;
import com.dratavia.happykids.home.ArticleDetailFragment;
import com.dratavia.happykids.microvideo.VideoPlayActivity;
import com.dratavia.happykids.post.BasePostFragment;
import com.dratavia.happykids.post.PostActivity;
import com.dratavia.happykids.products.ProductDetailFragment;
import com.dratavia.happykids.ptapi.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PostRowAndDetailTest {
    private final BackendServer server = StandIn.server();

    /**
     * True when found_likes holds a like by user 1 with this type and setid; in these tests type
     * "1" marks a post like and type "2" a comment like.
     */
    private boolean liked(String type, String setid) {
        return server.store.list("found_likes").stream().anyMatch(o -> type.equals(((JSONObject) o).getString("type"))
                && setid.equals(((JSONObject) o).getString("setid")) && "1".equals(((JSONObject) o).getString("uid")));
    }

    /** The started screen: its fragment class name (or activity class) and its "args"/"params" bundle's value for key. */
    private static String started(FragmentActivity from, String key) {
        // Each call consumes one started intent, so the assertions must follow the taps in the
        // same order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Takes the bundle from "args", else from "params", else from all extras. Intents from
        // either kind of screen launcher can therefore be read by the same key.
        Bundle args = intent.getBundleExtra("args") != null ? intent.getBundleExtra("args")
                : intent.getBundleExtra("params") != null ? intent.getBundleExtra("params") : intent.getExtras();
        // The screen is the className extra, else the component class, else the action. For
        // example, a post tap yields "…DiscoveryDetailFragment2 1" for key "fid".
        String screen = intent.getStringExtra("className") != null ? intent.getStringExtra("className")
                : intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
        return screen + " " + args.get(key);
    }

    /** The list's row at the adapter position, scrolled into view. */
    private static DiscoveryViewHolder row(DiscoveryListView2 list, int position) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // list scrolls first and then waits for the holder.
        list.scrollToPosition(position);
        StandIn.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return (DiscoveryViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    /** The detail's comment row of the comment id, scrolled into view. */
    private static View comment(DiscoveryDetailFragment2 detail, String id) {
        // The comments list has one header row, so a comment sits at its index in detail.comments
        // plus 1; the first comment is at position 1. get() throws when no comment has the id.
        int position = 1 + java.util.Arrays.asList(detail.comments).indexOf(java.util.Arrays.stream(detail.comments)
                .filter(c -> c.getId().equals(id)).findFirst().get());
        detail.commentsList.scrollToPosition(position);
        StandIn.waitUntil(() -> detail.commentsList.findViewHolderForAdapterPosition(position) != null);
        return detail.commentsList.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void confirm() {
        // Presses the ok item in the content of the application's most recent popup window, which
        // is the confirm sheet that delete actions open.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ok_item).performClick();
    }

    /** Types the text in a started post screen and sends it; the post screen closes once the stand-in answers. */
    private static void post(FragmentActivity from, String text) {
        // Builds PostActivity from the intent that from just started, so the caller must first tap
        // the control that opens the post screen.
        FragmentActivity post = Robolectric.buildActivity(PostActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        ((EditText) post.findViewById(R.id.edit_content)).setText(text);
        ((BasePostFragment) post.getSupportFragmentManager().getFragments().get(0)).getNavigationBar().getRightView().performClick();
        StandIn.waitUntil(post::isFinishing);
    }

    /** The topic's screen, signed in as user 1, once its first page of posts (3) has arrived. */
    private DiscoveryDetailFragment topic(String did) {
        StandIn.signIn(server, "1");
        Bundle args = new Bundle();
        args.putString("did", did);
        FragmentActivity screen;
        synchronized (server.store) { // answers after the first layout (see HotTopicsTest)
            screen = HotTopicsTest.open(DiscoveryDetailFragment.class.getName(), args);
        }
        DiscoveryDetailFragment topic = (DiscoveryDetailFragment) screen.getSupportFragmentManager().getFragments().get(0);
        // Three is the size of the first page; tests then read rows 1 to 3 of leftList.
        StandIn.waitUntil(() -> topic.leftDiscoveries.size() == 3);
        return topic;
    }

    @Test
    public void aPostRowOpensCommentsLikesForwardsDeletesAndLeadsToAuthorProductArticleAndCopy() {
        DiscoveryDetailFragment topic = topic("7");
        FragmentActivity screen = topic.getActivity();
        DiscoveryListView2 list = topic.leftList;
        // Row positions start at 1 because position 0 belongs to the list's header.
        DiscoveryViewHolder castle = row(list, 1); // post 1 by user 3, with a product

        // A plain tap opens the post detail with fid 1, and a tap on the comment count opens the
        // same screen with goto_comments set to true.
        castle.itemView.performClick();
        assertEquals(DiscoveryDetailFragment2.class.getName() + " 1", started(screen, "fid"));
        castle.commentsText.performClick();
        assertEquals(DiscoveryDetailFragment2.class.getName() + " true", started(screen, "goto_comments"));
        // A like adds user 1's found_likes record and raises the shown count from 1 to 2; the
        // second tap removes the record and brings the count back to 1.
        castle.zanText.performClick();
        StandIn.waitUntil(() -> liked("1", "1") && "2".equals(castle.zanText.getText().toString()));
        try {
            Thread.sleep(400); // past the double-tap window (wall clock)
        } catch (InterruptedException e) {
            // An interrupt is rethrown as an AssertionError, so the test fails rather than going
            // on before the window has passed.
            throw new AssertionError(e);
        }
        castle.zanText.performClick();
        StandIn.waitUntil(() -> !liked("1", "1") && "1".equals(castle.zanText.getText().toString()));
        castle.resendText.performClick();
        String forward = started(screen, "reprint_fid"); // the post screen, by its action or resolved
        // Either form is accepted because started falls back to the action when the intent has
        // neither className nor a component.
        assertTrue(forward, forward.equals(PostActivity.getPostIntent(6).getAction() + " 1") || forward.equals(PostActivity.class.getName() + " 1"));
        castle.discoveryRelArea.performClick();
        // The product area opens ProductDetailFragment for the post's product, pid 101.
        assertEquals(ProductDetailFragment.class.getName() + " 101", started(screen, "pid"));
        // The user area receives a raw down/up pair at time 0 and coordinates 0,0, not
        // performClick. The resulting tap must open PersonalDiscoveryFragment for the author, user
        // 3.
        castle.userArea.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        castle.userArea.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(PersonalDiscoveryFragment.class.getName() + " 3", started(screen, "person"));
        // A long press shows an alert dialog, and its first item copies the post's note. The
        // clipboard is compared with the note of the founds record.
        castle.itemView.performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ClipboardManager clip = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(server.store.find("founds", "id", "1").getString("note"), clip.getText().toString());

        // The delete action is hidden on another user's post; row 2 is user 1's own, where it is
        // offered.
        assertEquals(View.GONE, castle.deleteText.getVisibility());
        DiscoveryViewHolder mine = row(list, 2); // post 2: mine, an article
        mine.articleArea.performClick();
        assertEquals(ArticleDetailFragment.class.getName() + " 1", started(screen, "id"));
        mine.deleteText.performClick();
        confirm();
        // After confirmation the row leaves leftDiscoveries (3 to 2), and the founds record with
        // id 2 is gone.
        StandIn.waitUntil(() -> topic.leftDiscoveries.size() == 2);
        assertEquals(null, server.store.find("founds", "id", "2"));
    }

    @Test
    public void aPostRowsVideoIsDownloadedThenPlayedInALoop() throws Exception {
        // The app targets API 28, where downloads may go to any public folder; Robolectric (API 35) allows only the standard ones.
        String[] folders = ReflectionHelpers.getStaticField(Environment.class, "STANDARD_DIRECTORIES");
        // Replaces the first entry of Environment's STANDARD_DIRECTORIES array in place through
        // reflection, so the video folder passes as a standard folder from here on.
        folders[0] = StoragePaths.getVideoDirName();
        DiscoveryDetailFragment topic = topic("7");
        row(topic.leftList, 3).microVideoArea.performClick(); // post 3: a video
        // Building the player from the intent that the tap started makes it queue a download
        // request.
        Activity play = Robolectric.buildActivity(VideoPlayActivity.class, shadowOf(topic.getActivity()).getNextStartedActivity()).setup().get();
        DownloadManager downloads = (DownloadManager) play.getSystemService(Context.DOWNLOAD_SERVICE);
        // Reads the URI of the first request recorded by Robolectric's DownloadManager shadow,
        // percent-decoded. It must be the server base URL plus the record's video path.
        String url = Uri.decode(shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        assertEquals(server.url() + server.store.find("founds", "id", "3").getJSONObject("video").getString("video"), url);

        // the download service fetches the file, then tells the app it is complete
        File file = new File(StoragePaths.getVideoDirPath(), url.substring(url.lastIndexOf('/') + 1));
        try (InputStream in = new URL(url).openStream()) {
            Files.write(file.toPath(), in.readAllBytes());
        }
        // After the bytes are written, this broadcast reports the download as complete.
        play.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        StandIn.waitUntil(() -> true);
        VideoView video = play.findViewById(R.id.video_view);
        assertEquals(file.getPath(), shadowOf(video).getVideoURIString().replace("file://", ""));
        // Firing the completion listener must restart playback (state START), which makes it a
        // loop.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        // A tap on the content root closes the player.
        play.findViewById(android.R.id.content).performClick();
        assertTrue(play.isFinishing());
    }

    @Test
    public void postDetailLikesCommentsRepliesDeletesAndShares() {
        StandIn.signIn(server, "1");
        Bundle args = new Bundle();
        args.putString("fid", "1");
        // Uses a controller rather than HotTopicsTest.open so the test can later run the
        // activity's lifecycle again.
        ActivityController<FragmentContainerActivity> controller = Robolectric.buildActivity(FragmentContainerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                        .putExtra("className", DiscoveryDetailFragment2.class.getName()).putExtra("args", args));
        synchronized (server.store) { // the header is laid out before the post arrives, as on a device
            controller.setup();
        }
        FragmentActivity screen = controller.get();
        DiscoveryDetailFragment2 detail = (DiscoveryDetailFragment2) screen.getSupportFragmentManager().getFragments().get(0);
        StandIn.waitUntil(() -> detail.discovery != null && detail.comments != null);
        // The list header shows the post's note and the comment total of 2.
        assertEquals(server.store.find("founds", "id", "1").getString("note"),
                ((android.widget.TextView) detail.commentsList.getHeaderView().findViewById(R.id.discovery_content)).getText().toString());
        assertEquals("评论 2条", ((android.widget.TextView) detail.commentsList.getHeaderView().findViewById(R.id.comment_total_num_tv)).getText().toString());

        // The post's like button adds a found_likes record of type 1 for post 1.
        detail.likeButton.performClick();
        StandIn.waitUntil(() -> liked("1", "1"));
        comment(detail, "2").findViewById(R.id.comment_like).performClick();
        // The row is looked up again on each check rather than kept, so a rebound row is still
        // read; the comment's like count must read 1.
        StandIn.waitUntil(() -> liked("2", "2") && "1".equals(((android.widget.TextView) comment(detail, "2").findViewById(R.id.comment_like)).getText().toString()));

        screen.findViewById(R.id.button_post_comment).performClick(); // the comment screen
        post(screen, "我也想搭");
        // The new comment is found by its text because its id is assigned by the server.
        JSONObject mineComment = server.store.list("found_comments").stream().map(o -> (JSONObject) o)
                .filter(c -> "我也想搭".equals(c.getString("content"))).findFirst().get();
        controller.pause().stop().restart().start().resume(); // back on the post: it reloads
        // Three comments: the two seeded ones plus the new one.
        StandIn.waitUntil(() -> detail.comments.length == 3);

        comment(detail, "2").performClick(); // user 4's comment: no delete, a reply
        // The comment's action sheet is the application's latest popup.
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(View.GONE, sheet.findViewById(R.id.tv_delete).getVisibility());
        sheet.findViewById(R.id.tv_reply).performClick();
        post(screen, "先搭底座");
        // The reply stored by the server must quote the content of comment 2 in
        // reply_data.reply_quote.
        assertTrue(server.store.list("found_comments").stream().anyMatch(c -> "先搭底座".equals(((JSONObject) c).getString("content"))
                && server.store.find("found_comments", "id", "2").getString("content")
                        .equals(((JSONObject) c).getJSONObject("reply_data").getString("reply_quote"))));

        comment(detail, mineComment.getString("id")).performClick(); // mine: delete, confirmed
        // Deleting a comment takes both the sheet's delete entry and the confirm sheet.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_delete).performClick();
        confirm();
        StandIn.waitUntil(() -> server.store.find("found_comments", "id", mineComment.getString("id")) == null
                && detail.comments.length == 3); // reloaded: the two and the reply

        detail.showSharePopup(); // the title bar's share action
        View share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(View.GONE, share.findViewById(R.id.discovery_delete).getVisibility()); // not my post
        share.findViewById(R.id.share_to_clipboard).performClick();
        ClipboardManager clip = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is AppConfig.secondaryUrl plus the discover page path with id=1, the
        // post's fid.
        assertEquals(AppConfig.secondaryUrl + "weixin/pages/discover.html?id=1", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void deletingOnesOwnPostFromItsDetailClosesIt() {
        StandIn.signIn(server, "1");
        Bundle args = new Bundle();
        args.putString("fid", "2");
        FragmentActivity screen;
        synchronized (server.store) {
            screen = HotTopicsTest.open(DiscoveryDetailFragment2.class.getName(), args);
        }
        DiscoveryDetailFragment2 detail = (DiscoveryDetailFragment2) screen.getSupportFragmentManager().getFragments().get(0);
        StandIn.waitUntil(() -> detail.discovery != null);
        detail.showSharePopup();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.discovery_delete).performClick();
        confirm();
        StandIn.waitUntil(screen::isFinishing);
        assertEquals(null, server.store.find("founds", "id", "2"));
        assertFalse(server.store.list("found_comments").stream().anyMatch(c -> "2".equals(((JSONObject) c).getString("fid"))));
    }
}

