/*
 * Checks PersonFragment, run as an activity, for signed-in user 1 in a single test. It covers the
 * name shown, an avatar pick whose returned file is uploaded until the store's portrait url and
 * UserUtils agree, the nickname and note rows opening LoginActivity in their modes, and the apply
 * row loading a web page that carries the uid and token.
 */
package com.dratavia.happykids.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.R;
import com.dratavia.happykids.StandIn;
import com.dratavia.happykids.cache.UserUtils;
import com.dratavia.happykids.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import standin.BackendServer;

/** The profile screen, as the "me" tab's header opens it. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private final BackendServer server = StandIn.server();

    @Test
    public void avatarIsUploadedAndSavedNicknameAndNoteOpenTheirModesExpertPageOpens() throws Exception {
        StandIn.signIn(server, "1");
        PersonFragment screen = Robolectric.buildActivity(PersonFragment.class).setup().get();
        assertEquals(server.store.user("1").getString("nickname"), ((TextView) screen.findViewById(R.id.user_name)).getText().toString());

        screen.findViewById(R.id.face_area).performClick();
        // The avatar row asks for a result with a custom pick action, and the test answers that
        // request itself instead of running a picker.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("com.dratavia.ACTION_PICK", pick.getAction());
        // The returned path must point to a real file, so a bundled PNG is copied into a temp
        // file. REPLACE_EXISTING is needed because createTempFile has already created that file.
        File cropped = File.createTempFile("crop", ".png");
        Files.copy(Paths.get("stubs/standin/www/static/portrait2.png"), cropped.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // The result carries the file path under "path", and that file is what gets uploaded.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("path", cropped.getPath()));
        // The upload is done when the stored url starts with "uploads/" and the portrait cached by
        // UserUtils equals it.
        StandIn.waitUntil(() -> server.store.user("1").getJSONObject("portrait").getString("url").startsWith("uploads/")
                && server.store.user("1").getJSONObject("portrait").getString("url").equals(UserUtils.getPortrait()));

        // Each pair is a row id and the LoginActivity mode that row must pass.
        int[][] modes = {{R.id.nick_area, 5}, {R.id.desc_area, 6}};
        for (int[] mode : modes) {
            screen.findViewById(mode[0]).performClick();
            Intent edit = shadowOf(screen).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), edit.getComponent().getClassName());
            assertEquals(mode[1], edit.getIntExtra("mode", 0));
        }

        screen.findViewById(R.id.apply_area).performClick();
        FragmentContainerActivity apply = Robolectric.buildActivity(FragmentContainerActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // The hosted WebView is the first child of the content view, and its last loaded url must
        // carry uid 1 and the current token.
        String page = shadowOf((WebView) ((android.view.ViewGroup) apply.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl();
        assertTrue(page, page.contains("weixin/pages/master.html?uid=1&token=" + UserUtils.getToken()));
    }
}
