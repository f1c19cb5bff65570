/*
 * Click handler for a discovery row that reads the Discovery from the view's tag, reports the
 * click, then opens one of two screens. A discovery with a link opens the article detail; one
 * without a link opens the detail of the discovery it reprints.
 */
package com.dratavia.happykids.kidstry;

import android.os.Bundle;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.discovery.DiscoveryDetailFragment2;
import com.dratavia.happykids.home.ArticleDetailFragment;
import com.dratavia.happykids.pojo.Discovery;
import com.dratavia.happykids.ptapi.AppConfig;
import com.dratavia.happykids.stats.StatsRecorder;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class DiscoveryItemClickListener implements View.OnClickListener {
	final DiscoveryListAdapter outer;

	DiscoveryItemClickListener(DiscoveryListAdapter paramDiscoveryListAdapter) {
		this.outer = paramDiscoveryListAdapter;
	}

	@Override
	public void onClick(View paramView) {
		Discovery localDiscovery = (Discovery) paramView.getTag();
		// The analytics event is sent only for linked discoveries and only when the debug flag is
		// off; its map carries the link title.
		if ((localDiscovery.getLink() != null) && (!AppConfig.debug)) {
			HashMap localHashMap = new HashMap();
			localHashMap.put("由发现进入", localDiscovery.getLink().getTitle());
			MobclickAgent.onEvent(this.outer.fragment.getActivity(),
					"article_click", localHashMap);
		}

		// This action is recorded on every click, debug or not, before navigation starts.
		StatsRecorder.recordAction(3104);

		if (localDiscovery.getLink() != null) {
			Bundle localBundle2 = new Bundle();
			localBundle2.putString("id", localDiscovery.getLink().getId());
			FragmentContainerActivity.startFragment(
					this.outer.fragment.getActivity(),
					ArticleDetailFragment.class.getName(), localBundle2);
		} else {
			// Without a link the discovery is handled as a reprint, so getReprint must return
			// non-null here; its source discovery id goes under "fid".
			Bundle localBundle1 = new Bundle();
			localBundle1.putString("fid", localDiscovery.getReprint()
					.getSource_found_fid());
			FragmentContainerActivity.startFragment(
					this.outer.fragment.getActivity(),
					DiscoveryDetailFragment2.class.getName(), localBundle1);
		}
	}
}
