/*
 * Drives the home screen and its monthly baby-info popup. onViewCreated finds the list and the
 * user icon and inflates the popup view once. onResume, which relies on those views, picks the
 * avatar's click listener by login state and fills the popup header from UserUtils. It also
 * restores cached monthly info from the "babyinfo" preferences and requests fresh info through
 * loadProducts when the stored month count differs from the current one. The products array is
 * shared state: fillBabyInfo replaces it, and ProductAdapter and ProductClickListener2 read it by
 * index. cacheBabyInfo and getBabyInfoFromCache write and read the same JSON shape under the key
 * "info".
 */
package com.dratavia.happykids.home;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dratavia.app.BaseFragment;
import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.DateUtils;
import com.dratavia.happykids.cache.PopupAnimator;
import com.dratavia.happykids.cache.PrefsHelper;
import com.dratavia.happykids.cache.UiHelper;
import com.dratavia.happykids.cache.UserUtils;
import com.dratavia.happykids.pojo.BabyMonthlyInfo;
import com.dratavia.happykids.pojo.ProductsData;
import com.dratavia.happykids.ptapi.UserApi;
import com.dratavia.happykids.widgets.LoadingView;
import com.dratavia.widgets.Logger;
import com.dratavia.widgets.PTDraweeView;
import com.dratavia.widgets.PTListView;

public class HomeFragment extends BaseFragment {
	private final static String TAG = HomeFragment.class.getSimpleName();
	/**
	 * Header avatar; its click listener and enabled state are set again on every onResume.
	 */
	PTDraweeView userIcon = null;
	private HomeListView homeListView = null;
	private LoadingView loadingView = null;
	private LayoutInflater inflater = null;

	@Override
	public int getInitLayoutId() {
		return R.layout.fragment_home;
	}

	@Override
	public void onViewCreated(View rootView) {
		super.onViewCreated(rootView);
		inflater = LayoutInflater.from(getActivity());
		userIcon = (PTDraweeView) rootView.findViewById(R.id.user_icon);
		View refreshHeader = rootView.findViewById(R.id.refresh_header);
		homeListView = (HomeListView) rootView.findViewById(R.id.home_list_view);
		homeListView.setRefreshView(refreshHeader);
		homeListView.getAdapter().notifyDataSetChanged();
		loadingView = (LoadingView) rootView.findViewById(R.id.loading);

		// Inflated with no parent, so the popup's root gets no layout params from a container;
		// this view and the child references found below are reused by every showPopup.
		popView = View.inflate(getActivity(), R.layout.layout_home_pop, null);
		popView.findViewById(R.id.close_icon).setOnClickListener(new ClosePopupListener(this));
		popStatusView = popView.findViewById(R.id.status_view);

		popUserIcon = (PTDraweeView) popView.findViewById(R.id.sv_user_icon);
		popUserRole = (ImageView) popView.findViewById(R.id.iv_user_role);
		popUserNick = (TextView) popView.findViewById(R.id.user_nick);
		popUserSex = (ImageView) popView.findViewById(R.id.user_sex);
		popKidsAge = (TextView) popView.findViewById(R.id.kids_age);
		popKidsFeature = (TextView) popView.findViewById(R.id.kids_feature);
		popKidsTrain = (TextView) popView.findViewById(R.id.kids_train);

		popKidsTitle1 = (TextView) popView.findViewById(R.id.kids_title1);
		popKidsTitle2 = (TextView) popView.findViewById(R.id.kids_title2);
		popProductList = (PTListView) popView.findViewById(R.id.list_relative_product);
		// productAdapter is a field initializer, so it already exists here; it reads products
		// live, so the list stays empty until fillBabyInfo runs.
		popProductList.setAdapter(productAdapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		// An empty or null uid counts as logged out; the avatar then gets the login listener and
		// the popup header is not filled.
		if (TextUtils.isEmpty(UserUtils.getUid())) {// 未登录
			userIcon.setOnClickListener(new LoginClickListener(this));
		} else {
			userIcon.setOnClickListener(new RefreshClickListener2(this));
			if (TextUtils.isEmpty(UserUtils.getUid())) {
				userIcon.setOnClickListener(new PostEventClickListener(this));
			} else {
				userIcon.setOnClickListener(new RefreshClickListener(this));

				// Role "2" shows the role badge; any other value, null included, hides it.
				if ("2".equals(UserUtils.getRole())) {
					popUserRole.setVisibility(View.VISIBLE);
				} else {
					popUserRole.setVisibility(View.GONE);
				}
				UiHelper.setImageUrl(popUserIcon, UserUtils.getPortrait());
				popUserNick.setText(UserUtils.getKidNickname());
				// Kid sex "1" selects icons_18_16; every other value, null included, falls back to
				// icons_18_15.
				if ("1".equals(UserUtils.getKidSex())) {
					popUserSex.setImageResource(R.drawable.icons_18_16);
				} else {
					popUserSex.setImageResource(R.drawable.icons_18_15);
				}
				popKidsAge.setText(UserUtils.getKidAge());

				UiHelper.setImageUrl(userIcon, UserUtils.getPortrait());

				// The avatar is enabled only when some monthly info has been cached, which ties
				// its clickability to the popup having content.
				BabyMonthlyInfo babyInfo = getBabyInfoFromCache();
				if (babyInfo != null) {
					userIcon.setEnabled(true);
					fillBabyInfo(babyInfo);
				} else {
					userIcon.setEnabled(false);
				}

				// Fresh info is fetched only when the month count changed since it was last saved;
				// until then the cached copy filled above is what the popup shows.
				if (shouldShowPopup()) {
					loadProducts(true);
				}
			}
		}
	}

	/**
	 * Rebuilds a BabyMonthlyInfo from the JSON that cacheBabyInfo stored, or returns null when
	 * nothing was cached. A missing "list" leaves the product data unset, while an empty one
	 * yields a zero-length array.
	 */
	private BabyMonthlyInfo getBabyInfoFromCache() {
		String string =
				getActivity().getSharedPreferences("babyinfo", Context.MODE_PRIVATE).getString("info",
						null);
		BabyMonthlyInfo info = null;
		if (string != null) {
			JSONObject json = JSON.parseObject(string);
			info = new BabyMonthlyInfo();
			info.setTitle_one(json.getString("title1"));
			info.setTitle_two(json.getString("title2"));
			info.setFeatures(json.getString("features"));
			info.setTraining(json.getString("training"));
			JSONArray productArray = json.getJSONArray("list");
			if (productArray != null) {
				ProductsData[] datas = new ProductsData[productArray.size()];
				for (int i = 0; i < productArray.size(); i++) {
					JSONObject productJson = productArray.getJSONObject(i);
					datas[i] = new ProductsData();
					datas[i].setId(productJson.getString("id"));
					datas[i].setTitle(productJson.getString("title"));
					datas[i].setIcon(productJson.getString("icon"));
				}
				info.setProductData(datas);
			}
		}
		return info;
	}

	/**
	 * Copies the info into the popup texts and makes its products the adapter's data.
	 * notifyDataSetChanged is needed because the adapter reads the products field directly and has
	 * no other way to learn that it changed.
	 */
	void fillBabyInfo(BabyMonthlyInfo info) {
		popKidsTitle1.setText(info.getTitle_one());
		popKidsTitle2.setText(info.getTitle_two());

		popKidsFeature.setText(info.getFeatures());
		popKidsTrain.setText(info.getTraining());
		products = info.getProductData();
		productAdapter.notifyDataSetChanged();
	}

	/**
	 * Serialises the info under the keys getBabyInfoFromCache reads; null info writes nothing. A
	 * null product array is stored as an empty "list", so it reads back as zero products rather
	 * than null. commit() writes synchronously before returning.
	 */
	void cacheBabyInfo(BabyMonthlyInfo info) {
		if (info != null) {
			JSONObject json = new JSONObject();
			json.put("title1", info.getTitle_one());
			json.put("title2", info.getTitle_two());
			json.put("features", info.getFeatures());
			json.put("training", info.getTraining());
			JSONArray list = new JSONArray();
			if (info.getProductData() != null) {
				for (int i = 0; i < info.getProductData().length; i++) {
					ProductsData product = info.getProductData()[i];
					JSONObject productJson = new JSONObject();
					productJson.put("id", product.getId());
					productJson.put("title", product.getTitle());
					productJson.put("icon", product.getIcon());
					list.add(productJson);
				}
			}
			json.put("list", list);
			getActivity().getSharedPreferences("babyinfo", Context.MODE_PRIVATE).edit()
					.putString("info", json.toJSONString()).commit();
		}
	}

	/**
	 * Stores the current month count under "months", so shouldShowPopup returns false until the
	 * count changes. An empty birthday is treated as "0"; a non-numeric one makes Long.parseLong
	 * throw NumberFormatException.
	 */
	final void saveBirthdayMonths() {
		String birthday = PrefsHelper.getString4("kid_birthday");

		if (TextUtils.isEmpty(birthday)) {
			birthday = "0";
		}
		int constMonths = DateUtils.monthsBetween(Long.parseLong(birthday));
		getActivity().getSharedPreferences("babyinfo", Context.MODE_PRIVATE).edit()
				.putInt("months", constMonths).commit();
	}

	/**
	 * Returns true when a user is logged in and the stored "months" value differs from the count
	 * DateUtils.monthsBetween gives for the saved birthday. The default of -1 makes a first run
	 * ask to show: saved -1 against current 7 gives true, while saved 7 against 7 gives false.
	 */
	private boolean shouldShowPopup() {
		if (TextUtils.isEmpty(UserUtils.getUid())) {
			Logger.debug(TAG, "not login");
			return false;
		}
		int savedMonths =
				getActivity().getSharedPreferences("babyinfo", Context.MODE_PRIVATE).getInt("months",
						-1);
		String birthday = PrefsHelper.getString4("kid_birthday");

		if (TextUtils.isEmpty(birthday)) {
			birthday = "0";
		}
		int constMonths = DateUtils.monthsBetween(Long.parseLong(birthday));
		if (savedMonths == constMonths) {
			Logger.debug(TAG, "no need to pop");
			return false;
		}
		Logger.debug(TAG, "need to pop");
		return true;
	}

	private View popView;
	private PopupWindow popWindow;
	private View popStatusView;

	private PTDraweeView popUserIcon;
	private ImageView popUserRole;
	private TextView popUserNick;
	private ImageView popUserSex;
	private TextView popKidsAge;
	private TextView popKidsFeature;
	private TextView popKidsTrain;
	private TextView popKidsTitle1;
	private TextView popKidsTitle2;
	private PTListView popProductList;


	/**
	 * The PopupWindow is created on the first show and reused afterwards; popView must already
	 * exist from onViewCreated.
	 */
	final void showPopup() {
		if (popWindow == null) {
			popWindow = PopupAnimator.createPopupWindow(getActivity(), popView);
		}
		PopupAnimator.showFadeIn(popWindow);
		Rect frame = new Rect();
		getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		System.out.println("top:" + frame.top + " ; left: " + frame.left);
		// Size the popup's status view to the status bar height
		ViewGroup.LayoutParams param = popStatusView.getLayoutParams();
		// frame.top is the visible frame's top offset, e.g. 72 px on a screen whose status bar is
		// 72 px tall.
		param.height = frame.top;
		popStatusView.setLayoutParams(param);
	}

	/**
	 * Does nothing if the popup was never shown, because the window is only created in showPopup.
	 */
	final void hidePopup() {
		if (popWindow != null) {
			PopupAnimator.dismissFadeOut(popWindow);
		}
	}

	/**
	 * Shared with ProductAdapter and ProductClickListener2, which index into it; null means no
	 * rows.
	 */
	ProductsData[] products = null;

	private RecyclerView.Adapter productAdapter = new ProductAdapter(this);


	/**
	 * Requests monthly info for the current month count and hands the reply to
	 * BabyMonthlyInfoHandler together with isPop. The empty-birthday-to-"0" rule is the same one
	 * shouldShowPopup uses.
	 */
	void loadProducts(boolean isPop) {
		String birthday = PrefsHelper.getString4("kid_birthday");
		if (TextUtils.isEmpty(birthday)) {
			birthday = "0";
		}
		int constMonths = DateUtils.monthsBetween(Long.parseLong(birthday));
		UserApi.getInstance().getBabyMonthly(constMonths, new BabyMonthlyInfoHandler(this, isPop));
	}
}
