/*
 * Comment composer screen. onCreate reads the thread id, the reply user and the comment type from
 * the arguments. The right navigation action checks the text, builds the request parameters,
 * compresses each picked photo and uploads it all, and PostCommentResponseHandler closes the
 * screen on success. Between onStart and onStop the fragment stays registered with the message and
 * post APIs.
 */
package com.dratavia.happykids.post;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.BitmapUtils;
import com.dratavia.happykids.cache.PrefsHelper;
import com.dratavia.happykids.ptapi.MessageApi;
import com.dratavia.happykids.ptapi.PostApi;
import com.dratavia.widgets.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PostCommentFragment extends BasePostFragment {

    public static final int COMMENT_TYPE_THEME = 1;
    public static final int COMMENT_TYPE_PRODUCT = 0;
    /**
     * Argument key for the comment type; onCreate reads it both as an int and in string form.
     */
    public static final String COMMENT_TYPE = "type";
    private int mCommentType;
    private String mTid;
    private String mReplyType;
    private String mReplyUid;

    @Override
    public int getInitLayoutId() {
        return R.layout.fragment_post_comment_theme;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTid = getArguments().getString("tid");
        mReplyUid = getArguments().getString("reply_uid");
        mCommentType = getArguments().getInt(COMMENT_TYPE);
        // The same argument turned into text, so an int 2 becomes "2", which is the value that
        // adds reply_uid to the request.
        mReplyType = getArguments().get(COMMENT_TYPE).toString();

    }

    @Override
    public void onRightAction() {

        TextView v = (TextView) getView().findViewById(R.id.edit_content);
        CharSequence content = v.getText();

        // Empty or null text only shows an alert, and nothing is sent.
        if (TextUtils.isEmpty(content)) {
            new AlertDialog.Builder(getActivity())
                    .setMessage("内容不能为空")
                    .setPositiveButton("确定", new CommentEmptyDialogListener(this))
                    .create().show();
        } else {
            // The dialog stays visible until PostCommentResponseHandler dismisses it, whether the
            // upload succeeds or fails.
            final LoadingDialog dialog = new LoadingDialog(getActivity());
            dialog.show();
            Map<String, String> params = new HashMap<>();
            if (mReplyType.equals("2")) {
                params.put("reply_uid", mReplyUid);
            }
            params.put("uid", PrefsHelper.getString3(getActivity(), "uid", ""));
            params.put("token", PrefsHelper.getString3(getActivity(), "token", ""));
            params.put("tid", mTid);
            params.put("content", content.toString());
            params.put("type", mReplyType);
            // passive_uid must be present in the arguments because its value is read through
            // toString; reply_cid is sent only when present.
            params.put("passive_uid", getArguments().get("passive_uid").toString());
            if (getArguments().get("reply_cid") != null) {
                params.put("reply_cid", getArguments().get("reply_cid").toString());
            }
            ArrayList<File> files = new ArrayList<>();
            // Each picked photo path is compressed into a file, in list order, before the upload
            // call.
            for (int i = 0; i < getPhotoPathList().size(); i++) {
                files.add(BitmapUtils.compressImage(getPhotoPathList().get(i)));
            }
            PostApi.getInstance().uploadThemeComment(files, params, new PostCommentResponseHandler(this, dialog));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister calls in onStop, so the fragment is attached to both APIs
        // only while it is started.
        MessageApi.getInstance().register(this);
        PostApi.getInstance().register(this);
    }

    @Override
    public void onStop() {
        MessageApi.getInstance().unregister(this);
        PostApi.getInstance().unregister(this);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        addTextWatcher(R.id.edit_content);
    }

}
