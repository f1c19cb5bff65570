/*
 * Handles taps on the post photo grid of BasePostFragment. The last cell opens the multi-image
 * picker, and any other cell opens the image viewer.
 */
package com.dratavia.happykids.post;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PhotoGridItemClickListener implements AdapterView.OnItemClickListener {
    final BasePostFragment fragment;

    PhotoGridItemClickListener(BasePostFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
        // The last position is the picker cell. For example, with getCount() 4, index 3 opens the
        // picker and indexes 0 to 2 open photos.
        if(index == (-1 + fragment.mPhotoGarllery.getCount())) {
            Intent  intent = new Intent("com.dratavia.ACTION_MULTIPLE_PICK");

            // Paths that are already chosen are passed along only when there are some, so the
            // picker can start with them selected.
            if(fragment.mPathList != null && fragment.mPathList.size() > 0) {
                intent.putStringArrayListExtra("selected_paths", fragment.mPathList);
            }

            fragment.startActivityForResult(intent, 999);
        } else {
            // The viewer gets the full path list plus the tapped index, and the activity result
            // comes back under request code 1000.
            Intent  action = new Intent("com.dratavia.action.VIEW_IMAGE");

            action.putStringArrayListExtra("paths", fragment.mPathList);
            action.putExtra("index", index);
            fragment.startActivityForResult(action, 1000);
        }
    }
}
