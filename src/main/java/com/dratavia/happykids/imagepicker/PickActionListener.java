/*
 * On click, starts the single-pick screen by intent action with request code 100, which keeps its
 * reply distinct from the multi-pick one.
 */
package com.dratavia.happykids.imagepicker;

import android.content.Intent;
import android.view.View;

class PickActionListener implements View.OnClickListener {

    final ImagePickerDemo demo;

    PickActionListener(ImagePickerDemo demo) {
        this.demo = demo;
    }

    @Override
    public void onClick(View v) {
        Intent picker = new Intent("com.dratavia.ACTION_PICK");
        demo.startActivityForResult(picker, 100);
    }
}
