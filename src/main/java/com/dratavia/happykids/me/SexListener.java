/*
 * Stores a sex-list choice in KidsInfoFragment2 as a one-based value, so position 0 becomes 1, and
 * shows the matching label.
 */
package com.dratavia.happykids.me;

import android.content.DialogInterface;

import com.dratavia.happykids.R;

class SexListener implements DialogInterface.OnClickListener {
    final KidsInfoFragment2 owner;
    SexListener(KidsInfoFragment2 owner){
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.sexValue = (which + 1);
        owner.sexText.setText(owner.getResources().getStringArray(R.array.sex_list)[which]);
    }
}
