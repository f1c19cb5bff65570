/*
 * Routes debounced clicks on an article detail page's like, repost and comment buttons, using the
 * article and user held by the owning fragment. A like click with an odd count sends a like
 * request, flips the like count and flag shown on screen, then refreshes the fragment's like
 * display. The request's callback later passes the view back to finishClick. Repost fills a bundle
 * for the post screen, and comment opens the discovery detail fragment with a comments flag. Each
 * branch records its own stats action.
 */
package com.dratavia.happykids.home;

import android.os.Bundle;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.Navigator;
import com.dratavia.happykids.discovery.DiscoveryDetailFragment2;
import com.dratavia.happykids.post.PostActivity;
import com.dratavia.happykids.ptapi.DiscoveryApi;
import com.dratavia.happykids.stats.StatsRecorder;
import com.dratavia.widgets.DebouncedClickListener;

/**
 * 
 * 文章动作点击监听器
 * 
 */
class ArticleActionListener extends DebouncedClickListener {

	/**
	 * Owning fragment; its article and user are filled by ArticleDetailCallback, and any click
	 * before that throws on the null lookups below.
	 */
	final ArticleDetailFragment fragment;
	
	ArticleActionListener(ArticleDetailFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public boolean shouldTrackClick(View view) {
		return true;
	}

	@Override
	public void onClickCounted(View v, int count) {
		switch(v.getId()) {
			case R.id.button_like:
				// An odd count sends the request and runs the local toggle below, while an even
				// count only ends the click and records the stat. For example, count 1 sends, and
				// count 2 leaves the shown state alone.
				if((count % 2) != 0) {
					DiscoveryApi discoveryApi = new DiscoveryApi();
					// ArticleLikeCallback calls finishClick on this listener when the result
					// arrives, ending the counted click.
					discoveryApi.likeFound("1", fragment.user.getUid(),
							fragment.article.getSource_fid(),
							fragment.article.getSource_fid(),
							new ArticleLikeCallback(this, v));
				} else {
					fragment.clickListener.finishClick(v);
					StatsRecorder.recordAction(1118);
					break;
				}
				// The shown count and the zan flag flip on every click that sends a request. For
				// example, "12" with the flag false becomes "13" with the flag true.
				// parseInt throws if found_zan is not a number.
				int zan = Integer.parseInt(fragment.article.getFound_zan());
				if(fragment.article.isFound_is_zan()) {
					zan--;
					fragment.article.setFound_zan(String.valueOf(zan));
					fragment.article.setFound_is_zan(false);
				} else {
					zan++;
					fragment.article.setFound_zan(String.valueOf(zan));
					fragment.article.setFound_is_zan(true);
				}
				fragment.updateLikeState();
				StatsRecorder.recordAction(1118);
				break;
			case R.id.button_post_resend:
				Bundle data = new Bundle();
				data.putString("type", "1");
				data.putString("reprint_fid", fragment.article.getSource_fid());
				data.putString("source_fid", fragment.article.getSource_fid());
				data.putString("nick", fragment.user.getNickname());
				data.putString("source_note", "我刚发表了一篇新文章");
				// getCoverpic() must be non-null here, or building the repost bundle throws.
				data.putString("icon", fragment.article.getCoverpic().getUrl());
				Navigator.startPost(fragment.getActivity(), PostActivity.POST_TYPE_RESEND_DISCOVERY, data);
				StatsRecorder.recordAction(1116);
				break;
			case R.id.button_post_comment:
				Bundle args = new Bundle();
				args.putString("fid", fragment.article.getSource_fid());
				args.putBoolean("goto_comments", true);
				FragmentContainerActivity.startFragment(
						fragment.getActivity(),
						DiscoveryDetailFragment2.class.getName(),
						args);
				StatsRecorder.recordAction(1117);
				break;
		}
	}

}
