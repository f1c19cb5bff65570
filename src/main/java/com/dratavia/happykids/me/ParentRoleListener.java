/*
 * Applies a choice from the role list to KidsInfoFragment2: it turns the list position into a
 * stored role code and shows the chosen label.
 */
package com.dratavia.happykids.me;

import android.content.DialogInterface;

import com.dratavia.happykids.R;

class ParentRoleListener implements DialogInterface.OnClickListener {
    final KidsInfoFragment2 owner;
    ParentRoleListener(KidsInfoFragment2 owner){
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Position 0 maps to code 2, 1 to 3 and 2 to 1; onViewCreated applies the reverse mapping
        // when it restores the label.
        switch (which) {
            case 0:
                owner.parentRole = 2;
                break;
            case 1:
                owner.parentRole = 3;
                break;
            case 2:
                owner.parentRole = 1;
                break;

        }
        owner.roleText.setText(owner.getResources().getStringArray(R.array.parent_role_list)[which]);

    }
}
