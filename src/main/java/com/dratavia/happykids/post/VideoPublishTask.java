/*
 * Runs on the thread started by publish and sends the post. It gathers the parameters from
 * preferences and fragment state, compresses the picked photos and calls PostApi.uploadFound,
 * whose reply goes to PublishVideoCallback.
 */
package com.dratavia.happykids.post;

import android.text.TextUtils;

import com.dratavia.happykids.cache.BitmapUtils;
import com.dratavia.happykids.cache.PrefsHelper;
import com.dratavia.happykids.cache.StringUtils;
import com.dratavia.happykids.ptapi.PostApi;
import com.dratavia.widgets.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class VideoPublishTask implements Runnable {

    final PostDiscoveryVideoFragment fragment;
    /**
     * The remote URL from UploadCallback, sent as the "video" parameter.
     */
    final String videoPath;
    final CharSequence noteText;

    VideoPublishTask(PostDiscoveryVideoFragment fragment, String videoPath, CharSequence noteText) {
        this.fragment = fragment;
        this.videoPath = videoPath;
        this.noteText = noteText;
    }

    @Override
    public void run() {
        Logger.debug("video filename:" + videoPath);

        Map<String, String> params = new HashMap<>();
        params.put("uid", PrefsHelper.getString3(fragment.getActivity(), "uid", ""));
        params.put("token", PrefsHelper.getString3(fragment.getActivity(), "token", ""));
        // String.valueOf turns a null mLinkPid into the text "null" instead of throwing.
        params.put("spid", String.valueOf(fragment.mLinkPid));
        params.put("notice", fragment.buildNoticeList());
        params.put("note", noteText.toString());
        params.put("role", PrefsHelper.getString4("role"));
        // Sent as text; it is 0 when no link was chosen.
        params.put("sp_type", "" + fragment.sp_type);
        params.put("video", videoPath);
        params.put("sp_name", StringUtils.isBlank(fragment.mLinkTitle) ? "" : fragment.mLinkTitle);

        ArrayList<File> list = new ArrayList<>();
        for (int i = 0; i < fragment.getPhotoPathList().size(); i++) {
            list.add(BitmapUtils.compressImage(fragment.getPhotoPathList().get(i)));
        }
        // Trial and discussion fields are added only for non-empty ids, e.g. trial id "5" adds
        // is_trial "1" and trial_id "5".
        if (!TextUtils.isEmpty(fragment.mTrialId)) {
            params.put("is_trial", "1");
            params.put("trial_id", fragment.mTrialId);
        }
		if (!TextUtils.isEmpty(fragment.did)) {
			params.put("is_discussion", "1");
			params.put("discussion_id", fragment.did);
		}
        PostApi.getInstance().uploadFound(list, params, new PublishVideoCallback(this));
    }
}
