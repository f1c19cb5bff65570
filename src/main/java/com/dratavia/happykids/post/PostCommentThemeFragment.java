/*
 * Screen for writing a comment or reply on a topic, built on a post fragment base that supplies
 * the text watcher and the selected photo list. Bundle arguments fix the topic, reply target and
 * type. The right-hand action checks the text, compresses every selected photo, and sends the text
 * and files together through the post API. The message and post API transactions are opened in
 * onStart and closed in onStop.
 */
package com.dratavia.happykids.post;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.R;
import com.dratavia.happykids.ptapi.MessagesApi;
import com.dratavia.happykids.ptapi.PostApi;
import com.dratavia.happykids.ptapi.RestApi;
import com.dratavia.happykids.cache.BitmapUtils;
import com.dratavia.happykids.utils.PreferenceHelper;
import com.dratavia.widgets.PTProgressDialog;
import com.dratavia.widgets.PTToast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PostCommentThemeFragment extends PostFragmentBase {

    private String mTid;
    private String mReplyUid;
    private String mReplyType;

    public static final String COMMENT_TYPE = "type";

    public static final int COMMENT_TYPE_PRODUCT = 0;
    public static final int COMMENT_TYPE_THEME = 1;

    private int mCommentType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The topic id and reply target come from the arguments, which must be present;
        // COMMENT_TYPE and the reply type both read the same type key.
        mTid = getArguments().getString("tid");
        mReplyUid = getArguments().getString("reply_uid");
        mCommentType = getArguments().getInt(COMMENT_TYPE);
        mReplyType = getArguments().get("type").toString();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both APIs are registered against this fragment while it is started; onStop ends both
        // before calling super.
        MessagesApi.get().beginTransAction(this);
        PostApi.get().beginTransAction(this);
    }

    @Override
    public void onStop() {
        MessagesApi.get().endTransAction(this);
        PostApi.get().endTransAction(this);
        super.onStop();
    }

    @Override
    public int getInitLayoutId() {

        return R.layout.fragment_post_comment_theme;
    }

    @Override
    public void onViewCreated(View root) {
        super.onViewCreated(root);
        addTextWatcher(R.id.edit_content);
    }

    @Override
    public void onRightAction() {
        TextView edit = (TextView) getView().findViewById(R.id.edit_content);
        CharSequence charSequence = edit.getText();
        // Empty text stops the send and only shows an alert that the content cannot be empty, so
        // nothing is posted.
        if (TextUtils.isEmpty(charSequence)) {
            new AlertDialog.Builder(getActivity()).setMessage("内容不能为空")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();

        } else {

            final PTProgressDialog dialog = new PTProgressDialog(getActivity());
            dialog.show();
            Map<String, String> params = new HashMap<>();
            // The reply user is sent only for type "2"; for every other type the key is left out.
            if (mReplyType.equals("2")) {
                params.put("reply_uid", mReplyUid);
            }
            // Credentials come from stored preferences and fall back to empty strings when absent.
            params.put("uid", PreferenceHelper.readString(getActivity(), "uid", ""));
            params.put("token", PreferenceHelper.readString(getActivity(), "token", ""));

            params.put("tid", mTid);
            params.put("content", charSequence.toString());
            params.put("type", mReplyType);
            params.put("passive_uid", getArguments().get("passive_uid").toString());
            // The replied comment id is optional and is sent only when the arguments carry one.
            if (getArguments().get("reply_cid") != null) {
                params.put("reply_cid", getArguments().get("reply_cid").toString());
            }
            ArrayList<File> files = new ArrayList<>();
            // Each photo is compressed in order before the request, on the thread running this
            // action, and the results are passed as files.
            for (int i = 0; i < getPhotoPathList().size(); i++) {
                // TODO: 异步处理
                files.add(BitmapUtils.compressImage(getPhotoPathList().get(i)));
            }
            PostApi.get().commentTopic(files, params, new RestApi.JsonObjectListener() {
                @Override
                public void onActionResult(boolean intermediate, boolean success, JSONObject data) {
                    // Success shows the server's msg text and closes the activity; failure only
                    // dismisses the progress dialog, leaving the text in place so the user can
                    // send again.
                    if (success) {
                        dialog.dismiss();
                        PTToast.show(data.getString("msg"));
                        getActivity().finish();
                    } else {
                        dialog.dismiss();
                    }
                }
            });

        }
    }

}
