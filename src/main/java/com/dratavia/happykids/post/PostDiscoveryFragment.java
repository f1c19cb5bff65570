/*
 * Discovery composer screen with draft persistence. The text and photo paths are written to
 * private preferences on each pause and read back on resume, unless mCleanFlag marks the draft for
 * clearing after a discard or a successful publish. It also holds a linked product and a list of
 * people to notify; both are updated through EventBus messages from the screens it launches.
 * Publishing runs PublishDiscoveryRunnable on a background thread.
 */
package com.dratavia.happykids.post;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.dratavia.c.EventMessage;
import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.ActivityLauncher;
import com.dratavia.happykids.cache.StringUtils;
import com.dratavia.happykids.cache.ViewFinder;
import com.dratavia.happykids.pojo.DiscoveryNotifyItem;
import com.dratavia.widgets.LoadingDialog;
import com.dratavia.happykids.widgets.GridViewInScrollView;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

public class PostDiscoveryFragment extends BasePostFragment implements View.OnClickListener {

    public static final String SP_TEXT = "discovery_text";
    public static final String SP_PIC = "discovery_pic";
    /**
     * Name of the preferences file that holds the draft; SP_TEXT stores the raw text and SP_PIC
     * stores a JSON array of photo paths.
     */
    public static final String SP_SETTINGS = "discovery_settings";
    private SharedPreferences mSp;
    private String mSavedText = null;
    private JSONArray mSavedPic = new JSONArray();
    /**
     * When true, the next pause clears the draft instead of saving it; the discard confirmation,
     * an empty back press and a successful publish set it.
     */
    boolean mCleanFlag = false;
    String mTrialId;
    String mDiscussionId;
    /**
     * Starts from the "dis_id" argument and is replaced by event type 1; a "-1" from that event
     * means no product is linked.
     */
    String mLinkPid;
    String mLinkTitle;
    public String mProductDesc;
    public String mProductTitle;
    private View link_product_arrow;
    /**
     * Comes from event type 1 and is sent as text; it stays 0 until such an event arrives.
     */
    int sp_type;
    private EditText edit_content;
    private LinearLayout discovery_connect_product;
    private TextView link_product_tv;
    private GridViewInScrollView notify_gridview;
    private SelectedNotifyAdapter selectedNotifyAdapter;
    /**
     * The selected people to notify; event type 2 replaces the whole list, and the picker receives
     * it as its "result" extra.
     */
    private ArrayList<DiscoveryNotifyItem> mDiscoveryNotifyItems = new ArrayList<>();

    /**
     * Joins the notify uids with commas and no trailing separator: uids a, b, c give "a,b,c", and
     * an empty list gives "".
     */
    final String getNotifyUids() {
        String uids = "";
        for (int i = 0; i < mDiscoveryNotifyItems.size(); i++) {
            // 第一个不加","
            String item = mDiscoveryNotifyItems.get(i).getPerson().getUid();
            if (i == 0) {
                uids = item;
            } else {
                uids = uids + "," + item;
            }
        }
        return uids;
    }

    /**
     * Both stored keys are removed first, so a clean call leaves no draft at all. Otherwise the
     * text is rewritten, and the photo array is rewritten only when photos exist. Each edit is
     * committed synchronously.
     */
    private void saveDraft(boolean cleanFlag) {
        mSp.edit().remove(SP_TEXT).commit();
        mSp.edit().remove(SP_PIC).commit();

        if (!cleanFlag) {
            TextView v = (TextView) getView().findViewById(R.id.edit_content);
            mSavedText = String.valueOf(v.getText());
            mSavedPic = new JSONArray();
            ArrayList<String> pics = getPhotoPathList();
            for (int i = 0; i < pics.size(); i++) {
                mSavedPic.add(pics.get(i));
            }
            // 没有图片不用保存
            if (mSavedPic.size() > 0) {
                // Skipping an empty photo list leaves SP_PIC absent, which onResume reads as "[]".
                mSp.edit().putString(SP_PIC, mSavedPic.toString()).commit();
            }
            // The text is written even when empty, so resume then sets an empty string.
            mSp.edit().putString(SP_TEXT, mSavedText).commit();
        }
    }

    @Override
    public int getInitLayoutId() {
        return R.layout.fragment_post_comment_theme;
    }

    @Override
    public boolean onBackPressed() {
        TextView content = (TextView) getView().findViewById(R.id.edit_content);

        // 如果文字和图片都空的,直接返回
        if (TextUtils.isEmpty(content.getText()) && getPhotoPathList().size() == 0) {
            // There is nothing worth keeping, so the draft is cleared on the pause that follows.
            mCleanFlag = true;
            getActivity().finish();
        } else {
            // When there is content, the outcome is left to DiscardConfirmListener or
            // DiscardCancelListener.
            new AlertDialog.Builder(getActivity())
                    .setTitle("注意")
                    .setMessage("确定要放弃编辑吗？")
                    .setPositiveButton("确定放弃", new DiscardConfirmListener(this))
                    .setNegativeButton("继续编辑", new DiscardCancelListener(this)).show();
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dis_conn_product:
                // The link picker opens only when no product title came in the arguments, so a
                // screen started with dis_title keeps that product fixed.
                if (StringUtils.isBlank(mProductTitle)) {
                    Bundle b = new Bundle();
                    b.putString("title", mLinkTitle);
                    b.putString("pid", mLinkPid);
                    ActivityLauncher.start(getActivity(), PostDiscoveryLinkActivity.class, b);
                }
                break;
            case R.id.dis_notify:
                openNotifyActivity();
                break;
        }
    }

    final void openNotifyActivity() {
        Bundle b = new Bundle();
        // The current selection travels under the "result" key, the same key that event type 2
        // carries back.
        b.putSerializable("result", mDiscoveryNotifyItems);
        ActivityLauncher.start(getActivity(), PostDiscoveryNotifyActivity.class, b);
    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        // Drafts live in the private SP_SETTINGS file, which every instance of this fragment
        // shares.
        mSp = getActivity().getSharedPreferences(SP_SETTINGS, Context.MODE_PRIVATE);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments the fields keep their defaults; a missing key gives "", except
            // dis_id, which gives null.
            mProductTitle = bundle.getString("dis_title", "");
            mProductDesc = bundle.getString("dis_desc", "");
            mLinkPid = bundle.getString("dis_id");
            mTrialId = bundle.getString("trial_id", "");
            mDiscussionId = bundle.getString("discussion_id", "");
            onlyText = bundle.getBoolean("only_text", false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus registration made in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives messages posted on the default EventBus: type 1 sets the linked product, type 2
     * replaces the notify list, and other types are ignored.
     */
    public void onEvent(EventMessage messageEvent) {
        Bundle b = messageEvent.data;
        switch (messageEvent.type) {
            case 1:
                Bundle pBundle = messageEvent.data;
                mLinkPid = pBundle.getString("pid");
                mLinkTitle = pBundle.getString("title");
                sp_type = pBundle.getInt("sp_type");
                // A pid of "-1" resets the label to the generic link text; otherwise a blank title
                // leaves the label unchanged.
                if (mLinkPid.equals("-1")) {
                    link_product_tv.setText(R.string.link_product);
                } else if (!StringUtils.isBlank(mLinkTitle)) {
                    link_product_tv.setText(mLinkTitle);
                }
                break;
            case 2:
                // 通知人员
                mDiscoveryNotifyItems = (ArrayList<DiscoveryNotifyItem>) b.getSerializable("result");
                // The adapter exists only after onViewCreated, hence the null check before the
                // refresh.
                if (selectedNotifyAdapter != null) {
                    selectedNotifyAdapter.setItems(mDiscoveryNotifyItems);
                    selectedNotifyAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving on every pause also covers leaving the app, and the clean flag decides between
        // saving and clearing.
        saveDraft(mCleanFlag);
    }

    @Override
    public void onResume() {
        super.onResume();
        mSavedText = mSp.getString(SP_TEXT, null);
        // A missing SP_PIC yields "[]", which parses to an empty array.
        mSavedPic = (JSONArray) JSON.parse(mSp.getString(SP_PIC, "[]"));

        if (mSavedText != null) {
            ((TextView) getView().findViewById(R.id.edit_content)).setText(mSavedText);
        }
        if (mSavedPic != null) {
            for (int i = 0; i < mSavedPic.size(); ++i) {
                try {
                    String url = mSavedPic.getString(i);
                    // Paths already in the list are skipped, so repeated resumes never add the
                    // same photo twice.
                    if (!getPhotoPathList().contains(url)) {
                        getPhotoPathList().add(url);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            ((BaseAdapter) getGridView().getAdapter()).notifyDataSetChanged();
        } else {
            mSavedPic = new JSONArray();
        }
    }

    @Override
    public void onRightAction() {
        TextView v = (TextView) getView().findViewById(R.id.edit_content);

        CharSequence content = v.getText();

        if (TextUtils.isEmpty(content)) {
            new AlertDialog.Builder(getActivity())
                    .setMessage("内容不能为空")
                    .setPositiveButton("确定", new EmptyContentDialogListener(this))
                    .create().show();
        } else {

            final LoadingDialog dialog = new LoadingDialog(getActivity());
            dialog.show();

            // Hides the right button so publish can't be tapped again;
            // PublishDiscoveryResponseHandler shows it again on either result.
            getNavigationBar().getRightView().setVisibility(View.GONE);

            // Compression and request building run off the main thread and read the fragment's
            // fields from there.
            new Thread(new PublishDiscoveryRunnable(this, content, dialog)).start();
        }
    }

    /**
     * Set from the "only_text" argument; when true, onViewCreated hides the photo grid.
     */
    private boolean onlyText;

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);

        addTextWatcher(R.id.edit_content);

        link_product_arrow = ViewFinder.findView(view, R.id.link_product_arrow);
        edit_content = (EditText) ViewFinder.findView(view, R.id.edit_content);
        link_product_tv = (TextView) ViewFinder.findView(view, R.id.link_product_tv);
        discovery_connect_product = ((LinearLayout) view.findViewById(R.id.discovery_connect_product));
        discovery_connect_product.setVisibility(View.VISIBLE);
        LinearLayout dis_conn_product = ((LinearLayout) view.findViewById(R.id.dis_conn_product));
        LinearLayout dis_notify = (LinearLayout) view.findViewById(R.id.dis_notify);
        dis_conn_product.setOnClickListener(this);
        dis_notify.setOnClickListener(this);
        getNavigationBar().setMainTitle(getString(R.string.new_discovery));
        edit_content.setHint("请输入您的发现");
        // A discussion id replaces the title set just above.
        if (!StringUtils.isBlank(mDiscussionId)) {
            getNavigationBar().setMainTitle(getString(R.string.new_discovery_discussion));
        }
        // Registering after the views are bound means onEvent's label and adapter updates find
        // them set.
        EventBus.getDefault().register(this);

        // A prefilled description puts the cursor at its end; a 12-character text gets selection
        // 12.
        if (!StringUtils.isBlank(mProductDesc)) {
            edit_content.setText(mProductDesc);
            edit_content.setSelection(mProductDesc.length());
        }

        if (!StringUtils.isBlank(mProductTitle)) {
            link_product_tv.setText(mProductTitle);
        }

        // 只发文字时隐藏图片
        if (onlyText) {
            getGridView().setVisibility(View.GONE);
        }else{
            getGridView().setVisibility(View.VISIBLE);
        }
        notify_gridview = (GridViewInScrollView)view.findViewById(R.id.notify_gridview);
        notify_gridview.setVisibility(View.VISIBLE);
        selectedNotifyAdapter = new SelectedNotifyAdapter(getActivity(), mDiscoveryNotifyItems);
        notify_gridview.setAdapter(selectedNotifyAdapter);

        // 点击通知列表时打开选择页面
        notify_gridview.setOnTouchListener(new NotifyTouchListener(this));

        // A trial id hides the link arrow.
        if (!TextUtils.isEmpty(mTrialId)) {
            link_product_arrow.setVisibility(View.GONE);
        }


    }

    /**
     * Saves the current draft regardless of mCleanFlag.
     */
    @Override
    public void updateSavedSPData() {

        saveDraft(false);
    }

}
