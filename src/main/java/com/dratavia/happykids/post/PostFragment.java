/*
 * Form for posting an entry with title, link, short description, content and picked photos. Only
 * the title is watched, so the right action is enabled only while the title has text. The right
 * action compresses each picked photo, builds the request parameters and sends them through
 * PostApi.addProduct. PostCallback then closes the loading dialog and finishes the activity on
 * success.
 */
package com.dratavia.happykids.post;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.BitmapUtils;
import com.dratavia.happykids.ptapi.PostApi;
import com.dratavia.happykids.ptapi.RequestParams;
import com.dratavia.widgets.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class PostFragment extends BasePostFragment {
	/**
	 * Log tag used by PostCallback.
	 */
	final static String TAG = PostFragment.class.getSimpleName();
	private final static boolean DEBUG = false;

	private EditText mEditTile;
	private EditText mEditUrl;
	private EditText mEditDescription;
	private EditText mEditContent;

	public PostFragment() {
	}

	@Override
	public int getInitLayoutId() {
		return R.layout.fragment_post;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onRightAction() {
		final String title = mEditTile.getText().toString();
		final String link = mEditUrl.getText().toString();
		final String note_short = mEditDescription.getText().toString();
		final String note = mEditContent.getText().toString();

		final LoadingDialog dialog = new LoadingDialog(getActivity());
		dialog.show();

        ArrayList<File> list = new ArrayList<>();
        // One compressed file per picked path, in list order, produced before the request is sent.
        for (int i = 0; i < getPhotoPathList().size(); i++) {
            list.add(BitmapUtils.compressImage(getPhotoPathList().get(i)));
        }

        Map<String, String> params = RequestParams.
                create(getActivity())
                .add("title", title)
                .add("link", link)
                .add("note_short", note_short)
                .add("note", note)
                .getParams();

        // The dialog shown above is handed to PostCallback, which dismisses it when the reply
        // arrives.
        PostApi.getInstance().addProduct(list, params, new PostCallback(this, dialog));
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onViewCreated(View view) {
		super.onViewCreated(view);

		mEditTile = (EditText) view.findViewById(R.id.edit_title);
		mEditUrl = (EditText) view.findViewById(R.id.edit_url);
		mEditDescription = (EditText) view.findViewById(R.id.edit_description);
		mEditContent = (EditText) view.findViewById(R.id.edit_content);

		// Only the title gates the right action; the other fields may stay empty.
		addTextWatcher(R.id.edit_title);
	}
}
