/*
 * Covers the PostActivity types other than the photo discovery: forwarding (type 6), comments and
 * replies on a post (type 5), product comments (type 0), new products (type 1), new topics (type
 * 2) and topic answers (type 3). open and intent build the screen from a type and a params bundle.
 * send inserts the text ahead of any prefilled text, taps send, waits for the screen to finish and
 * returns the first entry of the named collection. aPost writes a post straight into founds, and
 * chain decodes the Base64 JSON that a forward carries in reprint_note.
 */
package com.dratavia.happykids.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.util.Base64;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.R;
import com.dratavia.happykids.StandIn;
import com.dratavia.happykids.widgets.DiscoveryListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

import standin.BackendServer;

/** Forwards, comments and replies, products and topics, each from its PostActivity type. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class PostJobsTest {
    private final BackendServer server = StandIn.server();

    /** Opens the post screen as Navigator.startPost does. */
    static PostActivity open(int type, Bundle params) {
        return Robolectric.buildActivity(PostActivity.class, intent(type, params)).setup().get();
    }

    static android.content.Intent intent(int type, Bundle params) {
        // The bundle goes under the params extra; a null bundle is stored as a null extra.
        return new android.content.Intent(PostActivity.getPostIntent(type)).putExtra("params", params);
    }

    static Bundle params(String... pairs) {
        Bundle b = new Bundle();
        // Reads the arguments as key and value pairs; an odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < pairs.length; i += 2) {
            b.putString(pairs[i], pairs[i + 1]);
        }
        return b;
    }

    /** Types the text and taps send; returns the newest item of the collection once the screen closes. */
    static JSONObject send(BackendServer server, Activity post, String text, String collection) {
        ((EditText) post.findViewById(R.id.edit_content)).getText().insert(0, text);
        ((BasePostFragment) ((PostActivity) post).getSupportFragmentManager().getFragments().get(0)).getNavigationBar().getRightView().performClick();
        // The screen finishing signals that sending is over; reading the collection earlier could
        // miss the new entry.
        StandIn.waitUntil(post::isFinishing);
        return server.store.list(collection).getJSONObject(0);
    }

    private JSONObject aPost(String uid, String note) {
        // Starts from is_reprint 0 so the row reads as an original post. It then takes the next
        // free founds id and copies the author's nickname and portrait from the user record.
        JSONObject found = JSON.parseObject("{\"is_reprint\":\"0\"}");
        found.put("id", String.valueOf(server.store.nextId("founds", "id")));
        found.put("uid", uid);
        found.put("nickname", server.store.user(uid).getString("nickname"));
        found.put("portrait", server.store.user(uid).get("portrait"));
        found.put("note", note);
        // add_time is in Unix seconds, stored as a string.
        found.put("add_time", String.valueOf(System.currentTimeMillis() / 1000));
        server.store.list("founds").add(found);
        return found;
    }

    private static JSONArray chain(JSONObject reprint) {
        // reprint_note is Base64 of a JSON object whose data array holds the forward chain, with
        // the latest forward first, as the test below checks.
        return JSON.parseObject(new String(Base64.decode(reprint.getJSONObject("reprint").getString("reprint_note"), Base64.DEFAULT)))
                .getJSONArray("data");
    }

    @Test
    public void aForwardOfAForwardCarriesTheWholeChain() {
        StandIn.signIn(server, "1");
        // User 1 posts text only; user 2 then forwards it from user 1's discovery page.
        JSONObject original = send(server, open(4, null), "宝宝的新玩具", "founds"); // text only
        StandIn.signIn(server, "2");
        android.content.Intent userPage = new android.content.Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class)
                .putExtra("className", com.dratavia.happykids.discovery.PersonalDiscoveryFragment.class.getName()).putExtra("args", params("person", "1"));
        FragmentContainerActivity page = Robolectric.buildActivity(FragmentContainerActivity.class, userPage).setup().get();
        DiscoveryListView list = page.findViewById(R.id.list_discovery);
        // The first position after the adapter's headers is the newest post.
        int newest = list.getDiscoveryAdapter().getHeaderCount();
        StandIn.waitUntil(() -> list.findViewHolderForAdapterPosition(newest) != null);
        list.findViewHolderForAdapterPosition(newest).itemView.findViewById(R.id.text_resend).performClick(); // the row's forward
        PostActivity forward = Robolectric.buildActivity(PostActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        JSONObject first = send(server, forward, "转给大家", "founds");
        assertEquals("转给大家", first.getString("note"));
        // The forward records the original post's id as source_found_fid.
        assertEquals(original.getString("id"), first.getJSONObject("reprint").getString("source_found_fid"));

        StandIn.signIn(server, "1");
        // Type 6 params are built by hand from the first forward, with its encoded reprint_note as
        // resend. The editor is prefilled with the previous forwarder's name and note.
        PostActivity again = open(6, params("type", "0", "reprint_fid", first.getString("id"), "source_fid", original.getString("id"),
                "nick", original.getString("nickname"), "source_note", original.getString("note"), "icon", "static/portrait1.png",
                "resend", first.getJSONObject("reprint").getString("reprint_note")));
        assertEquals("@豆豆爸爸:转给大家", ((EditText) again.findViewById(R.id.edit_content)).getText().toString());
        // The new chain puts this forward first, with the nickname in @name: form, and the earlier
        // forward's note second.
        JSONArray chain = chain(send(server, again, "谢谢", "founds"));
        assertEquals("@乐乐妈妈:", chain.getJSONObject(0).getString("nickname"));
        assertEquals("谢谢", chain.getJSONObject(0).getString("note"));
        assertEquals("转给大家", chain.getJSONObject(1).getString("note"));
    }

    @Test
    public void aCommentWithAPhotoAndAReplyToItOnAPost() throws Exception {
        JSONObject found = aPost("1", "周末去哪玩");
        StandIn.signIn(server, "2");
        PostDiscoveryTest.photos(1);
        // Type 1 comments on the post fid, and passive_uid is the post's author; pathList attaches
        // the one gallery photo.
        Bundle comment = params("type", "1", "fid", found.getString("id"), "passive_uid", "1");
        comment.putSerializable("pathList", new ArrayList<>(PostDiscoveryTest.Gallery.photos));
        JSONObject first = send(server, open(5, comment), "去动物园", "found_comments");
        assertEquals(found.getString("id"), first.getString("fid"));
        assertEquals(1, first.getJSONArray("pics").size());

        StandIn.signIn(server, "1");
        // Type 2 replies to the comment reply_cid written by reply_uid; the stored reply quotes
        // that comment's text.
        JSONObject reply = send(server, open(5, params("type", "2", "reply_uid", "2", "fid", found.getString("id"), "passive_uid", "1",
                "reply_cid", first.getString("id"))), "好主意", "found_comments");
        assertEquals("去动物园", reply.getJSONObject("reply_data").getString("reply_quote"));
        // After one comment and one reply, the post's comment field reads 2.
        assertEquals("2", found.getString("comment"));
    }

    @Test
    public void productAndTopicCommentsAndNewProductsAndTopics() {
        StandIn.signIn(server, "1");
        // A type 0 comment on product 101; tapping the sync toggle also adds a founds entry linked
        // to that product.
        PostActivity product = open(0, params("type", "1", "reply_uid", "", "pid", "101", "passive_uid", "2"));
        product.findViewById(R.id.sync_to_discovery).performClick();
        assertEquals("很耐玩", send(server, product, "很耐玩", "product_comments").getString("content"));
        assertEquals("101", server.store.list("founds").getJSONObject(0).getJSONObject("product").getString("id"));

        // The screen is single-top: a new post intent while it is open shows the new type with its params.
        PostActivity newTopic = Robolectric.buildActivity(PostActivity.class, intent(1, null)).setup()
                .newIntent(intent(2, params("pid", "101"))).get();
        // Waits for the fragment to be swapped before the title field is looked up.
        StandIn.waitUntil(() -> newTopic.getSupportFragmentManager().getFragments().get(0) instanceof PostThemeFragment);
        ((EditText) newTopic.findViewById(R.id.edit_title)).setText("怎么选滑板车");
        JSONObject topic = send(server, newTopic, "求推荐", "themes");
        assertEquals("怎么选滑板车", topic.getString("title"));
        // Type 3 answers the topic just created, passing its id as tid.
        JSONObject answer = send(server, open(3, params("type", "1", "tid", topic.getString("id"), "passive_uid", "1")), "看年龄", "theme_comments");
        assertEquals(topic.getString("id"), answer.getString("tid"));

        // Type 1 with no params adds a product, which is stored in user_products with the typed
        // title.
        PostActivity add = open(1, null);
        ((EditText) add.findViewById(R.id.edit_title)).setText("平衡车");
        assertEquals("平衡车", send(server, add, "两岁可以骑", "user_products").getString("title"));
    }
}
