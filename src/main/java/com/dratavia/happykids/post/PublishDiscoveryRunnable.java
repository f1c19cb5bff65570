/*
 * Builds and sends a discovery post off the main thread. It gathers credentials, the linked
 * product, the notify uids, the text and the trial or discussion flags from the fragment, then
 * compresses each photo. Everything is handed to PostApi.uploadFound, with a
 * PublishDiscoveryResponseHandler that dismisses the dialog passed in.
 */
package com.dratavia.happykids.post;

import android.text.TextUtils;

import com.dratavia.happykids.cache.BitmapUtils;
import com.dratavia.happykids.cache.PrefsHelper;
import com.dratavia.happykids.cache.StringUtils;
import com.dratavia.happykids.ptapi.PostApi;
import com.dratavia.widgets.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class PublishDiscoveryRunnable implements Runnable {

    final PostDiscoveryFragment fragment;
    final CharSequence content;
    final LoadingDialog dialog;

    PublishDiscoveryRunnable(PostDiscoveryFragment fragment, CharSequence content, LoadingDialog dialog) {
        this.fragment = fragment;
        this.content = content;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // 创建Post
        Map<String, String> params = new HashMap<>();
        params.put("uid", PrefsHelper.getString3(fragment.getActivity(), "uid", ""));
        params.put("token", PrefsHelper.getString3(fragment.getActivity(), "token", ""));
        // String.valueOf sends a null link id as the text "null".
        params.put("spid", String.valueOf(fragment.mLinkPid));
        // Gives, for example, "a,b", or "" when nobody is selected.
        params.put("notice", fragment.getNotifyUids());

        params.put("note", content.toString());
        // 传sp_name和sp_type
        params.put("role", PrefsHelper.getString4("role"));
        // Sent as "0" unless a linked-product event set it; for example, "1" after adding a
        // product.
        params.put("sp_type", fragment.sp_type + "");
        // A blank title is sent as "".
        params.put("sp_name", StringUtils.isBlank(fragment.mLinkTitle) ? "" : fragment.mLinkTitle);
        // The trial and discussion flags are each added only when their id is non-empty, and both
        // can be present.
        if (!TextUtils.isEmpty(fragment.mTrialId)) {
            params.put("is_trial", "1");
            params.put("trial_id", fragment.mTrialId);

        }
        if (!TextUtils.isEmpty(fragment.mDiscussionId)) {
            params.put("is_discussion", "1");
            params.put("discussion_id", fragment.mDiscussionId);

        }
        ArrayList<File> files = new ArrayList<>();
        for (int i = 0; i < fragment.getPhotoPathList().size(); i++) {
            File compressImage = BitmapUtils.compressImage(fragment.getPhotoPathList().get(i));
            // Photos whose compression returns null are dropped, so the upload may carry fewer
            // files than were picked.
            if (compressImage != null) {
                files.add(compressImage);
            }
        }
        PostApi.getInstance().uploadFound(files, params, new PublishDiscoveryResponseHandler(this));
    }

}
