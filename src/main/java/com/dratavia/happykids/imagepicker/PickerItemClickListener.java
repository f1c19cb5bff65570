/*
 * Handles taps in the multi-select grid. The first tile launches the camera. Any other tile
 * toggles that photo through the activity's adapter and then refreshes the count label, which is
 * hidden when nothing is selected.
 */
package com.dratavia.happykids.imagepicker;

import android.view.View;
import android.widget.AdapterView;

class PickerItemClickListener implements AdapterView.OnItemClickListener {

    final ImagePickerActivity activity;

    PickerItemClickListener(ImagePickerActivity ipActivity) {
        activity = ipActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            activity.takePhoto();

        } else {

            activity.mAdapter.toggleSelection(view, position);
            // The count is read after the toggle, so a refused tenth pick still shows 9.
            final int sel = activity.mAdapter.getSelectedItems().size();

            if (sel > 0) {
                activity.tv_count.setVisibility(View.VISIBLE);
                activity.tv_count.setText(sel + "");
            } else {
                activity.tv_count.setVisibility(View.GONE);
            }
        }
    }

}
