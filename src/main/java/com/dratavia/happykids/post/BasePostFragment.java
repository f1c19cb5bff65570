/*
 * Shared base for the post forms: it holds the picked photo paths, shows them in an optional photo
 * grid, and enables the navigation bar's right action only while the watched edit texts hold text.
 * Paths come in from the "pathList" argument in onCreate and from activity results, which replace
 * the list and cap it at MAX_PATH_COUNT. The shown subclasses call super.onViewCreated first, so
 * the grid is bound, and then call addTextWatcher with their field ids.
 */
package com.dratavia.happykids.post;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.GridView;

import com.dratavia.app.BaseFragment;
import com.dratavia.happykids.R;
import com.dratavia.widgets.ToastUtils;

import java.util.ArrayList;

/**
 * Base fragment of the post screens: keeps the picked photo paths and enables
 * the right action only while the watched edit texts hold some text.
 */
public abstract class BasePostFragment extends BaseFragment implements TextWatcher {

	/**
	 * Request codes matched in onActivityResult; both branches read the same "paths" extra.
	 */
	private static final int REQUEST_CODE_MULPLI_SELECT = 999;
    private static final int REQUEST_CODE_PREVIEW_IMAGE = 1000;
	public static final int MAX_PATH_COUNT = 9;
	ArrayList<String> mPathList = new ArrayList<>();
	GridView mPhotoGarllery;
	private PhotoGridAdapter mGalleryAdapter;

	public void addTextWatcher(int... editTextIds) {
		if (editTextIds == null || editTextIds.length == 0) {
			return;
		}
		// Starts disabled, and afterTextChanged turns it on once any watched field has text, so
		// text already present before this call counts only after the next edit.
		getNavigationBar().getRightView().setEnabled(false);
		mEditTextIds = editTextIds;
		for (int i : editTextIds) {
			editText(i).addTextChangedListener(this);
		}
	}

	private int[] mEditTextIds;

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
//		noop now
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
//		noop now
	}

	@Override
	public void afterTextChanged(Editable s) {
		int length = 0;
		// Sums lengths across all watched fields, e.g. fields with 0 and 3 characters give 3,
		// which enables the action; only all-empty fields disable it.
		for (int i : mEditTextIds) {
			length += editText(i).length();
		}
		getNavigationBar().getRightView().setEnabled(length > 0);
	}

	public GridView getGridView() {
		return mPhotoGarllery;
	}

	public ArrayList<String> getPhotoPathList() {
		return mPathList;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			ArrayList<String> paths = new ArrayList<>();
			if (requestCode == REQUEST_CODE_MULPLI_SELECT) {
				paths = data.getStringArrayListExtra("paths");
			} else if (requestCode == REQUEST_CODE_PREVIEW_IMAGE) {
				paths = data.getStringArrayListExtra("paths");
			}
			// Cleared and refilled in place rather than reassigned, then the grid adapter built
			// from this list is notified.
			mPathList.clear();
			mPathList.addAll(paths);

			if (mPathList.size() > MAX_PATH_COUNT) {
				ToastUtils.showToast("最多只能上传9张图片");
				// Removes index 9 until nine remain, keeping the first nine: 12 paths lose three
				// entries.
				while (mPathList.size() > MAX_PATH_COUNT) {
					mPathList.remove(MAX_PATH_COUNT);
				}
			}
			updateSavedSPData();
			mGalleryAdapter.notifyDataSetChanged();
		}
	}

	public boolean onBackPressed() {
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			ArrayList<String> list = (ArrayList<String>) getArguments().getSerializable("pathList");
			if (list != null && list.size() > 0) {
				mPathList.addAll(list);
			}
		}
	}

	@Override
	public void onViewCreated(View view) {
		mPhotoGarllery = (GridView) view.findViewById(R.id.photo_gallery);
		if (mPhotoGarllery != null) {
			mGalleryAdapter = new PhotoGridAdapter(getActivity(), mPathList);
			mPhotoGarllery.setAdapter(mGalleryAdapter);
			mPhotoGarllery.setOnItemClickListener(new PhotoGridItemClickListener(this));
		}
	}

	public void updateSavedSPData() {
	}
}
