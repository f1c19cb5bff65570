/*
 * Tests posting a discovery (PostActivity type 4) with photos, using a ContentProvider registered
 * under MediaStore.AUTHORITY that lists PNG files the test writes to the cache directory. photos
 * fills the provider and must run before pick. pick opens ImagePickerActivity from the post
 * screen's photo grid, taps cells, confirms, and hands the picker's result back to the post
 * activity. The tests cover a full post with a linked product and a notified user, a draft
 * restored after the activity is destroyed, the nine-photo limit and the empty-text refusal,
 * cropping a single pick, and deleting a photo from the preview. PostJobsTest reuses photos and
 * Gallery.
 */
package com.dratavia.happykids.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavia.widgets.GalleryActivity;
import com.dratavia.happykids.R;
import com.dratavia.happykids.StandIn;
import com.dratavia.happykids.imagepicker.ImagePickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import standin.BackendServer;

/** Posting a discovery with photos (PostActivity type 4), from the app's own photo picker to the feed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class PostDiscoveryTest {
    private final BackendServer server = StandIn.server();

    /** The device's media store: one image row per photo the test put on the "phone". */
    public static class Gallery extends ContentProvider {
        /**
         * Static, so the provider instance Robolectric creates and the photos helper share the
         * same list; photos clears it before refilling.
         */
        static final List<String> photos = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the selection and sort arguments. It returns one row per photo, last added
         * first, with the path in the first column and a 1-based id in the second. For two photos
         * the rows are (photo1.png, 2) then (photo0.png, 1). MatrixCursor.addRow needs exactly one
         * value per column, so the query must request two columns.
         */
        @Override public Cursor query(Uri uri, String[] columns, String s, String[] a, String order) {
            MatrixCursor rows = new MatrixCursor(columns);
            for (int i = photos.size() - 1; i >= 0; i--) {
                rows.addRow(new Object[]{photos.get(i), i + 1});
            }
            return rows;
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Puts n photos of different colours in the gallery (newest listed first, as MediaStore sorts them). */
    static void photos(int n) throws Exception {
        Gallery.photos.clear();
        for (int i = 0; i < n; i++) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + i + ".png");
            // The width grows with i and the colour depends on i, so every file differs from the
            // others in both size and pixels.
            Bitmap bitmap = Bitmap.createBitmap(64 + i, 48, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFF000000 | (i * 0x251F3D + 0x40));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Gallery.photos.add(file.getPath());
        }
        // Registers Gallery under the media store authority, so the picker's media queries reach
        // it.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    /** Opens the picker the way the photo grid's last cell does, taps the given gallery cells (0 is the camera) and confirms. */
    static ImagePickerActivity pick(Activity post, int... cells) {
        GridView grid = post.findViewById(R.id.photo_gallery);
        // The grid's last cell is the add cell; clicking it starts the picker for a result.
        grid.performItemClick(null, grid.getCount() - 1, 0);
        Intent request = shadowOf(post).getNextStartedActivityForResult().intent;
        // The picker is built from a copy, while the original request is kept so the result can be
        // routed back to the post activity.
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, new Intent(request)).setup().get();
        GridView gallery = picker.findViewById(R.id.gridGallery);
        for (int cell : cells) {
            // Cell 0 is the camera, so cells 1 to n are the photos, in the newest-first order
            // Gallery returns them.
            gallery.performItemClick(gallery.getAdapter().getView(cell, null, gallery), cell, cell);
        }
        picker.findViewById(R.id.btn_ok).performClick();
        // Passes the picker's result code and intent to the post activity as if the picker had
        // returned normally.
        shadowOf(post).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return picker;
    }

    @Test
    public void photosTextAnAddedProductAndANotifiedUserArePostedAndShowInTheFeed() throws Exception {
        StandIn.signIn(server, "2");
        photos(2);
        Activity post = Robolectric.buildActivity(PostActivity.class, PostActivity.getPostIntent(4)).setup().get();
        pick(post, 1, 2);
        // Two picked photos plus the add cell make three grid cells.
        assertEquals(3, ((GridView) post.findViewById(R.id.photo_gallery)).getCount());
        ((EditText) post.findViewById(R.id.edit_content)).setText("周末去公园");

        // link a product: nothing found, so add it from the search screen
        post.findViewById(R.id.dis_conn_product).performClick();
        PostDiscoveryLinkActivity link = Robolectric.buildActivity(PostDiscoveryLinkActivity.class,
                shadowOf(post).getNextStartedActivity()).setup().get();
        link.et_search_key.setText("滑板车");
        // The right action searches for the typed name. With no match it leads to the add-product
        // screen, whose send closes both the add and link screens and puts the product title on
        // the post.
        link.actionsListener.onRightAction();
        PostDiscoveryAddProductActivity add = Robolectric.buildActivity(PostDiscoveryAddProductActivity.class,
                shadowOf(link).getNextStartedActivity()).setup().get();
        add.mNavigationBar.getRightView().performClick();
        StandIn.waitUntil(add::isFinishing);
        assertEquals("滑板车", ((TextView) post.findViewById(R.id.link_product_tv)).getText().toString());
        assertTrue(link.isFinishing());

        // notify a followed user
        post.findViewById(R.id.dis_notify).performClick();
        PostDiscoveryNotifyActivity notify = Robolectric.buildActivity(PostDiscoveryNotifyActivity.class,
                shadowOf(post).getNextStartedActivity()).setup().get();
        RecyclerView people = notify.findViewById(R.id.search_list);
        // Waits for row 0 of the followed-users list to be bound before tapping it and confirming.
        StandIn.waitUntil(() -> people.findViewHolderForAdapterPosition(0) != null);
        people.findViewHolderForAdapterPosition(0).itemView.performClick();
        notify.findViewById(R.id.btn_done).performClick();

        ((PostDiscoveryFragment) ((PostActivity) post).getSupportFragmentManager().getFragments().get(0)).getNavigationBar().getRightView().performClick();
        // Once the post screen closes, the first founds entry must carry the note, two pictures
        // and the product title, with notice set to "1". There must also be two uploads.
        StandIn.waitUntil(post::isFinishing);
        JSONObject found = server.store.list("founds").getJSONObject(0);
        assertEquals("周末去公园", found.getString("note"));
        assertEquals(2, found.getJSONArray("pics").size());
        assertEquals(2, server.store.list("uploads").size());
        assertEquals("滑板车", found.getJSONObject("product").getString("title"));
        assertEquals("1", found.getString("notice"));
        // Fetches the feed endpoint directly over HTTP and expects the new post first in its data
        // array.
        JSONObject feed = JSON.parseObject(new String(new URL(server.url() + "found/found/getfoundlist?offset=0").openStream().readAllBytes(), "UTF-8"));
        assertEquals(found.getString("id"), feed.getJSONArray("data").getJSONObject(0).getString("id"));
    }

    @Test
    public void theDraftIsKeptWhenLeavingAndRestoredOnReturn() throws Exception {
        photos(1);
        // The controller is kept so the activity can be paused, stopped and destroyed, which the
        // draft has to survive.
        ActivityController<PostActivity> first = Robolectric.buildActivity(PostActivity.class, new Intent(PostActivity.getPostIntent(4))).setup();
        pick(first.get(), 1);
        ((EditText) first.get().findViewById(R.id.edit_content)).setText("还没写完");
        first.pause().stop().destroy();
        // A fresh type 4 screen shows the saved text and the one photo, which appears as two cells
        // together with the add cell.
        PostActivity again = PostJobsTest.open(4, null);
        assertEquals("还没写完", ((EditText) again.findViewById(R.id.edit_content)).getText().toString());
        assertEquals(2, ((GridView) again.findViewById(R.id.photo_gallery)).getCount());
    }

    @Test
    public void aTenthPhotoAndAPostWithoutTextAreRefusedWithTheirMessage() throws Exception {
        StandIn.signIn(server, "1");
        photos(10);
        int posts = server.store.list("founds").size();
        PostActivity post = PostJobsTest.open(4, null);
        // Ten photos are tapped but only nine are kept; nine photos plus the add cell make ten
        // grid cells.
        pick(post, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10);
        assertEquals("最多只能选9张", ShadowToast.getTextOfLatestToast());
        assertEquals(10, ((GridView) post.findViewById(R.id.photo_gallery)).getCount());
        ((BasePostFragment) post.getSupportFragmentManager().getFragments().get(0)).getNavigationBar().getRightView().performClick();
        // With no text, send shows an alert dialog instead of posting.
        assertEquals("内容不能为空", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        StandIn.waitUntil(() -> true);
        // No upload token was requested and the founds count is unchanged, so the refused post
        // sent nothing to the server.
        assertEquals(0, server.store.list("upload_tokens").size());
        assertEquals(posts, server.store.list("founds").size());
    }

    @Test
    public void aSinglePickIsCroppedAndThePreviewDeletesAPickedPhoto() throws Exception {
        photos(2);
        String cropped = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crop.jpg").getPath();
        // Setting crop with a save path makes a single tap start a crop activity for a result
        // instead of returning the photo.
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, new Intent(ImagePickerActivity.ACTION_PICK)
                .putExtra("crop", true).putExtra("cropSavePath", cropped)).setup().get();
        GridView gallery = picker.findViewById(R.id.gridGallery);
        // Two photos plus the camera cell.
        assertEquals(3, gallery.getCount());
        gallery.performItemClick(null, 1, 1);
        Intent crop = shadowOf(picker).getNextStartedActivityForResult().intent;
        // Position 1 is the newest photo, which is Gallery.photos.get(1) because Gallery lists the
        // last added first.
        assertEquals(Gallery.photos.get(1), crop.getData().getPath());
        shadowOf(picker).receiveResult(crop, Activity.RESULT_OK, new Intent()); // the crop app saved it
        // The picker's result carries the cropSavePath back under the path extra.
        assertEquals(cropped, shadowOf(picker).getResultIntent().getStringExtra("path"));

        Bundle params = new Bundle();
        // pathList in the params preloads the post with both photos without going through the
        // picker.
        params.putSerializable("pathList", new ArrayList<>(Gallery.photos));
        PostActivity post = PostJobsTest.open(4, params);
        GridView grid = post.findViewById(R.id.photo_gallery);
        grid.performItemClick(null, 0, 0);
        // Tapping a photo cell opens GalleryActivity for a result, with the picked paths under
        // paths.
        Intent view = shadowOf(post).getNextStartedActivityForResult().intent;
        GalleryActivity preview = Robolectric.buildActivity(GalleryActivity.class, new Intent(view) // a device passes a copy of the list
                .putStringArrayListExtra("paths", new ArrayList<>(view.getStringArrayListExtra("paths")))).setup().get();
        // The preview's right navigation button deletes the shown photo; pressing back then
        // returns the shortened list as the result.
        preview.findViewById(R.id.navigation_bar).findViewById(R.id.navigation_right).performClick();
        preview.onBackPressed();
        shadowOf(post).receiveResult(view, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        // Two photos minus the deleted one, plus the add cell, leave two cells.
        assertEquals(2, grid.getCount());
    }
}
