/*
 * Makes a mentioned person's name in list text clickable. Tapping opens that person's discovery
 * page, and the span draws in the discovery relative colour with no underline.
 */
package com.dratavia.happykids.discovery;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.R;

class MentionClickSpan extends ClickableSpan {

    final DetailAdapter adapter;
    private String person;

    MentionClickSpan(DetailAdapter detailAdapter, String person) {
        this.adapter = detailAdapter;
        this.person = person;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("person", person);
        FragmentContainerActivity.startFragment(adapter.fragment.getContext(), PersonalDiscoveryFragment.class.getName(), bundle);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The colour is read from the adapter's fragment resources on each draw, so the fragment
        // must be attached when the text renders.
        ds.setUnderlineText(false);
        ds.setColor(adapter.fragment.getResources().getColor(R.color.discovery_relative_color));
    }
}
