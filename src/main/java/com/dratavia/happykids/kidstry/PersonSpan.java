/*
 * Clickable text span for a person's name. A click opens the personal discovery screen with the
 * name under "person". Drawing removes the underline and uses the discovery relative color taken
 * from the fragment's resources.
 */
package com.dratavia.happykids.kidstry;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.R;
import com.dratavia.happykids.discovery.PersonalDiscoveryFragment;

class PersonSpan extends ClickableSpan {
	String personName;
	final DiscoveryListAdapter outer;

	PersonSpan(DiscoveryListAdapter paramDiscoveryListAdapter, String paramString) {
		this.outer = paramDiscoveryListAdapter;
		this.personName = paramString;
	}

	@Override
	public void onClick(View paramView) {
		Bundle localBundle = new Bundle();
		localBundle.putString("person", this.personName);
		FragmentContainerActivity.startFragment(
				this.outer.fragment.getActivity(),
				PersonalDiscoveryFragment.class.getName(), localBundle);
	}

	@Override
	public void updateDrawState(TextPaint paramTextPaint) {
		paramTextPaint.setUnderlineText(false);
		// The color comes from the adapter's fragment, and getResources throws when a fragment is
		// not attached, so the span may only be drawn while that fragment is attached.
		paramTextPaint.setColor(this.outer.fragment.getResources().getColor(
				R.color.discovery_relative_color));
	}
}
