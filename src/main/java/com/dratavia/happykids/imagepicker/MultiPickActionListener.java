/*
 * On click, opens the multiple-pick screen by intent action with request code 200, so the reply
 * reaches the demo activity's result handler.
 */
package com.dratavia.happykids.imagepicker;

import android.content.Intent;
import android.view.View;

class MultiPickActionListener implements View.OnClickListener {

    final ImagePickerDemo demo;

    MultiPickActionListener(ImagePickerDemo demo) {
        this.demo = demo;
    }

    @Override
    public void onClick(View v) {
        Intent picker = new Intent("com.dratavia.ACTION_MULTIPLE_PICK");
        demo.startActivityForResult(picker, 200);
    }

}
