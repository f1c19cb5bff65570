/*
 * Reposts a discovery item with the user's own text in front of the chain of earlier repost
 * comments. onCreate decodes that chain from Base64 JSON. setResendText shows it in gray after the
 * user's text, and ResendTextWatcher keeps content set to the user's part alone. onRightAction
 * puts the user's entry at the head of a copy of the chain, encodes it again and sends it with the
 * comma-joined uids to notify. The notify list arrives through EventBus events, and
 * NotifyAvatarAdapter draws it.
 */
package com.dratavia.happykids.post;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dratavia.c.EventMessage;
import com.dratavia.happykids.R;
import com.dratavia.happykids.pojo.DiscoveryNotifyItem;
import com.dratavia.happykids.ptapi.PostApi;
import com.dratavia.happykids.cache.UiHelper;
import com.dratavia.happykids.cache.UserUtils;
import com.dratavia.happykids.widgets.GridViewInScrollView;
import com.dratavia.widgets.LoadingDialog;
import com.dratavia.widgets.PTDraweeView;
import com.dratavia.widgets.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class PostResendDiscoveryFragment extends BasePostFragment{
	final String TAG = "PostResendDiscoveryFragment";
	public static final String PARAM_FID = "reprint_fid";
	public static final String PARAM_SFID = "source_fid";
	public static final String PARAM_NICKNAME = "nick";
	public static final String PARAM_CONTENT = "source_note";
	public static final String PARAM_RESEND = "resend";
	public static final String PARAM_ICON = "icon";
	public static final String PARAM_TYPE = "type";

	private String mFid="";
	private String mSourceFid="";
	private String mNickName="";
	private String mContent="";
	private String mResend = "";
	private String mIconUrl = "";
	private String mType = "";
	private String mSourceResend="";
	private LinearLayout ly_dis_notify;
	private TextView link_product_tv;
	private int sp_type;
	JSONArray mResendNote;
	int mResendLength=0; //已转发内容（昵称+文字）的长度
	/**
	 * This is the user's own text without the gray chain. ResendTextWatcher rewrites it after
	 * every edit, and onRightAction sends it as the new entry's note.
	 */
	String content="";
	private boolean isResend = false;
	/**
	 * 发布通知相关
	 */
	ArrayList<DiscoveryNotifyItem> mDiscoveryNotifyItems = new  ArrayList<DiscoveryNotifyItem>();
	private GridViewInScrollView notify_gridview;
	private NotifyAvatarAdapter grid_adapter;
	EditText edit_content;
	private PTDraweeView iv_resend_icon;
	private TextView tv_user_nick;
	private TextView tv_user_content;

	@Override
	public int getInitLayoutId() {
		return R.layout.layout_resend_discovery;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();

		// Bad Base64 or JSON in the resend argument throws here. The catch then shows an error
		// toast and closes the activity.
		try {
			mType= bundle.getString(PARAM_TYPE);
			mFid = bundle.getString(PARAM_FID);
			mSourceFid = bundle.getString(PARAM_SFID);
			mNickName = bundle.getString(PARAM_NICKNAME);
			mContent = bundle.getString(PARAM_CONTENT);
			mIconUrl = bundle.getString(PARAM_ICON);
			// A "resend" argument means this post was itself a repost. Its "data" array holds the
			// earlier entries, each with nickname and note.
			if(bundle.containsKey(PARAM_RESEND)) {
				isResend = true;
				mResend = bundle.getString(PARAM_RESEND);
				String resend = new String(Base64.decode(mResend.getBytes(), Base64.DEFAULT));
				JSONObject json = JSONObject.parseObject(resend);
				mResendNote = json.getJSONArray("data");
			}
			// A missing fid or "0" closes the activity. It returns before the EventBus
			// registration below.
			if (mFid == null  ||  mFid.equals("0")){
				ToastUtils.showToast("该文章不能被转发");
				getActivity().finish();
				return;
			}
		} catch (Exception e) {
			ToastUtils.showToast("参数错误");
			getActivity().finish();
			return;
		}
		// The fragment subscribes only when the arguments are valid, so onEvent is reached only
		// after all the checks above.
		de.greenrobot.event.EventBus.getDefault().register(this);// 订阅

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		de.greenrobot.event.EventBus.getDefault().unregister(this);// 反订阅
	}

	public void onEvent(EventMessage event) {
		switch (event.type) {
			case 2: // 更新已选择的通知用户
				// The list is replaced, not merged, with the selection that comes back under
				// "result". The adapter reads this field, so notify redraws it.
				mDiscoveryNotifyItems= (ArrayList<DiscoveryNotifyItem>) event.data.getSerializable("result");
				grid_adapter.notifyDataSetChanged();
				break;

		}
	}

	void setResendText(String header){
		final StringBuilder sb = new StringBuilder();
		for (int i = 0; i < mResendNote.size(); i++) {
			JSONObject  obj = mResendNote.getJSONObject(i);
			String nick = obj.getString("nickname");
			String content = obj.getString("note");
			sb.append(nick).append(content);
		}
		// mResendLength is set before setText below, because ResendTextWatcher, once attached,
		// runs on that setText and uses it to split the text.
		mSourceResend = sb.toString();
		mResendLength=mSourceResend.length();
		SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
		stringBuilder.append(header).append(mSourceResend);
		stringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_gray)), header.length(), header.length() + mSourceResend.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		edit_content.setText(stringBuilder);
		edit_content.setSelection(header.length());
	}


	@Override
	public void onRightAction() {
		// The new entry uses the same "@nick:" form as the stored nicknames, so setResendText can
		// join nickname and note with no separator.
		HashMap<String,String> params= com.dratavia.happykids.ptapi.RequestParams.create(getActivity()).getParams();
		params.put("type", mType);
		params.put("reprint_fid", mFid);
		params.put("source_fid", mSourceFid);
		params.put("source_note", mContent);
		JSONObject t =new JSONObject();
		t.put("nickname", "@"+ UserUtils.getNickname()+":");
		t.put("note",content);
		t.put("uid", UserUtils.getUid());
		// The sent chain is a copy, so mResendNote keeps only the earlier entries and each call adds one entry at index 0.
		JSONArray chain = new JSONArray();
		if(mResendNote!=null){
			chain.addAll(mResendNote);
		}
		chain.add(0,t);


		JSONObject test = new JSONObject();
		test.put("data",chain);
		// Base64.DEFAULT is used here as in onCreate, so a later repost of this item decodes the
		// chain the same way.
		String encodeStr = new String(Base64.encode(test.toJSONString().getBytes(), Base64.DEFAULT));
		params.put("note",encodeStr);

		String notice="";
		// The notify uids are joined with commas, for example "12,34". With no users chosen, an
		// empty string is sent.
		for (int i = 0; i < mDiscoveryNotifyItems.size() ; i++) {
			DiscoveryNotifyItem mDiscoveryNotifyItem = mDiscoveryNotifyItems.get(i);
			if(i==0){
				notice +=mDiscoveryNotifyItem.getPerson().getUid();
			}else{
				notice +=","+mDiscoveryNotifyItem.getPerson().getUid();
			}
		}
		params.put("notice", notice);

		// The callback receives this dialog and dismisses it when the request returns.
		final LoadingDialog dialog = new LoadingDialog(getActivity());
		dialog.show();
		PostApi.getInstance().reprintFound(params, new ResendSubmitCallback(this, dialog));
	}

	@Override
	public void onViewCreated(View view) {
		super.onViewCreated(view);
		edit_content = (EditText) view.findViewById(R.id.edit_content);
		iv_resend_icon = (PTDraweeView) view.findViewById(R.id.resend_icon);
		tv_user_nick = (TextView) view.findViewById(R.id.user_nick);
		tv_user_content = (TextView) view.findViewById(R.id.resend_content);
		ly_dis_notify = (LinearLayout) view.findViewById(R.id.dis_notify);
		link_product_tv = (TextView) view.findViewById(R.id.link_product_tv);
		notify_gridview = (GridViewInScrollView) view.findViewById(R.id.notify_gridview);
		grid_adapter = new NotifyAvatarAdapter(PostResendDiscoveryFragment.this);
		notify_gridview.setAdapter(grid_adapter);
		ly_dis_notify.setOnClickListener(new ResendNotifyClickListener(PostResendDiscoveryFragment.this));

		UiHelper.setImageUrl(iv_resend_icon, mIconUrl);
		tv_user_nick.setText(mNickName+"：");
		tv_user_content.setText(mContent);

		edit_content.setOnEditorActionListener(new ResendEditorActionListener(PostResendDiscoveryFragment.this));

		edit_content.addTextChangedListener(new ResendTextWatcher(PostResendDiscoveryFragment.this));
		// The length is reset before the chain is drawn, so an item with no earlier chain leaves
		// ResendTextWatcher treating the whole text as the user's own.
		mResendLength=0;

		// With a chain, the field starts as the gray chain alone, with an empty header and the
		// cursor at 0.
		if(mResendNote!=null){
			this.setResendText("");
		}

		// The submit button starts enabled only when the field has text. A present chain already
		// counts as text.
		if (edit_content.length() == 0) {
			getNavigationBar().getRightView().setEnabled(false);
		}else{
			getNavigationBar().getRightView().setEnabled(true);
		}

	}
}
