/*
 * Activity hosting PersonalInfoFragment. On each resume it redraws the nickname and portrait from
 * UserUtils. On an image picker result it uploads the chosen file as the new portrait, and
 * PersonPortraitCallback gets the reply along with the file.
 */
package com.dratavia.happykids.me;

import android.content.Intent;
import android.os.Bundle;

import com.dratavia.app.BaseActivity;
import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.UiHelper;
import com.dratavia.happykids.cache.UserUtils;
import com.dratavia.happykids.imagepicker.ImagePickerActivity;
import com.dratavia.happykids.ptapi.PostApi;
import com.dratavia.happykids.ptapi.RequestParams;
import com.dratavia.widgets.Logger;
import com.dratavia.widgets.ToastUtils;

import java.io.File;
import java.util.ArrayList;

public class PersonFragment extends BaseActivity {
    final String TAG = PersonFragment.class.getName();
    PersonalInfoFragment mFrag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses a fragment restored after recreation rather than adding another.
        mFrag = (PersonalInfoFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (mFrag == null) {
            mFrag = (PersonalInfoFragment) PersonalInfoFragment.instantiate(this,PersonalInfoFragment.class.getName());
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content,mFrag).commit();
        }
    }
    @Override
    protected void onResume() {
        // Runs on every return to this screen, including after the picker closes, and relies on
        // the fragment's nameView and iconView already existing.
        super.onResume();
        mFrag.nameView.setText(UserUtils.getNickname());
        UiHelper.setImageUrl(mFrag.iconView,UserUtils.getPortrait());
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            String path = data.getStringExtra("path");
            Logger.debug(TAG, "path : file://"+path);
            File file = new File(path);
            ArrayList<File> files = new ArrayList<>();
            files.add(file);
            // Wraps the single picked file in a list for the upload and builds the request
            // parameters from this activity.
            PostApi.getInstance().uploadPortrait(files,RequestParams.create(PersonFragment.this).getParams(),new PersonPortraitCallback(PersonFragment.this,file));
        } else if (resultCode == ImagePickerActivity.RESULT_FAILED){
            // -100: the image picker failed
            ToastUtils.showToast(R.string.picture_pick_failed);
        }
    }
}
