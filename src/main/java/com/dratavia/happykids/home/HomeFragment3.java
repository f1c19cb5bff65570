/*
 * Runs a two-page home screen: a non-swipeable ViewPager holds a home list and a category list,
 * which are built lazily and cached, and a shared header and tab bar are shifted up as either list
 * scrolls. Scroll callbacks from each list store one shared header offset. That offset is applied
 * to the other list whenever the page changes, so both pages line up under the header. For
 * logged-in users, a popup shows monthly child info and related products. The info is cached in
 * the "babyinfo" preferences and fetched from UserApi again when the child's age in months differs
 * from the month last stored.
 */
package com.dratavia.happykids.home;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.app.PTFragment;
import com.dratavia.eventbus.BasePostEvent;
import com.dratavia.happykids.R;
import com.dratavia.happykids.pojo.BabyMonthlyInfo;
import com.dratavia.happykids.pojo.BestProduct;
import com.dratavia.happykids.pojo.BestProductItem;
import com.dratavia.happykids.pojo.ProductsData;
import com.dratavia.happykids.post.PostDiscoveryAddProductActivity;
import com.dratavia.happykids.products.ProductDetailFragment;
import com.dratavia.happykids.products.ProductListFragment;
import com.dratavia.happykids.products.ProductSearchActivity;
import com.dratavia.happykids.ptapi.UserApi;
import com.dratavia.happykids.statistics.StatisticHelper;
import com.dratavia.happykids.cache.ActivityLauncher;
import com.dratavia.happykids.cache.PopupAnimator;
import com.dratavia.happykids.utils.PreferenceHelper;
import com.dratavia.happykids.utils.TimeUtils;
import com.dratavia.happykids.utils.UiHelper;
import com.dratavia.happykids.utils.UserUtils;
import com.dratavia.happykids.widgets.UnScrollableViewPager;
import com.dratavia.widgets.NavigationIndicatorAdapter;
import com.dratavia.widgets.PTDraweeView;
import com.dratavia.widgets.PTListView;
import com.dratavia.widgets.PTLog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class HomeFragment3 extends PTFragment implements PTListView.ScrollObserver {
    private final String TAG = HomeFragment3.class.getSimpleName();
    private UnScrollableViewPager viewPager;
    private PagerAdapter mAdapter;
    private HomeListView3 mHomeListView;
    private CategoryListView mCategoryListView;
    /**
     * Holds one list per page position, filled by getListByPosition; its size is the upper bound
     * adjustOffset checks before touching a page.
     */
    private HashMap<Integer, PTListView> mListMap = new HashMap<Integer, PTListView>();
    private PTDraweeView userIcon;

    private View refreshHeader;
    private PopupWindow mPopupWindow;

    private PTListView pop_relativList;
    /**
     * Products shown by the popup's RecyclerView; null counts as zero items, and updatePopByInfo
     * replaces the whole array.
     */
    private ProductsData[] mDatas = null;

    private View homeHeader;
    private RelativeLayout homeTab;
    /**
     * How far item 0 of the scrolling list has moved above its rest position (the negative of its
     * top), or Integer.MAX_VALUE once item 0 is no longer the first visible item.
     */
    private int mHeaderCurrentOffset = 0;
    private int mHomeHeaderHeight = 0;
    private int mHomeTabHeight = 0;

    /**
     * Tab view ids in page order, so an index here equals a pager position.
     */
    private int[] mTabItems = {R.id.tab_left, R.id.tab_right};

    // pop
    private View popArea, pop_statusView;
    private PTDraweeView pop_userIcon;
    private ImageView pop_userRole;
    private TextView pop_userNick, pop_kidsAge, pop_kidsFeature, pop_kidsTrain, pop_title1, pop_title2;
    private ImageView pop_userSex;

    @Override
    public int getInitLayoutId() {
        return R.layout.fragment_home3;
    }

    @Override
    public void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        // Both heights are truncated to int; their sum is the top header height given to each
        // list, so list content starts below the header and tab bar.
        mHomeTabHeight = (int) getResources().getDimension(R.dimen.home_tab_bar_height);
        mHomeHeaderHeight = (int) getResources().getDimension(R.dimen.home_nav_height);
        viewPager = (UnScrollableViewPager) rootView.findViewById(R.id.view_pager);
        homeTab = (RelativeLayout) rootView.findViewById(R.id.home_tab_bar);
        refreshHeader = rootView.findViewById(R.id.refresh_header);
        // Popup content is inflated once with no parent and reused by the single PopupWindow
        // created in showPopWindow.
        popArea = View.inflate(getActivity(), R.layout.layout_home_pop, null);
        popArea.findViewById(R.id.close_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePopWindow();
            }
        });
        pop_statusView = popArea.findViewById(R.id.status_view);
        pop_userIcon = (PTDraweeView) popArea.findViewById(R.id.sv_user_icon);
        pop_userRole = (ImageView) popArea.findViewById(R.id.iv_user_role);
        pop_userNick = (TextView) popArea.findViewById(R.id.user_nick);
        pop_userSex = (ImageView) popArea.findViewById(R.id.user_sex);
        pop_kidsAge = (TextView) popArea.findViewById(R.id.kids_age);
        pop_kidsFeature = (TextView) popArea.findViewById(R.id.kids_feature);
        pop_kidsTrain = (TextView) popArea.findViewById(R.id.kids_train);

        pop_title1 = (TextView) popArea.findViewById(R.id.kids_title1);
        pop_title2 = (TextView) popArea.findViewById(R.id.kids_title2);
        pop_relativList = (PTListView) popArea.findViewById(R.id.list_relative_product);

        // The adapter is attached before any data exists; getItemCount reports 0 until mDatas is
        // set.
        pop_relativList.setAdapter(mProductRelativeAdapter);
        userIcon = (PTDraweeView) rootView.findViewById(R.id.user_icon);
        homeHeader = rootView.findViewById(R.id.home_header);
        // Fixed at two pages; views come from the mListMap cache, so destroyItem and a later
        // instantiateItem remove and re-add the same list instance.
        mAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(getListByPosition(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View v = getListByPosition(position);
                container.addView(v);
                // Reruns the fragment's resume logic each time a page is added; for page 1 this is
                // the first point where mCategoryListView is non-null, so its initData runs here
                // too.
                onResume();
                return v;
            }
        };
        viewPager.setAdapter(mAdapter);
        // The indicator adapter is bound to the pager and never stored; calling
        // onViewPageSelected(0) right away colors the tabs and aligns page 0 with the header.
        new NavigationIndicatorAdapter(viewPager) {

            @Override
            public int getNavigatorPositionByItem(View item) {
                // A logged-out user tapping a tab posts event 3 and gets -1 instead of a position;
                // a logged-in tap maps the view id to its index, posts statistic 1302 or 1401, and
                // returns that index, with unknown ids also giving -1.
                if(TextUtils.isEmpty(UserUtils.getUid())){
                    EventBus.getDefault().post(new BasePostEvent(3));
                }else {
                    for (int n = 0; n < mTabItems.length; n++) {
                        if (item.getId() == mTabItems[n]) {
                            switch (n) {
                                case 0:
                                    StatisticHelper.postStatistic(1302);
                                    break;
                                case 1:
                                    StatisticHelper.postStatistic(1401);
                                    break;
                            }
                            return n;
                        }
                    }
                }
                return -1;
            }

            @Override
            public int getNavigatorItemsCount() {
                return mViewPager.getAdapter().getCount();
            }

            @Override
            public View getNavigatorItemByPosition(int position) {
                return view(mTabItems[position]);
            }

            @Override
            public View getIndicatorView() {
                return view(R.id.tab_indicator);
            }


            @Override
            public void onViewPageSelected(int position) {
                // Aligns the newly selected list with the shared header offset first, then marks
                // only the selected tab with the enabled color.
                adjustOffset(position);
                for (int n = 0; n < getNavigatorItemsCount(); n++) {
                    TextView tab = (TextView) getNavigatorItemByPosition(n);
                    tab.setTextColor(getResources().getColor(n == position ? R.color.product_tab_color_enabled : R.color.sub_text_color));
                }
            }


            @Override
            public void onTransformPage(int position, float positionOffset) {
                super.onTransformPage(position, positionOffset);
                // During a drag, the page coming into view is aligned. If the reported position
                // equals the current item, the user is dragging toward position + 1; otherwise the
                // page at position is the one being revealed. Example: current 0, drag
                // right-to-left, position 0 → page 1 aligned; current 1, drag back, position 0 →
                // page 0 aligned. Out-of-range results such as 2 are ignored by adjustOffset.
                adjustOffset(viewPager.getCurrentItem() == position ? position + 1 : position);
            }
        }.onViewPageSelected(0);
    }

    /**
     * Only positions 0 and 1 are handled, matching getCount. Each new list gets the combined
     * header height and the shared refresh header, and registers this fragment as its scroll
     * observer, so every list drives the same header state.
     */
    private PTListView getListByPosition(int position) {
        PTListView v = mListMap.get(position);
        if (v == null) {
            switch (position) {
                case 0:
                    mHomeListView = new HomeListView3(getActivity());
                    mHomeListView.setHeaderHeight(mHomeHeaderHeight + mHomeTabHeight);
                    mHomeListView.setHeaderDividersEnabled(false);
                    mHomeListView.setDividerEnabled(false);
                    mHomeListView.setRefreshView(refreshHeader);
                    v = mHomeListView;
                    break;
                case 1:
                    mCategoryListView = new CategoryListView(getActivity());
                    mCategoryListView.setHeaderHeight(mHomeHeaderHeight + mHomeTabHeight);
                    mCategoryListView.setHeaderDividersEnabled(false);
                    mCategoryListView.setDividerEnabled(false);
                    mCategoryListView.setRefreshView(refreshHeader);
                    mCategoryListView.setOnSearchClickListener(new CategoryListView.OnSearchClickListener() {
                        @Override
                        public void OnClick(View view) {
                            switch (view.getId()) {
                                case R.id.et_search_key:
                                    ActivityLauncher.startActivity(getActivity(), ProductSearchActivity.class);
                                    break;
                                case R.id.search_icon:
                                    Bundle bundle = new Bundle();
                                    // The add-product screen is opened with an empty title.
                                    bundle.putString("title", "");
                                    ActivityLauncher.startActivity(getActivity(), PostDiscoveryAddProductActivity.class, bundle);
                                    break;
                            }
                        }

                    });

                    mCategoryListView.setOnProductClickListener(new BestProductListener() {
                        @Override
                        public void onProductItemSelected(BestProductItem bestProductItem) {
                            Bundle bundle = new Bundle();
                            bundle.putString("pid", bestProductItem.getProduct_id());
                            FragmentContainerActivity.startFragment(getActivity(), ProductDetailFragment.class.getName(), bundle);
                        }

                        @Override
                        public void onProductSelected(BestProduct bestProduct) {
                            Bundle bundle = new Bundle();
                            // Opens the product list at index 0 whichever BestProduct was chosen.
                            bundle.putInt("mindex", 0);
                            FragmentContainerActivity.startFragment(getActivity(), ProductListFragment.class.getName(), bundle);
                        }

                    });
                    v = mCategoryListView;
                    break;
            }
            v.addScrollObserver(this);
            mListMap.put(position, v);
        }
        return v;
    }

    /**
     * Gives the target list the same header position as the one last scrolled. A known offset,
     * e.g. 50, puts item 0's top at -50. When the header is fully scrolled away (MAX_VALUE), item
     * 1 is placed mHomeTabHeight below the top, just under the pinned tab bar. Positions outside
     * the cache size are skipped.
     */
    private void adjustOffset(int position) {
        PTLog.d(TAG, "adjustOffset " + position);
        if (position < 0 || position >= mListMap.size()) return;
        PTListView v = mListMap.get(position);
        if (mHeaderCurrentOffset < Integer.MAX_VALUE) {
            v.getLayoutManager().scrollToPositionWithOffset(0, -mHeaderCurrentOffset);
        } else {
            v.getLayoutManager().scrollToPositionWithOffset(1, mHomeTabHeight);
        }

    }

    @Override
    public void onScrolled(PTListView ptListView, int dx, int dy, int xoffset, int yoffset) {
        LinearLayoutManager linearLayoutManager = ptListView.getLayoutManager();
        int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
        if (firstVisiblePosition == 0) {
            View firstVisibleView = linearLayoutManager.findViewByPosition(firstVisiblePosition);
            //控制顶部高度
            homeHeader.setTranslationY(firstVisibleView.getTop());
            mHeaderCurrentOffset = -firstVisibleView.getTop();
            if (mHeaderCurrentOffset <= mHomeHeaderHeight) {
                //控制tab高度
                homeTab.setTranslationY(firstVisibleView.getTop());
            } else {
                homeTab.setTranslationY(-mHomeHeaderHeight);
            }

        } else {
            homeHeader.setTranslationY(-mHomeHeaderHeight);
            homeTab.setTranslationY(-mHomeHeaderHeight);
            mHeaderCurrentOffset = Integer.MAX_VALUE;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mCategoryListView != null) {
            mCategoryListView.initData();
        }
        // Click behavior is rebound on every resume because login state may have changed: a
        // logged-out click posts event 3, while a logged-in click fetches the monthly info and
        // shows the popup. Both post statistic 1201.
        if (TextUtils.isEmpty(UserUtils.getUid())) {
            userIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new BasePostEvent(3));
                    StatisticHelper.postStatistic(1201);
                }
            });
        } else {
            userIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestBabyMonthInfo(true);
                    StatisticHelper.postStatistic(1201);
                }
            });
            // A role of "2" shows the role badge in the popup; any other value hides it.
            if ("2".equals(UserUtils.getRole())) {
                pop_userRole.setVisibility(View.VISIBLE);
            } else {
                pop_userRole.setVisibility(View.GONE);
            }
            UiHelper.setDraweeUrl(pop_userIcon, UserUtils.getPortrait());
            pop_userNick.setText(UserUtils.getKidsName());
            // A sex value of "1" selects icons_18_16; anything else, including null, selects
            // icons_18_15.
            if ("1".equals(UserUtils.getKidsSex()))
                pop_userSex.setImageResource(R.drawable.icons_18_16);
            else
                pop_userSex.setImageResource(R.drawable.icons_18_15);
            pop_kidsAge.setText(UserUtils.getKidsBirthday());
            UiHelper.setDraweeUrl(userIcon, UserUtils.getPortrait());

            // The icon stays disabled until some info is cached, and cached info fills the popup
            // so it can open without waiting for the network.
            BabyMonthlyInfo info = getInfoFromPhone();
            if (info == null) userIcon.setEnabled(false);
            else {
                userIcon.setEnabled(true);
                updatePopByInfo(info);
            }

            // Fetches the info and opens the popup automatically only when the stored month
            // differs from the current month count.
            if (isNeedToPop()) {
                requestBabyMonthInfo(true);
            }
        }
    }

    /**
     * Asks the server for info for the child's current age in months, using the stored birthday or
     * "0" when none is stored; Long.parseLong throws on a non-numeric birthday. isshow decides
     * whether the popup opens. On failure or a null result nothing changes. On success the popup
     * is filled, the icon enabled, the info cached, and the month recorded, so isNeedToPop stays
     * false until the month changes.
     */
    void requestBabyMonthInfo(final boolean isshow) {
        String birthday = PreferenceHelper.readString("kid_birthday");
        if (TextUtils.isEmpty(birthday)) birthday = "0";
        UserApi.get().getBabyMonthlyInfo(TimeUtils.getMonths(Long.parseLong(birthday)), new UserApi.BabyMonthlyInfoListener() {
            @Override
            public void onInfoLoaded(boolean isSuc, BabyMonthlyInfo babyMonthlyInfo) {
                // The callback can arrive after the fragment is detached, when getActivity and the
                // views are no longer usable.
                if (!isAdded()) return;
                if (isSuc && babyMonthlyInfo != null) {
                    updatePopByInfo(babyMonthlyInfo);
                    userIcon.setEnabled(true);
                    saveInfoToPhone(babyMonthlyInfo);
                    if (isshow) showPopWindow();
                    updateLastPopMonth();
                }
            }
        });
    }


    private void updatePopByInfo(BabyMonthlyInfo babyMonthly) {
        pop_title1.setText(babyMonthly.getTitle_one());
        pop_title2.setText(babyMonthly.getTitle_two());

        pop_kidsFeature.setText(babyMonthly.getFeatures());
        pop_kidsTrain.setText(babyMonthly.getTraining());

        // The popup list is rebuilt entirely from the new array.
        mDatas = babyMonthly.getProductData();

        mProductRelativeAdapter.notifyDataSetChanged();
    }

    /**
     * Stores only titles, features, training, and each product's id, title, and icon as JSON under
     * "info"; other product fields are lost on reload. A null product array is saved as an empty
     * list, and commit writes synchronously.
     */
    private void saveInfoToPhone(BabyMonthlyInfo info) {
        if (info == null) return;
        JSONObject obj = new JSONObject();
        obj.put("title1", info.getTitle_one());
        obj.put("title2", info.getTitle_two());
        obj.put("features", info.getFeatures());
        obj.put("training", info.getTraining());

        JSONArray array = new JSONArray();
        if (info.getProductData() != null) {
            for (int n = 0; n < info.getProductData().length; n++) {
                ProductsData item = info.getProductData()[n];
                JSONObject itemobj = new JSONObject();
                itemobj.put("id", item.getId());
                itemobj.put("title", item.getTitle());
                itemobj.put("icon", item.getIcon());
                array.add(itemobj);
            }
        }
        obj.put("list", array);

        SharedPreferences sp = getActivity().getSharedPreferences("babyinfo", Activity.MODE_PRIVATE);
        sp.edit().putString("info", obj.toJSONString()).commit();
    }

    /**
     * Mirrors saveInfoToPhone: returns null when nothing is stored, and leaves the product data
     * unset if "list" is missing. An empty stored list gives an empty array, which shows no items.
     */
    private BabyMonthlyInfo getInfoFromPhone() {
        BabyMonthlyInfo info = null;
        SharedPreferences sp = getActivity().getSharedPreferences("babyinfo", Activity.MODE_PRIVATE);
        String json = sp.getString("info", null);
        if (json != null) {
            JSONObject obj = JSON.parseObject(json);
            info = new BabyMonthlyInfo();
            info.setTitle_one(obj.getString("title1"));
            info.setTitle_two(obj.getString("title2"));
            info.setFeatures(obj.getString("features"));
            info.setTraining(obj.getString("training"));

            JSONArray array = obj.getJSONArray("list");
            if (array != null) {
                ProductsData[] list = new ProductsData[array.size()];
                for (int n = 0; n < array.size(); n++) {
                    JSONObject item = array.getJSONObject(n);
                    list[n] = new ProductsData();
                    list[n].setId(item.getString("id"));
                    list[n].setTitle(item.getString("title"));
                    list[n].setIcon(item.getString("icon"));
                }
                info.setProductData(list);
            }
        }
        return info;
    }

    /**
     * Records the month count the popup was last shown or refreshed for; isNeedToPop compares
     * against it.
     */
    private void updateLastPopMonth() {
        String birthday = PreferenceHelper.readString("kid_birthday");
        if (TextUtils.isEmpty(birthday)) birthday = "0";
        SharedPreferences sp = getActivity().getSharedPreferences("babyinfo", Activity.MODE_PRIVATE);
        sp.edit().putInt("months", TimeUtils.getMonths(Long.parseLong(birthday))).commit();
    }

    /**
     * Logged-out users never get the popup. With no stored month the default -1 is used, so a
     * first run pops unless the computed month count is also -1.
     */
    private boolean isNeedToPop() {
        if (TextUtils.isEmpty(UserUtils.getUid())) {
            PTLog.d(TAG, "not login");
            return false;
        }

        SharedPreferences sp = getActivity().getSharedPreferences("babyinfo", Activity.MODE_PRIVATE);
        int month = sp.getInt("months", -1);

        String birthday = PreferenceHelper.readString("kid_birthday");
        if (TextUtils.isEmpty(birthday)) birthday = "0";
        int months = TimeUtils.getMonths(Long.parseLong(birthday));
        if (month == months) {
            PTLog.d(TAG, "no need to pop");
            return false;
        } else {
            PTLog.d(TAG, "need to pop");
        }

        return true;
    }

    /**
     * The PopupWindow is created once and reused. After showing, the status view is sized to the
     * top of the visible display frame, which is the height taken by the status bar, so popup
     * content starts below it.
     */
    private void showPopWindow() {
        if (mPopupWindow == null)
            mPopupWindow = PopupAnimator.createPopupWindow(getActivity(), popArea);
        PopupAnimator.showFadeIn(mPopupWindow);
        Rect outRect = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
        System.out.println("top:" + outRect.top + " ; left: " + outRect.left);
        ViewGroup.LayoutParams params = pop_statusView.getLayoutParams();
        params.height = outRect.top;
        pop_statusView.setLayoutParams(params);
    }

    private void hidePopWindow() {
        if (mPopupWindow != null) PopupAnimator.dismissFadeOut(mPopupWindow);
    }

    public class RelativeProductsViewHolder extends RecyclerView.ViewHolder {
        PTDraweeView imageView;
        TextView textView;

        public RelativeProductsViewHolder(View itemView) {
            super(itemView);
            imageView = (PTDraweeView) itemView.findViewById(R.id.category_icon);
            textView = (TextView) itemView.findViewById(R.id.category_name);
        }
    }

    /**
     * Binds the popup's related products from mDatas; tapping one opens its product detail by id
     * and posts statistic 1202.
     */
    private RecyclerView.Adapter mProductRelativeAdapter = new RecyclerView.Adapter<RelativeProductsViewHolder>() {

        @Override
        public RelativeProductsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = getActivity().getLayoutInflater().inflate(R.layout.list_item_babyrelatvie, parent, false);
            // Item backgrounds are cleared to transparent so the popup's own background shows
            // through.
            v.setBackgroundColor(Color.TRANSPARENT);
            return new RelativeProductsViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RelativeProductsViewHolder holder, final int position) {
            // position is captured at bind time, so the click listener reads mDatas at that index
            // even if the array is replaced later.
            UiHelper.setDraweeUrl(holder.imageView, mDatas[position].getIcon());
            holder.textView.setText(mDatas[position].getTitle());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("pid", mDatas[position].getId());
                    FragmentContainerActivity.startFragment(getActivity(), ProductDetailFragment.class.getName(), bundle);
                    StatisticHelper.postStatistic(1202);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDatas == null ? 0 : mDatas.length;
        }
    };
}
