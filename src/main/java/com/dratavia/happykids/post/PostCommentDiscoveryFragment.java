/*
 * Posts a text comment with optional photos in reply to a discovery item. onCreate reads the ids
 * and reply type from the arguments. onRightAction checks the text, builds the form fields and
 * compresses each chosen photo. It then hides the right button and calls
 * PostApi.uploadFoundComment, and CommentPostCallback finishes the activity on success. MessageApi
 * registration covers only the span from onStart to onStop.
 */
package com.dratavia.happykids.post;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.dratavia.happykids.R;
import com.dratavia.happykids.ptapi.MessageApi;
import com.dratavia.happykids.ptapi.PostApi;
import com.dratavia.happykids.cache.BitmapUtils;
import com.dratavia.happykids.cache.PrefsHelper;
import com.dratavia.widgets.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PostCommentDiscoveryFragment extends BasePostFragment {
    private String mFid;
    private String mReplyUid;
    private String mReplyType;

    public static final String COMMENT_TYPE= "type";
    public static final int COMMENT_TYPE_PRODUCT = 0;
    public static final int COMMENT_TYPE_THEME = 1;
    private int mCommentType;

    @Override
    public int getInitLayoutId() {
        return R.layout.fragment_post_comment_theme;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must hold "type", because get(...).toString() would throw on a missing
        // key.
        mFid = getArguments().getString("fid");
        mReplyUid = getArguments().getString("reply_uid");
        mCommentType = getArguments().getInt(COMMENT_TYPE);
        mReplyType = getArguments().get(COMMENT_TYPE).toString();
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        addTextWatcher(R.id.edit_content);
    }

    @Override
    public void onRightAction() {
        TextView contentView = (TextView) getView().findViewById(R.id.edit_content);
        CharSequence content = contentView.getText();

        // Empty text only shows an alert; no dialog is shown and no request is sent.
        if (TextUtils.isEmpty(content)) {
            new AlertDialog.Builder(getActivity()).setMessage("内容不能为空")
                    .setPositiveButton("确定", new CommentDismissListener(this)).create().show();
        } else {
            LoadingDialog dialog = new LoadingDialog(getActivity());
            dialog.show();

            Map<String, String> params = new HashMap<String, String>();
            // reply_uid is sent only when the type string is "2". For any other type the field is
            // left out.
            if(mReplyType.equals("2")) {
                params.put("reply_uid", mReplyUid);
            }

            params.put("uid", PrefsHelper.getString3(getActivity(), "uid", ""));
            params.put("token", PrefsHelper.getString3(getActivity(), "token", ""));
            params.put("fid", mFid);
            params.put("content", content.toString());
            params.put("type", mReplyType);
            // passive_uid must be present in the arguments. reply_cid is optional and is added
            // only when it is set.
            params.put("passive_uid", getArguments().get("passive_uid").toString());
            if(getArguments().get("reply_cid") != null) {
                params.put("reply_cid", getArguments().get("reply_cid").toString());
            }

            // Each photo path is compressed one after another before the upload call, and the
            // files keep the order of getPhotoPathList().
            ArrayList<File> files = new ArrayList<File>();
            for (int i = 0; i < getPhotoPathList().size(); i++) {
                File compressFile = BitmapUtils.compressImage(getPhotoPathList().get(i));
                files.add(compressFile);
            }
            // Hiding the submit button while the request is pending blocks a second submit.
            // CommentPostCallback makes it visible again.
            getNavigationBar().getRightView().setVisibility(View.GONE);
            Log.d("!!!!", "PostCommentDiscoveryFragment");
            PostApi.getInstance().uploadFoundComment(files, params, new CommentPostCallback(this, dialog));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // This pairs with the unregister in onStop, so the fragment is registered only while it is
        // started.
        MessageApi.getInstance().register(this);
    }

    @Override
    public void onStop() {
        MessageApi.getInstance().unregister(this);
        super.onStop();
    }
}
