/*
 * Click handler that builds the arguments for reposting the tagged Discovery and opens the post
 * screen in resend mode. It refuses with a toast when the item is a reprint whose source has
 * status "0". Otherwise it picks one of three shapes: a reprint, a shared link, or an original
 * post. Each shape fills type, source note, source id, nickname and an icon URL from different
 * fields.
 */
package com.dratavia.happykids.widgets;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dratavia.happykids.cache.Navigator;
import com.dratavia.happykids.pojo.Discovery;
import com.dratavia.happykids.post.PostActivity;
import com.dratavia.happykids.stats.StatsRecorder;
import com.dratavia.widgets.ToastUtils;

class RepostClickListener implements View.OnClickListener {
	final DiscoveryAdapter holder;

	RepostClickListener(DiscoveryAdapter adapter) {
		holder = adapter;

	}

	@Override
	public void onClick(View view) {
		StatsRecorder.recordAction(3712);

		Bundle bundle = new Bundle();
		Discovery discovery = (Discovery) view.getTag();

		// Blocking needs all three conditions: is_reprint is "1", a reprint is present, and its
		// status is "0". A reprint with any other status falls through and is reposted.
		if ("1".equals(discovery.getIs_reprint())&&discovery.getReprint() != null && "0".equals(discovery.getReprint().getStatus()))
			ToastUtils.showToast("原文已删除或关闭，无法转发");
		else {
			if (discovery.getReprint() != null) {
				bundle.putString("type", "0");
				bundle.putString("source_note", discovery.getReprint().getSource_found_note());
				bundle.putString("source_fid", discovery.getReprint().getSource_found_fid());
				bundle.putString("nick", discovery.getReprint().getSoucer_user_nickname());
				
				// Icon priority is the video's icon, then the first source picture, then the
				// source author's portrait. A video icon whose URL is null also falls through to
				// the later choices.
				String icon=null;
				if(discovery.getVideo()!=null)icon=discovery.getVideo().getVideo_icon().getUrl();
				if(icon==null){
					if (discovery.getReprint().getSource_found_pics() != null && discovery.getReprint().getSource_found_pics().length > 0)
			        icon=discovery.getReprint().getSource_found_pics()[0].getUrl();
				    else 
					icon=discovery.getReprint().getSoucer_user_portrait().getUrl();
				}
	            bundle.putString("icon", icon);
	            // The earlier reprint note is passed on as "resend", so the post screen can carry
	            // it forward.
	            bundle.putString("resend", discovery.getReprint().getReprint_note());
	           
			} else if (discovery.getLink() != null) {
				// "1" marks a link repost; the reprint and original branches both send "0".
				bundle.putString("type", "1");
				// A link with no source id is the poster's own link, so this item's id and
				// nickname stand in as the source.
				if (TextUtils.isEmpty(discovery.getLink().getSource_found_fid())) {
					bundle.putString("source_fid", discovery.getId());
					bundle.putString("nick", discovery.getNickname());
				} else {
					bundle.putString("nick", discovery.getLink()
							.getSoucer_user_nickname());
					 bundle.putString("source_fid", discovery.getLink().getSource_found_fid());
					 bundle.putString("resend", discovery.getLink().getReprint_note());
				}
				bundle.putString("icon", discovery.getLink().getIcon().getUrl());
				bundle.putString("source_note", "我刚发表了一篇新文章");
			} else {
				bundle.putString("type", "0");
				if (discovery.getLink() != null)
					bundle.putString("source_note", "我刚发表了一篇新文章");
				else
					bundle.putString("source_note", discovery.getNote());
				// An original post is its own source, so its id and author nickname fill
				// source_fid and nick.
				bundle.putString("source_fid", discovery.getId());
				bundle.putString("nick", discovery.getNickname());
				if(discovery.getVideo()!=null){
					//视频转发-视频icon
					bundle.putString("icon",discovery.getVideo().getVideo_icon().getUrl());
				}
				else 
				  bundle.putString("icon",discovery.getPics() != null && discovery.getPics().length > 0 ? discovery.getPics()[0].getUrl() : discovery.getPortrait().getUrl());
			}
			// Set after every branch, so reprint_fid is always the id of the item that was
			// clicked.
			bundle.putString("reprint_fid", discovery.getId());
			// The list's context is cast to Activity, so the list must live inside an Activity.
			Navigator.startPost((Activity) holder.discoveryListView.getContext(), PostActivity.POST_TYPE_RESEND_DISCOVERY, bundle);
		}

	}
}
