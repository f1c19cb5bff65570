/*
 * Shows where a product can be bought: an official item entry plus keyword searches on four
 * stores, each row revealed only when its argument is present. onCreate reads all channel values
 * from the fragment arguments, onViewCreated binds the rows and then calls
 * updateChannelVisibility, and the fragment itself is the click listener for every row it reveals.
 * A store click opens ChannelSearchActivity with a channel name and a keyword. The official click
 * opens an item detail page through the Alibaba ItemService, choosing one of four calls by type
 * and by whether the ID is numeric.
 */
package com.dratavia.happykids.products;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.ItemService;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.dratavia.app.BaseFragment;
import com.dratavia.happykids.R;
import com.dratavia.happykids.stats.StatsRecorder;
import com.dratavia.widgets.ToastUtils;

public class ProductChannelFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Package-visible so the trade callback classes log under this fragment's tag.
	 */
	final static String TAG = ProductChannelFragment.class.getName();
	private LinearLayout officialLayout;
	private LinearLayout tmallLayout;
	private LinearLayout amazonLayout;
	private LinearLayout jdLayout;
	private LinearLayout dangdangLayout;
	private View otherChannelDivider;

	/**
	 * Parsed as an int in openOfficialItemDetail; a null, empty or "0" value keeps the official
	 * row hidden.
	 */
	private String officialType;
	private String officialId;
	private String dangdangKeyword;
	private String amazonKeyword;
	private String jdKeyword;
	private String tmallKeyword;

	@Override
	public int getInitLayoutId() {
		return R.layout.fragment_product_channel_layout;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.ll_official:
			openOfficialItemDetail();
			break;
		case R.id.ll_tmall:
			openChannelSearch(tmallKeyword, "tmall");
			break;
		case R.id.ll_amazon:
			openChannelSearch(amazonKeyword, "amazon");
			break;
		case R.id.ll_jd:
			openChannelSearch(jdKeyword, "jd");
			break;
		case R.id.ll_dang_dang:
			openChannelSearch(dangdangKeyword, "dangdang");
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no arguments set, getArguments returns null and the first getString throws, so the
		// catch shows a missing-parameter toast and finishes the host activity.
		try {
			Bundle theArguments = getArguments();
			officialType = theArguments.getString("official");
			officialId = theArguments.getString("official_id");
			dangdangKeyword = theArguments.getString("dangdang");
			amazonKeyword = theArguments.getString("amazon");
			jdKeyword = theArguments.getString("jd");
			tmallKeyword = theArguments.getString("tmall");
		} catch (Exception e) {
			ToastUtils.showToast("缺少参数");
			getActivity().finish();
		}
	}

	@Override
	public void onViewCreated(View view) {
		super.onViewCreated(view);
		officialLayout = (LinearLayout) view.findViewById(R.id.ll_official);
		tmallLayout = (LinearLayout) view.findViewById(R.id.ll_tmall);
		amazonLayout = (LinearLayout) view.findViewById(R.id.ll_amazon);
		jdLayout = (LinearLayout) view.findViewById(R.id.ll_jd);
		dangdangLayout = (LinearLayout) view.findViewById(R.id.ll_dang_dang);
		otherChannelDivider = view.findViewById(R.id.other_channel_divider);
		// Must run after all the view lookups above, because it calls setVisibility on each row.
		updateChannelVisibility();
	}

	private void openChannelSearch(String keyword, String channel) {
		// The action is recorded before the activity check, so it is counted even when the
		// fragment is detached and nothing opens.
		StatsRecorder.recordAction(2922);
		if (getActivity() != null) {
			Bundle bundle = new Bundle();
			bundle.putString("channel", channel);
			bundle.putString("keyword", keyword);
			Intent intent = new Intent(getActivity(), ChannelSearchActivity.class);
			intent.putExtras(bundle);
			getActivity().startActivity(intent);
		}
	}

	private void openOfficialItemDetail() {
		StatsRecorder.recordAction(2921);
		// The action is still recorded even when there is no ID and nothing opens.
		if(TextUtils.isEmpty(officialId))return;
		// officialType must be numeric at this point; a non-numeric value throws
		// NumberFormatException here, outside the try block.
		int type = Integer.parseInt(officialType);
		long itemId = 0;
		try {
			// A non-numeric ID leaves itemId at 0 and routes to the open-item-ID calls below; e.g.
			// "12345" gives 12345 and the by-item-ID path.
			itemId = Long.parseLong(officialId);
		} catch (Exception e) {
			// not a numeric item id, open by open item id instead
		}
		// Types up to 2 are passed to the plain detail calls unchanged; a zero or negative parsed
		// ID also goes to the open-ID call.
		if (type <= 2) {
			if(itemId>0){
				// Parses officialId again, which yields the same value as itemId.
				AlibabaSDK.getService(ItemService.class).showItemDetailByItemId(getActivity(), new ItemDetailCallback(this), null, Long.parseLong(officialId), type, null);
			}else{
				AlibabaSDK.getService(ItemService.class).showItemDetailByOpenItemId(getActivity(), new OpenItemDetailCallback(this), null, officialId, type, null);
			}
		} else {
			// types above 2 are opened through Taoke with the type shifted down by 2
			TaokeParams taokeParams = new TaokeParams();
			taokeParams.pid = "YOUR_TAOKE_PID";
			taokeParams.unionId = "null";
			if(itemId>0)
			AlibabaSDK.getService(ItemService.class).showTaokeItemDetailByItemId(getActivity(), new TaokeItemDetailCallback(this), null, itemId, type - 2, null, taokeParams);
			else 
			AlibabaSDK.getService(ItemService.class).showTaokeItemDetailByOpenItemId(getActivity(), new TaokeOpenItemDetailCallback(this), null, officialId, type - 2, null, taokeParams);
		}
	}

	public void updateChannelVisibility() {
		// The official row needs a non-empty type other than "0"; the ID is not checked here, so a
		// shown row with no ID only records the action when tapped.
		if (!TextUtils.isEmpty(officialType) && !"0".equals(officialType)) {
			officialLayout.setVisibility(View.VISIBLE);
			officialLayout.setOnClickListener(this);
		}
		if (!isEmptyString(tmallKeyword)) {
			tmallLayout.setVisibility(View.VISIBLE);
			tmallLayout.setOnClickListener(this);
		}
		if (!isEmptyString(amazonKeyword)) {
			amazonLayout.setVisibility(View.VISIBLE);
			amazonLayout.setOnClickListener(this);
		}
		if (!isEmptyString(jdKeyword)) {
			jdLayout.setVisibility(View.VISIBLE);
			jdLayout.setOnClickListener(this);

		}
		if (!isEmptyString(dangdangKeyword)) {
			dangdangLayout.setVisibility(View.VISIBLE);
			dangdangLayout.setOnClickListener(this);
		}

		// The divider shows when at least one of the four store keywords is non-empty, whatever
		// the official row's state.
		if (!isEmptyString(tmallKeyword) || !isEmptyString(amazonKeyword) || !isEmptyString(jdKeyword) || !isEmptyString(dangdangKeyword))
			otherChannelDivider.setVisibility(View.VISIBLE);
	}
	
	/**
	 * True for null or zero-length strings, as TextUtils.isEmpty defines.
	 */
	public boolean isEmptyString(String s){
		return TextUtils.isEmpty(s);
	}
}
