/*
 * Posts a theme with a title, body text and optional photos for the item given by "pid". The right
 * action shows a dialog, and the work runs on a new thread. That thread compresses the photos,
 * builds the parameters and calls PostApi.uploadTheme, and ThemePostCallback ends the flow.
 * PostApi registration covers only the span from onStart to onStop.
 */
package com.dratavia.happykids.post;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dratavia.happykids.R;
import com.dratavia.happykids.ptapi.PostApi;
import com.dratavia.happykids.ptapi.RequestParams;
import com.dratavia.happykids.cache.BitmapUtils;
import com.dratavia.widgets.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class PostThemeFragment extends BasePostFragment{
	private final static String TAG=PostThemeFragment.class.getSimpleName();
	private final static boolean DEBUG = false;
	private EditText mEditTile;
	private EditText mEditContent;
	private String mPid;

	@Override
	public int getInitLayoutId() {
		return R.layout.fragment_post_theme;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();//获取传递过来的参数
		// With no arguments, mPid stays null and is passed as it is to the request.
		if (bundle != null) {
			mPid = bundle.getString("pid");
		}	
	}

	@Override
	public void onViewCreated(View view) {
		super.onViewCreated(view);
		mEditTile = (EditText) view.findViewById(R.id.edit_title);
		mEditContent = (EditText) view.findViewById(R.id.edit_content);
		// Both fields are given to addTextWatcher, so the base class watches the title and the
		// content together.
		addTextWatcher(R.id.edit_title, R.id.edit_content);
	}

	@Override
	public void onRightAction() {
		// The title and body are read on the calling thread before the worker starts, and the
		// worker uses these values.
		String title = mEditTile.getText().toString();
		String content = mEditContent.getText().toString();

		// The dialog is shown first. The images are compressed on a worker thread, as
		// PublishDiscoveryRunnable does, so the dialog shows meanwhile; the upload starts after.
		final LoadingDialog dialog = new LoadingDialog(getActivity());
		dialog.show();

		new Thread(new Runnable() {
			@Override
			public void run() {
				ArrayList<File> files = new ArrayList<File>();
				for(int i=0; i<getPhotoPathList().size(); i++) {
					File compressFile = BitmapUtils.compressImage(getPhotoPathList().get(i));
					files.add(compressFile);
				}

				// pid, title and note are added after the compression loop, so the upload starts
				// only once every file is ready.
				HashMap<String, String> params = RequestParams.create(getActivity())
						.add("pid", mPid)
						.add("title", title)
						.add("note", content)
						.getParams();
				PostApi.getInstance().uploadTheme(files, params, new ThemePostCallback(PostThemeFragment.this, dialog));
			}
		}).start();
	}

	@Override
	public void onStart() {
		super.onStart();
		// This registration is undone in onStop, so it holds only while the fragment is started.
		PostApi.getInstance().register(this);
	}

	@Override
	public void onStop() {
		PostApi.getInstance().unregister(this);
		super.onStop();
	}
}
