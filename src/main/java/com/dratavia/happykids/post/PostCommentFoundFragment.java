/*
 * Posts a comment with optional photos on a product, with a switch to also sync it to discovery.
 * onViewCreated shows the sync row and attaches SyncToDiscoveryClickListener, which flips
 * mToFound. onRightAction checks the text, builds RequestParams, compresses the photos and sends
 * them through PostApi.uploadProduct. DismissFinishResponseHandler receives the fragment and the
 * loading dialog. PostApi registration covers only the span from onStart to onStop.
 */
package com.dratavia.happykids.post;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dratavia.happykids.R;
import com.dratavia.happykids.ptapi.PostApi;
import com.dratavia.happykids.ptapi.RequestParams;
import com.dratavia.happykids.cache.BitmapUtils;
import com.dratavia.widgets.LoadingDialog;

import java.io.File;
import java.util.ArrayList;

public class PostCommentFoundFragment extends BasePostFragment {
    private String mPid;
    private String mReplyUid;
    private String mReplyType;
    private String mReplyCid;
    private LinearLayout mSyncToDiscoveryLayout;
    /**
     * The sync choice starts off. SyncToDiscoveryClickListener toggles it and keeps mSelectBtn's
     * selected state in step.
     */
    boolean mToFound = false;
    ImageView mSelectBtn;

    @Override
    public int getInitLayoutId() {
        return R.layout.fragment_post_comment_theme;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPid = getArguments().getString("pid");
        mReplyUid = getArguments().getString("reply_uid");
        // "type" must be in the arguments, because toString() on a missing value throws. pid,
        // reply_uid and reply_cid may be absent and are then null.
        mReplyType = getArguments().get("type").toString();
        mReplyCid = getArguments().getString("reply_cid");
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        addTextWatcher(R.id.edit_content);

        mSyncToDiscoveryLayout = (LinearLayout)view.findViewById(R.id.sync_to_discovery);
        mSelectBtn = (ImageView) mSyncToDiscoveryLayout.findViewById(R.id.selected);
        // The sync row is made visible here, and its selected image mirrors mToFound.
        mSyncToDiscoveryLayout.setVisibility(View.VISIBLE);
        mSyncToDiscoveryLayout.setOnClickListener(new SyncToDiscoveryClickListener(this));
    }

    @Override
    public void onRightAction() {
        final EditText contentView = editText(R.id.edit_content);
        CharSequence content = contentView.getText();

        if (TextUtils.isEmpty(content)) {
            new AlertDialog.Builder(getActivity()).setMessage("内容不能为空")
                    .setPositiveButton("确定", new FoundDismissListener(this)).create().show();
        } else {
            LoadingDialog dialog = new LoadingDialog(getActivity());
            dialog.show();

            RequestParams params = RequestParams.create(getActivity());

            // reply_uid is sent only for type "2". For any other type it is not added.
            if(mReplyType.equals("2")) {
                params.add("reply_uid", mReplyUid);
            }

            params.add("pid", mPid);
            params.add("content", content.toString());
            params.add("type", mReplyType);
            // getString returns null when passive_uid is absent, and that null is handed to
            // params.add.
            params.add("passive_uid", getArguments().getString("passive_uid"));
            // A null reply_cid is left out of the request instead of being sent empty.
            if(mReplyCid != null) {
                params.add("reply_cid", mReplyCid);
            }
            // The boolean goes out as "1" when syncing to discovery and "0" otherwise.
            params.add("to_found", mToFound ? "1" : "0");

            // The photos are compressed one by one before the upload starts, in the order of the
            // path list.
            ArrayList<File> files = new ArrayList<File>();
            for (int i = 0; i < getPhotoPathList().size(); i++) {
                File compressFile = BitmapUtils.compressImage(getPhotoPathList().get(i));
                files.add(compressFile);
            }

            PostApi.getInstance().uploadProduct(files, params.getParams(), new DismissFinishResponseHandler(PostCommentFoundFragment.this, dialog));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // This registration is undone in onStop, so it lasts only while the fragment is started.
        PostApi.getInstance().register(this);
    }

    @Override
    public void onStop() {
        PostApi.getInstance().unregister(this);
        super.onStop();
    }
}
