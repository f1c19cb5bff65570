/*
 * Clickable span for the protocol link in AccountFragment's text. A click hides the keyboard and
 * slides a new AccountFragment in MODE_PROTOCOL onto the container, on the back stack so Back
 * returns.
 */
package com.dratavia.happykids.login;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dratavia.happykids.R;

class ProtocolLinkSpan extends ClickableSpan {
    final AccountFragment account;

    ProtocolLinkSpan(AccountFragment account) {
        this.account = account;
    }

    @Override
    public void onClick(View widget) {
        account.activity.hideKeyboard(account);
        account.activity.getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_right,
                        R.anim.slide_out_left)
                .addToBackStack("protocol")
                .add(R.id.container, AccountFragment.newInstance(AccountFragment.MODE_PROTOCOL))
                .commit();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.linkColor = account.getResources().getColor(R.color.home_tab_color);
        // linkColor is set before super runs, because ClickableSpan's updateDrawState paints the
        // text with linkColor and adds the underline.
        super.updateDrawState(ds);
    }
}
