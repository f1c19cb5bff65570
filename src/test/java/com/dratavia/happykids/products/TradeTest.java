/*
 * Checks what ProductChannelFragment does when its official row is tapped: it starts the SDK's
 * TradeWebViewActivity with an item URL on the BackendServer, the server records a Taoke trace,
 * and a purchase comes back unpaid. buy reproduces the detail screen's launch through
 * FragmentContainerActivity.startFragment, so all three tests share the path from arguments to the
 * started intent. The item under test is the first entry of the server's trade_items list.
 */
package com.dratavia.happykids.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.trade.ui.TradeWebViewActivity;
import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.R;
import com.dratavia.happykids.StandIn;
import com.dratavia.widgets.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.BackendServer;

/** Buying from product detail's channel list: the official row opens the item through the SDK's registered trade services. */
@RunWith(RobolectricTestRunner.class)
public class TradeTest {
	private final BackendServer server = StandIn.server();
	/**
	 * Field initialisers run in order, so server is already set when item reads its list.
	 */
	private final JSONObject item = server.store.list("trade_items").getJSONObject(0);

	/** Opens the channel list as the detail screen does, taps the official row, and gives the page the SDK started. */
	private Intent buy(String type, String id) {
		Bundle args = new Bundle();
		args.putString("official", type);
		args.putString("official_id", id);
		// The bare host activity only records the intent that startFragment issues; the container
		// is then built from that intent, so the fragment receives args the way it does in the
		// app.
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		FragmentContainerActivity.startFragment(host, ProductChannelFragment.class.getName(), args);
		Activity screen = Robolectric.buildActivity(FragmentContainerActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
		screen.findViewById(R.id.ll_official).performClick();
		// Idling runs the work the tap posted before the started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent page = shadowOf(screen).getNextStartedActivity();
		assertEquals(TradeWebViewActivity.class.getName(), page.getComponent().getClassName());
		return page;
	}

	@Test
	public void officialRowOpensItemPageByIdAndOpenId() {
		// Types "1" and "2" must produce the same URL, one given item_id and the other open_id, so
		// the open id has to be resolved to the item id before the URL is built.
		String url = server.url() + "trade/item.htm?id=" + item.getString("item_id");
		assertEquals(url, buy("1", item.getString("item_id")).getStringExtra("url"));
		assertEquals(url, buy("2", item.getString("open_id")).getStringExtra("url"));
	}

	@Test
	public void taokeRowTracesThroughRpcService() {
		buy("3", item.getString("item_id"));
		JSONObject trace = server.store.list("taoke_traces").getJSONObject(0);
		assertEquals(item.getString("item_id"), trace.getString("itemId"));
		// The trace must name the same item and carry the pid literal checked here.
		assertEquals("YOUR_TAOKE_PID", trace.getString("pid"));
	}

	@Test
	public void paymentComesBackUnpaid() throws Exception {
		// Debug level is set so the Logger message reaches ShadowLog for the final check.
		Logger.setLevel(Log.DEBUG);
		Intent page = buy("1", item.getString("item_id"));
		Activity trade = Robolectric.buildActivity(TradeWebViewActivity.class, page).setup().get();
		String html;
		// The item page is fetched directly from the server, and its first href is taken as the
		// buy link.
		try (InputStream in = new URL(page.getStringExtra("url")).openStream()) {
			html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		Matcher buyLink = Pattern.compile("href=\"([^\"]+)\"").matcher(html);
		assertTrue(buyLink.find());
		// The trade activity's WebView is the first child of the content frame.
		WebView web = (WebView) ((android.view.ViewGroup) trade.findViewById(android.R.id.content)).getChildAt(0);
		// Passing the link to the WebViewClient, as a tap would, must be intercepted (true), and
		// the activity must then finish.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, buyLink.group(1)));
		StandIn.waitUntil(trade::isFinishing);
		// The fragment logs "交易取消" under a tag ending in its TAG when the trade comes back unpaid.
		assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.tag.endsWith(ProductChannelFragment.TAG) && l.msg.equals("交易取消")));
	}
}
