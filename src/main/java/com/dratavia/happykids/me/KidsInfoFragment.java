/*
 * Activity that hosts KidsInfoFragment2 in the content area and forwards two events to it. The
 * back key goes to the fragment's onLeftAction. An image picker result sets or clears the
 * fragment's avatarFile and updates its avatar preview.
 */
package com.dratavia.happykids.me;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dratavia.app.BaseActivity;
import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.UiHelper;
import com.dratavia.happykids.cache.UserUtils;
import com.dratavia.happykids.imagepicker.ImagePickerActivity;
import com.dratavia.widgets.ToastUtils;

import java.io.File;

public class KidsInfoFragment extends BaseActivity {
    public static String FIRST_CHECK = "first_check";

    KidsInfoFragment2 mFrag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses a fragment the manager restored after recreation instead of adding a second one.
        mFrag = (KidsInfoFragment2) getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (mFrag == null) {
            mFrag = (KidsInfoFragment2) Fragment.instantiate(this,KidsInfoFragment2.class.getName());
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content,mFrag).commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes other than RESULT_OK and RESULT_FAILED, such as a cancel, change nothing.
        if (resultCode == RESULT_OK) {
            // The picker returns the image's path in the "path" extra; the file is stored on the
            // fragment and previewed straight from disk.
            mFrag.avatarFile = new File(data.getStringExtra("path"));
            mFrag.avatarView.setImageURI(Uri.fromFile(mFrag.avatarFile));
        } else if (resultCode == ImagePickerActivity.RESULT_FAILED){
            // -100: the image picker failed
            ToastUtils.showToast(R.string.picture_pick_failed);
            // Clearing the file means a failed pick leaves no image from an earlier pick selected;
            // the preview goes back to the saved portrait.
            mFrag.avatarFile = null;
            UiHelper.setImageUrl(mFrag.avatarView, UserUtils.getPortrait());
        }
    }

    @Override
    public void onBackPressed() {
        // Back never gets the default handling; the fragment's onLeftAction decides what happens.
        mFrag.onLeftAction();
    }
}
