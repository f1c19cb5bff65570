/*
 * A base fragment keeps a list of photo paths, seeded from the "pathList" argument, and shows them
 * in a grid. Tapping the grid's last cell opens a multi-pick activity, and tapping any other cell
 * opens an image viewer. Results from either activity replace the list, trim it to MAX_PATH_COUNT,
 * call the updateSavedSPData hook and refresh the grid. Separately, addTextWatcher registers
 * edit-text ids, and afterTextChanged enables the navigation bar's right view only while those
 * fields hold any text.
 */
package com.dratavia.happykids.post;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dratavia.app.PTFragment;
import com.dratavia.happykids.R;
import com.dratavia.widgets.PTToast;

import java.util.ArrayList;

public abstract class PostFragmentBase extends PTFragment implements TextWatcher {
    /**
     * Cap applied after each activity result: if 11 paths come back, only the first 9 are kept.
     */
    public static final int MAX_PATH_COUNT = 9;
    private int[] mEditTextIds;
    private GridView mPhotoGarllery;
    /**
     * Never reassigned, only cleared and refilled, so the object passed to the adapter in
     * onViewCreated is the one that changes.
     */
    private ArrayList<String> mPathList = new ArrayList<String>();
    private GalleryBaseAdapter mGalleryAdapter;
    private static final int REQUEST_CODE_MULPLI_SELECT = 999;
    private static final int REQUEST_CODE_PREVIEW_IMAGE = 1000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            ArrayList<String> list = (ArrayList<String>) getArguments().getSerializable("pathList");
            // A missing or empty argument list leaves the path list empty.
            if (list != null && list.size() > 0) {
                mPathList.addAll(list);
            }
        }
    }

    @Override
    public void onViewCreated(View v) {
        mPhotoGarllery = (GridView) v.findViewById(R.id.photo_gallery);
        if (mPhotoGarllery != null) {
            mGalleryAdapter = new GalleryBaseAdapter(getActivity(), mPathList);
            mPhotoGarllery.setAdapter(mGalleryAdapter);
            mPhotoGarllery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The last position acts as the add cell, and current paths are sent as a
                    // preselection only when there are any.
                    if (position == (mPhotoGarllery.getCount() - 1)) {
                        Intent intent = new Intent("com.dratavia.ACTION_MULTIPLE_PICK");
                        if (mPathList != null && mPathList.size() > 0) {
                            intent.putStringArrayListExtra("selected_paths", mPathList);
                        }
                        startActivityForResult(intent, REQUEST_CODE_MULPLI_SELECT);
                    } else {
                        Intent intent = new Intent("com.dratavia.action.VIEW_IMAGE");
                        // The viewer receives the whole list plus the tapped index so it can open
                        // at that image.
                        intent.putStringArrayListExtra("paths", mPathList);
                        intent.putExtra("index", position);
                        startActivityForResult(intent, REQUEST_CODE_PREVIEW_IMAGE);
                    }
                }
            });
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            ArrayList<String> list = new ArrayList<String>();
            // Both request codes read the same "paths" extra. With any other request code and
            // non-null data, list stays empty, so the paths end up cleared.
            if (requestCode == REQUEST_CODE_MULPLI_SELECT) {
                list = data.getStringArrayListExtra("paths");
            } else if (requestCode == REQUEST_CODE_PREVIEW_IMAGE) {
                list = data.getStringArrayListExtra("paths");
            }
            mPathList.clear();
            mPathList.addAll(list);
            if (mPathList.size() > MAX_PATH_COUNT) {
                PTToast.show("最多只能上传" + MAX_PATH_COUNT + "张图片");
                // remove last select path
                while (mPathList.size() > MAX_PATH_COUNT) {
                    // Removing index MAX_PATH_COUNT repeatedly drops the tenth entry onward,
                    // keeping the earliest nine.
                    mPathList.remove(MAX_PATH_COUNT);
                }
            }

            // Runs after trimming so subclasses see at most MAX_PATH_COUNT paths.
            updateSavedSPData();

            mGalleryAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Empty hook that subclasses may override.
     */
    public void updateSavedSPData() {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int contentLength = 0;
        boolean isContentValid = false;
        // Lengths are summed across all registered fields, so text in any one of them enables the
        // button.
        for (int id : mEditTextIds) {
            contentLength += editText(id).length();
        }
        isContentValid = contentLength > 0;
        getNavigationBar().getRightView().setEnabled(isContentValid);
    }

    public void addTextWatcher(int... editTextIds) {
        if (editTextIds == null || editTextIds.length == 0) {
            return;
        }
        // Disabled until the first text change. The ids are stored before the listeners are
        // attached, so afterTextChanged always has them.
        getNavigationBar().getRightView().setEnabled(false);
        mEditTextIds = editTextIds;
        for (int id : editTextIds) {
            editText(id).addTextChangedListener(this);
        }
    }

    public ArrayList<String> getPhotoPathList() {
        // Returns the live list itself, so callers see and affect later changes.
        return mPathList;
    }

    public GridView getGridView() {
        return mPhotoGarllery;
    }

    public boolean onBackPressed() {
        // Always returns true, whatever the fragment's state.
        return true;
    }
}
