/*
 * Clickable span over the protocol title inside the registration screen's tips text. A tap hides
 * the keyboard and adds an AccountFragment in protocol mode over the current screen, pushed as
 * "protocol" so back returns to registration.
 */
package com.dratavia.happykids.login;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dratavia.happykids.R;

class ProtocolSpan extends ClickableSpan {
  final AuthFragment fragment;

  ProtocolSpan(AuthFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View widget) {
    fragment.activity.hideKeyboard(fragment);
    fragment.activity.getSupportFragmentManager().beginTransaction()
                     .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_left)
                     .addToBackStack("protocol")
                     .add(R.id.container, AccountFragment.newInstance(AccountFragment.MODE_PROTOCOL))
                     .commit();
  }

  @Override
  public void updateDrawState(TextPaint ds) {
    // linkColor is set before super because ClickableSpan.updateDrawState paints the text in
    // ds.linkColor and underlines it.
    ds.linkColor = fragment.getResources().getColor(R.color.home_tab_color);
    super.updateDrawState(ds);

  }
}
