/*
 * Makes a person's name in text tappable. A tap opens PersonalDiscoveryFragment with the name
 * under "person", and the span draws as colored text with no underline.
 */
package com.dratavia.happykids.widgets;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.R;
import com.dratavia.happykids.discovery.PersonalDiscoveryFragment;

class PersonClickableSpan extends ClickableSpan {
    String personName;
    final DiscoveryAdapter owner;
    PersonClickableSpan(DiscoveryAdapter owner, String sp) {
        this.owner = owner;
        this.personName = sp;
    }

    @Override
    public void onClick(View widget) {
        Bundle b = new Bundle();
        b.putString("person", personName);
        FragmentContainerActivity.startFragment(owner.discoveryListView.getContext(), PersonalDiscoveryFragment.class.getName(), b);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The default ClickableSpan style underlines link text; this turns that off and takes the
        // color from discovery_relative_color instead.
        ds.setUnderlineText(false);
        ds.setColor(owner.discoveryListView.getResources().getColor(R.color.discovery_relative_color));
    }
}
