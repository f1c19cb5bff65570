/*
 * Handles taps on the product screen's extra button: after recording a stats action, it reads
 * discovery_text and discovery_pic from the fragment's preferences. When the text is blank and
 * there is no picture, it opens the photo source menu. Otherwise it opens the discovery post
 * screen directly.
 */
package com.dratavia.happykids.products;

import android.view.View;

import com.dratavia.happykids.post.PostActivity;
import com.dratavia.happykids.stats.StatsRecorder;
import com.dratavia.happykids.cache.StringUtils;

class ExtraClickListener implements View.OnClickListener {

    final ProductDetailFragment fragment;

    ExtraClickListener(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        StatsRecorder.recordAction(29011);
        String text = fragment.sharedPreferences.getString("discovery_text", null);
        String pic = fragment.sharedPreferences.getString("discovery_pic", null);
        if (StringUtils.isBlank(text) && pic == null) {
            fragment.showPhotoDialog();
        } else {
            fragment.getActivity().startActivity(PostActivity.getPostIntent(PostActivity.POST_TYPE_DISCOVERY));
        }
    }

}
