/*
 * Starts the repost editor for a post by filling a Bundle that describes what is being forwarded.
 * It records a stats action, then stops with a toast when the post is a reprint whose source
 * status is "0". Otherwise it builds one of three shapes: a reprint forwards the original source
 * with type "0", an article link forwards with type "1", and a plain post forwards itself with
 * type "0". Every shape also carries reprint_fid, the id of the post that was tapped.
 */
package com.dratavia.happykids.discovery;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dratavia.happykids.cache.Navigator;
import com.dratavia.happykids.pojo.Discovery;
import com.dratavia.happykids.post.PostActivity;
import com.dratavia.happykids.stats.StatsRecorder;
import com.dratavia.widgets.ToastUtils;

class ForwardClickListener implements View.OnClickListener {
	final DetailAdapter adapter;

	ForwardClickListener(DetailAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {

		 StatsRecorder.recordAction(3106);
		Bundle bundle = new Bundle();
		Discovery discovery = (Discovery) v.getTag();
		// This check runs after the stats action is recorded, so rejected taps are still counted.
		if ("1".equals(discovery.getIs_reprint()) && discovery.getReprint() != null && "0".equals(discovery.getReprint().getStatus())) {
		    ToastUtils.showToast("原文已删除或关闭，无法转发");
		    return;
        }
		if (discovery.getReprint() != null) {
			bundle.putString("type", "0");
			bundle.putString("source_note",
					discovery.getReprint().getSource_found_note());
			bundle.putString("source_fid",
					discovery.getReprint().getSource_found_fid());
			bundle.putString("nick",
					discovery.getReprint().getSoucer_user_nickname());
			String pic = null;
			// Icon priority: video cover, then first source picture, then the source author's
			// portrait. An empty picture array also falls back to the portrait.
			if(discovery.getVideo() != null){
			    pic = discovery.getVideo().getVideo_icon().getUrl();
			}
			// A video whose cover URL is null also falls through to the picture-or-portrait
			// choice.
			if(pic == null){
			   if(discovery.getReprint().getSource_found_pics() != null && discovery.getReprint().getSource_found_pics().length > 0){
			       pic = discovery.getReprint().getSource_found_pics()[0].getUrl();
			   }else{
			       pic = discovery.getReprint().getSoucer_user_portrait().getUrl();
			   }
			}


			bundle.putString(
					"icon",
					pic);
			// The Base64 reprint note is passed through unchanged under resend.
			bundle.putString("resend", discovery.getReprint().getReprint_note());
		} else if(discovery.getLink() != null){
		    bundle.putString("type", "1");

		    // A link with no source fid counts as the tapped post's own article, so the post
		    // itself becomes the source and no resend note is added. Otherwise the link's original
		    // source and its reprint note are used.
		    if(TextUtils.isEmpty(discovery.getLink().getSource_found_fid())){
		    	bundle.putString("source_fid",
						discovery.getId());
				bundle.putString("nick",
						discovery.getNickname());
		    }else{
		        bundle.putString("nick",
		                discovery.getLink().getSoucer_user_nickname());
		        bundle.putString("source_fid",
	                    discovery.getLink().getSource_found_fid());
	            bundle.putString("resend", discovery.getLink().getReprint_note());
		    }


			bundle.putString(
					"icon",
					discovery.getLink().getIcon().getUrl());
			// Link forwards always use the fixed new-article text as the source note.
			bundle.putString("source_note", "我刚发表了一篇新文章");
		}else{
			// Plain post: it is its own source, with its own note text and the author's nickname.
			bundle.putString("type", "0");
			if(discovery.getLink() != null){
				bundle.putString("source_note",
						"我刚发表了一篇新文章");
			}else{
				bundle.putString("source_note",
						discovery.getNote());
			}

			bundle.putString("source_fid",
					discovery.getId());
			bundle.putString("nick",
					discovery.getNickname());
			if(discovery.getVideo() != null){
			    bundle.putString(
	                    "icon",
	                    discovery.getVideo().getVideo_icon().getUrl());
			}else{
			    // Falls back to the portrait when pics is null or empty.
			    bundle.putString(
	                    "icon",
	                    discovery.getPics() != null && discovery.getPics().length > 0 ? discovery.getPics()[0].getUrl() : discovery.getPortrait().getUrl());
			}


		}
		bundle.putString("reprint_fid", discovery.getId());
		Navigator.startPost((Activity) adapter.fragment.getContext(), PostActivity.POST_TYPE_RESEND_DISCOVERY,
				bundle);
	}
}
