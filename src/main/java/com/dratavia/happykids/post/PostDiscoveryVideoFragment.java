/*
 * Screen for posting the recorded video with a note, an optional linked product and a list of
 * users to notify. The right action uploads the file at StorageFiles.VIDEO_OUTPUT_PATH.
 * UploadCallback passes the returned URL to publish, which runs VideoPublishTask on a new thread,
 * and PublishVideoCallback finishes the activity on success. The loading dialog created in
 * uploadVideo stays up across this chain and is closed by whichever callback ends it. Link and
 * notify choices made on other screens come back as EventBus events, registered in onViewCreated
 * and unregistered in onDestroy.
 */
package com.dratavia.happykids.post;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.dratavia.c.EventMessage;
import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.ActivityLauncher;
import com.dratavia.happykids.cache.StringUtils;
import com.dratavia.happykids.cache.ViewFinder;
import com.dratavia.happykids.microvideo.StorageFiles;
import com.dratavia.happykids.pojo.DiscoveryNotifyItem;
import com.dratavia.happykids.ptapi.FileUploader;
import com.dratavia.happykids.widgets.GridViewInScrollView;
import com.dratavia.widgets.Logger;
import com.dratavia.widgets.LoadingDialog;

import java.io.File;
import java.util.ArrayList;

/**
 * 发视频界面
 * */
public class PostDiscoveryVideoFragment extends BasePostFragment implements View.OnClickListener {

    private EditText edit_content;

    private LinearLayout discovery_connect_product;
    private TextView link_product_tv;

    //链接商品ID
    String mLinkPid;
    //链接商品标题
    String mLinkTitle;

    /**
     * Passed to the notify picker and read by buildNoticeList; the grid adapter receives the same
     * reference, and event type 2 replaces both.
     */
    private ArrayList<DiscoveryNotifyItem> mDiscoveryNotifyItems = new ArrayList<>();

    private GridViewInScrollView notify_gridview;
    private SelectedNotifyAdapter selectedNotifyAdapter;

    VideoView discovery_video;

	/**
	 * Discussion id from the arguments; when it is not blank the title changes and
	 * VideoPublishTask adds the discussion fields.
	 */
	String did;

    //链接商品描述
    public String mProductDesc;
    //链接商品标题
	public String mProductTitle;

    /**
     * Created for each upload and dismissed by UploadCallback on failure or by
     * PublishVideoCallback.
     */
    LoadingDialog dialog;

    /**
     * Set only by event type 1; stays 0 when no link is picked.
     */
    int sp_type;

    String mTrialId;

	/**
	 * 生成通知列表
	 * */
	final String buildNoticeList() {
		// Joins uids with commas in list order, e.g. uids 7, 12 and 30 give "7,12,30", and an
		// empty list gives an empty string.
		String result = "";
		for (int i = 0; i < mDiscoveryNotifyItems.size(); i++) {
			String uid = mDiscoveryNotifyItems.get(i).getPerson().getUid();
			if (i != 0) {
				result += ",";
			}
			result += uid;
		}
		return result;
	}

	/**
	 * 跳转到通知界面
	 * */
	final void openNotifyActivity() {
		Bundle bundle = new Bundle();
		// Sends the current selection under "result", the same key that event type 2 reads back.
		bundle.putSerializable("result", mDiscoveryNotifyItems);
		ActivityLauncher.launch(getActivity(), PostDiscoveryNotifyActivity.class, bundle);
	}

    /**
     * 播放视频
     * */
    void playVideo() {
        File file = new File(StorageFiles.VIDEO_OUTPUT_PATH);
        // Does nothing while the output file is missing; it is called from onViewCreated and
        // onResume, so playback restarts when the screen returns.
        if (file.exists()) {
            discovery_video.setVisibility(View.VISIBLE);
            discovery_video.setVideoURI(Uri.fromFile(file));
            discovery_video.start();
            discovery_video.setOnCompletionListener(new VideoLoopListener(this));
        }
    }

	/**
	 * 发布视频
	 * */
	void publish(String videoPath) {
		// The note is read here, before the thread starts, so the task works on a captured value
		// and not on the edit text.
		final CharSequence note = ((TextView) getView().findViewById(R.id.edit_content)).getText();
		// Hidden until PublishVideoCallback shows it again, so the action cannot start a second
		// publish meanwhile.
		getNavigationBar().getRightView().setVisibility(View.GONE);
        new Thread(new VideoPublishTask(this, videoPath, note)).start();
	}

	@Override
	public int getInitLayoutId() {
		return R.layout.fragment_post_discovery_video;
	}

	/**
	 * 上传视频
	 * */
	void uploadVideo() {
		File file = new File(StorageFiles.VIDEO_OUTPUT_PATH);
		if (file.exists()) {
			// When the file is missing, no dialog is shown and no upload starts.
			dialog = new LoadingDialog(getActivity());
			dialog.show();
			Logger.debug("file upload begin:::::::::::::::::::");
			new FileUploader().upload(file, new UploadCallback(this));
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.dis_conn_product:
                // The link can only be changed when no product title came in the arguments; the
                // current link title and pid are passed along.
                if (StringUtils.isBlank(this.mProductTitle)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", mLinkTitle);
                    bundle.putString("pid", mLinkPid);
                    ActivityLauncher.launch(getActivity(), PostDiscoveryLinkActivity.class, bundle);
                }
				break;
			case R.id.dis_notify:
				openNotifyActivity();
				break;
		}
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mProductTitle = bundle.getString("dis_title", "");
            mProductDesc = bundle.getString("dis_desc", "");
            // No default here, so mLinkPid stays null when "dis_id" is absent.
            mLinkPid = bundle.getString("dis_id");
            mTrialId = bundle.getString("trial_id", "");
            did = bundle.getString("discussion_id", "");
        }
    }

    @Override
    public boolean onBackPressed() {
        CharSequence desc = ((TextView) getView().findViewById(R.id.edit_content)).getText();
        // Typed text asks for confirmation through DiscardClickListener and ContinueEditListener,
        // while an empty note finishes at once. False is returned either way.
        if (!TextUtils.isEmpty(desc)) {
            new AlertDialog.Builder(getActivity())
                    .setTitle("注意")
                    .setMessage("确定要放弃编辑吗？")
                    .setPositiveButton("确定放弃", new DiscardClickListener(this))
                    .setNegativeButton("继续编辑", new ContinueEditListener(this))
                    .show();
            return false;
        }
        getActivity().finish();
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    public void onEvent(EventMessage event){
        Bundle data;
        // Delivered by EventBus to the registered fragment; other event types are ignored.
        switch (event.type) {
            // link chosen
            case 1:
                data = event.data;
                mLinkPid = data.getString("pid");
                mLinkTitle = data.getString("title");
                sp_type = data.getInt("sp_type");
                // Pid "-1" resets the label to the default text; any other pid shows the title
                // only when it is not blank, and otherwise the label is left as it was.
                if (mLinkPid.equals("-1")) {
                    link_product_tv.setText(R.string.link_product);
                } else if (!StringUtils.isBlank(mLinkTitle)) {
                    link_product_tv.setText(mLinkTitle);
                }

                break;
            // users to notify chosen
            case 2:
                data = event.data;
                // The adapter keeps its own reference, so it must be handed the new list before
                // refreshing.
                mDiscoveryNotifyItems = (ArrayList<DiscoveryNotifyItem>) data.getSerializable("result");
                selectedNotifyAdapter.setItems(mDiscoveryNotifyItems);
                selectedNotifyAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
	public void onResume() {
		super.onResume();
        playVideo();
	}

	@Override
	public void onRightAction() {
        uploadVideo();
    }

	@Override
	public void onViewCreated(View view) {
		super.onViewCreated(view);

		// Registered before the description is prefilled below, so setText fires the watcher and
		// enables the right action for a prefilled note.
		addTextWatcher(R.id.edit_content);

        discovery_video = (VideoView) ViewFinder.findView(view, R.id.discovery_video);
        edit_content = (EditText) ViewFinder.findView(view, R.id.edit_content);
        link_product_tv = (TextView) ViewFinder.findView(view, R.id.link_product_tv);

        discovery_connect_product = (LinearLayout) view.findViewById(R.id.discovery_connect_product);
		discovery_connect_product.setVisibility(View.VISIBLE);
		LinearLayout dis_conn_product = (LinearLayout) view.findViewById(R.id.dis_conn_product);
		LinearLayout dis_notify = (LinearLayout) view.findViewById(R.id.dis_notify);
		dis_conn_product.setOnClickListener(this);
		dis_notify.setOnClickListener(this);

		getNavigationBar().setMainTitle(getString(R.string.new_discovery));
		// A discussion id overrides the title set just above.
		if (!StringUtils.isBlank(did)) {
			getNavigationBar().setMainTitle(getString(R.string.new_discovery_discussion));
		}
        de.greenrobot.event.EventBus.getDefault().register(this);

        if (!StringUtils.isBlank(mProductDesc)) {
            edit_content.setText(mProductDesc);
            edit_content.setSelection(mProductDesc.length());
        }
        if (!StringUtils.isBlank(mProductTitle)) {
			link_product_tv.setText(mProductTitle);
        }

        notify_gridview = (GridViewInScrollView) view.findViewById(R.id.notify_gridview);
        selectedNotifyAdapter = new SelectedNotifyAdapter(getActivity(), mDiscoveryNotifyItems);
        notify_gridview.setAdapter(selectedNotifyAdapter);
        notify_gridview.setOnTouchListener(new NotifyGridTouchListener(this));

        playVideo();
	}
}
