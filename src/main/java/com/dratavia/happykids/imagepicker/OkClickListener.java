package com.dratavia.happykids.imagepicker;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

/**
 * Done button of the multiple pick: returns the selected paths, in the order they were picked,
 * under "paths" with RESULT_OK and closes the picker.
 */
class OkClickListener implements View.OnClickListener {

    final ImagePickerActivity activity;

    OkClickListener(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> paths = new ArrayList<>();
        for (PhotoItem item : activity.mAdapter.getSelectedItems()) {
            paths.add(item.path);
        }
        Intent intent = new Intent().putStringArrayListExtra(ImagePickerActivity.EXTRA_PATHS, paths);
        activity.setResult(ImagePickerActivity.RESULT_OK, intent);
        activity.finish();
    }
}
