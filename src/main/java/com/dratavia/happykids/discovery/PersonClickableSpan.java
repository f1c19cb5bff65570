/*
 * Clickable span for a person's name inside DiscoveryDetailFragment2 text. Tapping it opens
 * PersonalDiscoveryFragment with the stored name under the "person" key. When drawn, the name
 * appears in the discovery_relative_color with no underline.
 */
package com.dratavia.happykids.discovery;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.R;

class PersonClickableSpan extends ClickableSpan {
    String mPersonName;
    final DiscoveryDetailFragment2 mFragment;

    PersonClickableSpan(DiscoveryDetailFragment2 fragment, String personName) {
        this.mFragment = fragment;
        this.mPersonName = personName;
    }

    @Override
    public void onClick(View v) {
        //跳转到个人中心
        Bundle bundle = new Bundle();
        // The name itself, not an id, is what the target fragment receives.
        bundle.putString("person", mPersonName);
        FragmentContainerActivity.startFragment(mFragment.getActivity(), PersonalDiscoveryFragment.class.getName(), bundle);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        //绘制文本信息
        ds.setUnderlineText(false);
        ds.setColor(mFragment.getResources().getColor(R.color.discovery_relative_color));
    }
}
