/*
 * Handles taps in the single-select grid. The first tile opens the camera. Any other tile stores
 * the photo's path on the activity, then either hands it to cropping or returns it under the extra
 * key "path" with RESULT_OK and closes the activity.
 */
package com.dratavia.happykids.imagepicker;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SingleItemClickListener implements AdapterView.OnItemClickListener {

    final ImagePickerActivity activity;

    SingleItemClickListener(ImagePickerActivity ipActivity) {
        activity = ipActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (position == 0) {
            activity.takePhoto();

        } else {

            // Position is at least 1 in this branch, so getItemAt returns a photo rather than
            // null.
            final PhotoItem item = activity.mAdapter.getItemAt(position);
            activity.mCurrentPhotoPath = item.path;

            if (activity.mCropEnabled) {
                activity.cropImage(item.path);
            } else {
                final Intent intent = new Intent().putExtra("path", item.path);
                activity.setResult(activity.RESULT_OK, intent);
                activity.finish();
            }
        }

    }
}
