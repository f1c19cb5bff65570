/*
 * Drives KidsTryDetailActivity under Robolectric against the records in BackendServer's store. The
 * open helper builds the activity with a trial_id extra and waits until mTryDetail is filled, and
 * the text helper reads a TextView by id. The first test checks three things: the WebView's URL,
 * the native fields, and that the share popup copies the trial link to the clipboard. The second
 * test signs in user 1 and checks that trial 2 offers the report button, whose tap shows a sheet
 * holding album_ll.
 */
package com.dratavia.happykids.kidstry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.R;
import com.dratavia.happykids.StandIn;
import com.dratavia.happykids.ptapi.AppConfig;
import com.dratavia.widgets.NavigationBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

/** The trial detail screen: its web page, the native fields from the stand-in, share, and the report prompt. */
@RunWith(RobolectricTestRunner.class)
public class KidsTryDetailTest {
    private final BackendServer server = StandIn.server();

    private static KidsTryDetailActivity open(String trialId) {
        Intent intent = new Intent().putExtra("trial_id", trialId);
        KidsTryDetailActivity activity = Robolectric.buildActivity(KidsTryDetailActivity.class, intent).setup().get();
        // A non-null mTryDetail means the detail request has answered; every field assertion
        // depends on it, so reading views before this would see empty text.
        StandIn.waitUntil(() -> activity.mTryDetail != null);
        return activity;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsPageAndFieldsAndSharesItsLink() {
        KidsTryDetailActivity activity = open("1");
        JSONObject trial = server.store.find("trials", "trial_id", "1");
        // The URL embeds the display's scaledDensity, so the expected value is built from the same
        // resources; for example, a scaledDensity of 1.0 makes the URL end in dpi=1.0.
        assertEquals(AppConfig.secondaryUrl + "weixin/pages/vote_content.html?id=1&isandroid=true&dpi=" + activity.getResources().getDisplayMetrics().scaledDensity,
                shadowOf((WebView) activity.findViewById(R.id.try_webpage)).getLastLoadedUrl());
        assertEquals(trial.getString("product_title"), text(activity, R.id.txt_try_title));
        assertEquals(trial.getString("product_price"), text(activity, R.id.try_price));
        assertEquals("1", text(activity, R.id.text_num));
        // The list holds one child view per entry of the stored trial's discussion array, so an
        // empty array means zero children.
        assertEquals(trial.getJSONArray("discussion").size(), ((LinearLayout) activity.findViewById(R.id.article_list)).getChildCount());

        ((NavigationBar) activity.findViewById(R.id.navigation_bar)).getRightView().performClick();
        // getLatestPopupWindow returns the most recently shown popup, which here is the share
        // sheet opened by the navigation bar's right button.
        PopupWindow share = shadowOf(activity.getApplication()).getLatestPopupWindow();
        share.getContentView().findViewById(R.id.share_to_clipboard).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link points at demo_info.html, a different page from the vote_content page
        // the WebView loads, with the same id.
        assertEquals(AppConfig.secondaryUrl + "weixin/pages/demo_info.html?id=1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void approvedTrialInItsReportStageOffersSubmitReportWithThePhotoSheet() {
        StandIn.signIn(server, "1");
        KidsTryDetailActivity activity = open("2");
        assertEquals("提交报告", text(activity, R.id.btn_get_vote));
        activity.findViewById(R.id.btn_get_vote).performClick();
        PopupWindow sheet = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        // Finding album_ll inside the sheet tells this photo sheet apart from any other popup that
        // might be the latest one.
        assertNotNull(sheet.getContentView().findViewById(R.id.album_ll));
    }
}
