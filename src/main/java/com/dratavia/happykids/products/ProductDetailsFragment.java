/*
 * Shows one product's details. A header carries the product image, its attributes, the likers and
 * any linked trial. Below it sits a two-page ViewPager: page 0 is the details list and page 1 the
 * comment list. A bottom bar offers like, collect, comment and buy or download actions. onResume
 * loads the comments and the product by the "pid" argument, and updateUi pushes the product into
 * the header, the buttons and both pages. Each page reports scrolling to onScrolled, which slides
 * the header and records its offset; updateFloating then places the tab bar and fades the white
 * navigation bar. The navigation bar's right action opens a share popup that slides up from the
 * bottom.
 */
package com.dratavia.happykids.products;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.trade.ItemService;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.dratavia.app.PTFragment;
import com.dratavia.happykids.R;
import com.dratavia.happykids.kidstry.KidsTryDetailActivity;
import com.dratavia.happykids.pojo.Comment;
import com.dratavia.happykids.pojo.Pic;
import com.dratavia.happykids.pojo.ProductDetail;
import com.dratavia.happykids.pojo.TryListItem;
import com.dratavia.happykids.ptapi.ApiConstants;
import com.dratavia.happykids.ptapi.HttpHelper;
import com.dratavia.happykids.ptapi.ProductsApi;
import com.dratavia.happykids.ptapi.RestApi;
import com.dratavia.happykids.ptapi.TopicApi;
import com.dratavia.happykids.statistics.StatisticHelper;
import com.dratavia.happykids.cache.ActivityLauncher;
import com.dratavia.happykids.cache.StringUtils;
import com.dratavia.happykids.utils.TransitionHelper;
import com.dratavia.happykids.utils.UiHelper;
import com.dratavia.happykids.utils.UserUtils;
import com.dratavia.happykids.widgets.LoadingView;
import com.dratavia.happykids.widgets.ShareView;
import com.dratavia.happykids.widgets.StarView;
import com.dratavia.widgets.LikeBar;
import com.dratavia.widgets.LimitClickListener;
import com.dratavia.widgets.NavigationBar;
import com.dratavia.widgets.NavigationIndicatorAdapter;
import com.dratavia.widgets.PTDraweeView;
import com.dratavia.widgets.PTListView;
import com.dratavia.widgets.PTLog;
import com.dratavia.widgets.PTToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements PTListView.ScrollObserver because getViewByPosition registers this fragment as the
 * scroll observer of both pages. That way, scrolling either list reaches onScrolled and moves the
 * shared header.
 */
public class ProductDetailsFragment extends PTFragment implements PTListView.ScrollObserver {

    private static final String TAG = "ProductDetailsFragment";

    private static final boolean DEBUG = false;

    /**
     * Row of liker avatars inside the header. updateProductHeader hides it when the like count is
     * 0 and subtracts its height from the header height.
     */
    private View mLikeArea;

    private ProductDetail mProductDetail;

    private PTDraweeView mAvatar;

    private ImageView mIvLike;

    private TextView mTvLike;

    private ImageView mIvCollect;

    private TextView mTvCollect;

    /**
     * Mirrors whether the product's saveStatus is "1". It also turns true when a favourite request
     * returns STATUS_CODE_OK, and while it is true a collect click only shows a toast.
     */
    private boolean mCollected;

    private View mPostCommentArea;

    private LinearLayout ll_relation_try;

    private ProductsDetailsView mProductsDetailsView;

    private ProductCommentListView mUserList;

    private LikeBar mLikeBar;

    /**
     * Natural height of the like row, measured once in onViewCreated with unspecified specs.
     * updateProductHeader subtracts it when there are no likes.
     */
    private int mLikeAreaHeight;

    private int mBottomTabHeight;

    private String mPid;

    private int mZan;

    private View mProductTabBar;

    private int mProductTabHeight;

    /**
     * How far the header is scrolled up, in pixels. It is 0 at rest and equals minus the first
     * list item's top while that item is visible. Once the first item scrolls out it is set to
     * Integer.MAX_VALUE, a marker that adjustOffset checks to align by item 1 instead.
     */
    private int mHeaderCurrentOffset = 0;

    /**
     * Navigation bar height in pixels. It is the top limit for the floating tab bar and part of
     * the white bar's fade threshold.
     */
    private int mNavigationBarSize;

    /**
     * Height of the blurred header image in pixels. Together with mNavigationBarSize it sets where
     * the white navigation bar becomes fully opaque.
     */
    private int mBlurImageHeight;

    private View mProductDetailsHeader;

    private View mDivider;

    private NavigationBar mNavigationBarWhite;

    private LimitClickListener mListener;
    /**
     * Latest comments from onResume. They are kept here because the comment page may be built
     * before or after they arrive, and getViewByPosition passes them in when it creates that page.
     */
    private Comment[] mComments;

    private ViewPager mViewPager;

    private PagerAdapter mAdapter;

    /**
     * Page views keyed by pager position. getViewByPosition creates them lazily, and destroyItem
     * never removes them, so a page returning to the pager reuses its list and scroll state.
     */
    private HashMap<Integer, PTListView> mViewMap = new HashMap<>();

    /**
     * Tab view ids indexed by page position. Index 0 is the details tab and index 1 the comments
     * tab.
     */
    private int[] mNavigationItemIds = new int[]{R.id.tab_left, R.id.tab_right};

    /**
     * Current header height: mDefaultHeight, less the like row when nobody has liked and less the
     * trial row when there is no trial. It is passed to both lists and used for the pager height
     * and the tab bar margin.
     */
    private int mHeaderHeight;

    /**
     * Header height measured once in onViewCreated. updateProductHeader derives mHeaderHeight from
     * it on every refresh.
     */
    private int mDefaultHeight;

    private LinearLayout relations = null;

    @Override
    public int getInitLayoutId() {
        return R.layout.fragment_product_details;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment needs a "pid" string argument. It keys both the comment and the detail
        // requests, as well as the favourite request.
        mPid = getArguments().getString("pid");

        // A single listener serves the like, collect and post-comment areas, and dispatches by
        // view id.
        mListener = new LimitClickListener() {

            @Override
            public void onAbstractClick(final View v, int count) {
                switch (v.getId()) {
                    case R.id.ly_like:
                        // The like request goes out only on odd counts; on even counts the click
                        // is finished without a request and the local state is left as it is.
                        if (count % 2 != 0) {
                            StatisticHelper.postStatistic(2124);
                            ProductsApi.get().like("1", mProductDetail.getUid(), mProductDetail.getSpid(), mProductDetail.getSpid(), new ProductsApi.LikeListener() {
                                @Override
                                public void onLikeResult(int status) {
                                    mListener.onFinish(v);
                                }
                            });
                        } else {
                            mListener.onFinish(v);
                            break;
                        }
                        // The like is toggled locally without waiting for the reply. Example: with
                        // zanCount 5 and is_zan true, the count becomes 4, is_zan becomes false,
                        // and every liker entry whose uid equals the current user is dropped. In
                        // the other direction, a new entry with the user's uid and portrait is put
                        // first.
                        List<ProductDetail.Info> aIcons = new ArrayList<>();
                        if (mProductDetail.is_zan()) {
                            mProductDetail.setZanCount(mProductDetail.getZanCount() - 1);
                            mProductDetail.setIs_zan(false);
                            for (ProductDetail.Info icon : mProductDetail.getZanUserInfo()) {
                                if (!UserUtils.getUid().equals(icon.getUid())) {
                                    aIcons.add(icon);
                                }
                            }
                        } else {
                            mProductDetail.setZanCount(mProductDetail.getZanCount() + 1);
                            mProductDetail.setIs_zan(true);
                            ProductDetail.Info info = new ProductDetail.Info();
                            Pic pic = new Pic();
                            info.setUid(UserUtils.getUid());
                            pic.setUrl(UserUtils.getPortrait());
                            info.setUserIcon(pic);
                            aIcons.add(info);
                            if (mProductDetail.getZanUserInfo() != null) {
                                for (ProductDetail.Info icon : mProductDetail.getZanUserInfo()) {
                                    aIcons.add(icon);
                                }
                            }
                        }
                        // The rebuilt list is written back into the product, so the like bar shows
                        // the new set when updateUi redraws the header.
                        mProductDetail.setZanUserInfo(aIcons.toArray(new ProductDetail.Info[aIcons.size()]));
                        mTvLike.setText(StringUtils.formatCount(mProductDetail.getZan()));
                        if (mProductDetail != null && mProductDetail.is_zan()) {
                            mIvLike.setImageResource(R.drawable.icons_18_23);
                            mTvLike.setTextColor(Color.rgb(255, 110, 17));
                        } else {
                            mIvLike.setImageResource(R.drawable.icons_18_22);
                            mTvLike.setTextColor(Color.rgb(100, 100, 100));
                        }
                        // updateUi redraws the header from the edited product. For example, a
                        // count that drops to 0 hides the like row and shrinks mHeaderHeight.
                        updateUi();
                        break;
                    case R.id.ly_collect:
                        // A favourite request is sent only while the product is not yet collected.
                        // The UI switches to the collected look only when the response equals
                        // HttpHelper.STATUS_CODE_OK; any other response leaves everything
                        // unchanged.
                        if (!mCollected) {
                            StatisticHelper.postStatistic(2122);
                            ProductsApi.get().favrourite(mPid, new RestApi.StatusListener() {
                                @Override
                                public void onActionResult(boolean intermediate, boolean success, Integer response) {
                                    if (response == HttpHelper.STATUS_CODE_OK) {
                                        PTToast.show("收藏成功");
                                        mCollected = true;
                                        mTvCollect.setText("已收藏");
                                        mTvCollect.setTextColor(Color.rgb(255, 110, 17));
                                        mIvCollect.setImageResource(R.drawable.icon_collected);
                                        // saveStatus is set to "1" as well, so the next updateUi,
                                        // which derives mCollected from it, keeps the collected
                                        // state.
                                        mProductDetail.setSaveStatus("1");
                                    }
                                }
                            });
                        } else {
                            PTToast.show("该产品已收藏！");
                        }
                        break;
                    case R.id.post_comment_area:
                        // Opens the comment composer through TransitionHelper for this product's
                        // spid and uid.
                        TransitionHelper.commentProduct(getActivity(), "1", "", mProductDetail.getSpid(), mProductDetail.getUid());
                        break;
                }
            }

            @Override
            public boolean ifDelayClick(View v) {
                return true;
            }
        };
    }

    @Override
    public void onViewCreated(View rootView) {
        relations = (LinearLayout) rootView.findViewById(R.id.relations);
        ll_relation_try = (LinearLayout) rootView.findViewById(R.id.ll_relation_try);
        mIvLike = (ImageView) rootView.findViewById(R.id.iv_like);
        mTvLike = (TextView) rootView.findViewById(R.id.tv_like);
        view(R.id.ly_like).setOnClickListener(mListener);

        mIvCollect = (ImageView) rootView.findViewById(R.id.iv_collect);
        mTvCollect = (TextView) rootView.findViewById(R.id.tv_collect);
        view(R.id.ly_collect).setOnClickListener(mListener);

        mPostCommentArea = rootView.findViewById(R.id.post_comment_area);
        mPostCommentArea.setOnClickListener(mListener);

        // Pixel sizes read from dimens feed the header, tab bar and pager-height arithmetic in
        // updateUi, adjustOffset and updateFloating.
        mBlurImageHeight = getResources().getDimensionPixelSize(R.dimen.blur_image_height);

        mBottomTabHeight = getResources().getDimensionPixelSize(R.dimen.tab_bar_height);
        mProductTabBar = rootView.findViewById(R.id.product_tab_bar);

        mNavigationBarWhite = (NavigationBar) view(R.id.navigation_bar);
        mDivider = mNavigationBarWhite.findViewById(R.id.divider);


        // The header is measured before layout so its height is known in time to size the list
        // headers and the pager.
        mProductDetailsHeader = rootView.findViewById(R.id.product_details_header);
        // The screen width is passed as an exact measure spec; the height is left unspecified.
        mProductDetailsHeader.measure(View.MeasureSpec.makeMeasureSpec(UiHelper.getScreenWidth(), View.MeasureSpec.EXACTLY), 0);
        mLikeBar = (LikeBar) rootView.findViewById(R.id.like_icon_area);
        mLikeArea = view(R.id.ly_like_bar);
        // The like row is measured with no limits in either direction to get its natural height.
        mLikeArea.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        mLikeAreaHeight = mLikeArea.getMeasuredHeight();

        ((TextView) mNavigationBarWhite.getRightView()).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        mProductTabHeight = getResources().getDimensionPixelSize(R.dimen.product_tab_bar_height);

        mNavigationBarSize = getResources().getDimensionPixelSize(R.dimen.navigation_bar_height);
        // Both heights start from the full measured header. Only mHeaderHeight is later reduced,
        // by updateProductHeader.
        mDefaultHeight = mHeaderHeight = mProductDetailsHeader.getMeasuredHeight();
        PTLog.d(TAG, " headerHeight : " + mHeaderHeight);
        mViewPager = (ViewPager) view(R.id.view_pager);
        // With two pages, an offscreen limit of 1 keeps both pages attached. Both lists therefore
        // exist while scroll offsets are being synced.
        mViewPager.setOffscreenPageLimit(1);
        // A fixed two-page adapter whose views come from getViewByPosition.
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
                // Only detaches the view from the container. mViewMap keeps it so instantiateItem
                // can add the same view again.
                container.removeView(mViewMap.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View v = getViewByPosition(position);
                container.addView(v);
                return v;
            }
        };
        mViewPager.setAdapter(mAdapter);

        // Binds the tab views to the pager by position through mNavigationItemIds. The trailing
        // onViewPageSelected(0) call sets the first tab's colour and hides the post-comment area
        // before any real selection happens.
        new NavigationIndicatorAdapter(mViewPager) {

            @Override
            public int getNavigatorPositionByItem(View v) {
                int resId = v.getId();
                for (int i = 0; i < mNavigationItemIds.length; i++) {
                    if (mNavigationItemIds[i] == resId)
                        return i;
                }
                // Any view that is not one of the two tabs maps to -1.
                return -1;
            }

            @Override
            public int getNavigatorItemsCount() {
                return mViewPager.getAdapter().getCount();
            }

            @Override
            public View getNavigatorItemByPosition(int position) {
                return view(mNavigationItemIds[position]);
            }

            @Override
            public View getIndicatorView() {
                return view(R.id.tab_indicator);
            }

            // On selection, the new page is scrolled to match the header and the selected tab is
            // coloured. The post-comment area is shown, and a statistic posted, only on the
            // comments page (position 1).
            @Override
            public void onViewPageSelected(int position) {
                adjustOffset(position);
                for (int i = 0; i < getNavigatorItemsCount(); i++) {
                    TextView tab = (TextView) getNavigatorItemByPosition(i);
                    tab.setTextColor(getResources().getColor(i == position ? R.color.product_tab_color_enabled : R.color.product_tab_color_disabled));
                }
                if (position == 1) {
                    StatisticHelper.postStatistic(2127);
                    mPostCommentArea.setVisibility(View.VISIBLE);
                } else {
                    mPostCommentArea.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTransformPage(int position, float offset) {
                super.onTransformPage(position, offset);
                // While paging, the page entering view is kept aligned. Example: with current item
                // 0, a transform at position 0 aligns page 1; with current item 1, a transform at
                // position 0 aligns page 0. Position 2 is then ignored by adjustOffset's bounds
                // check.
                adjustOffset(mViewPager.getCurrentItem() == position ? position + 1 : position);
            }

        }.onViewPageSelected(0);

        mViewPager.setCurrentItem(0);
        // Swiping between pages is disabled; pages are switched through the tabs.
        mViewPager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        mAvatar = (PTDraweeView) rootView.findViewById(R.id.my_avatar);

        // The loading view starts in state 1. The detail callback in onResume moves it to 3 when
        // data arrives and to 4 on failure.
        getLoadingView().setLoadingState(1);
        getLoadingView().setRetryLoadListener(new LoadingView.RetryListener() {

            @Override
            public void onRetry() {
                // Retry runs onResume again, which sends both the comment and the detail requests
                // anew.
                onResume();
            }
        });
        super.onViewCreated(rootView);
    }

    /**
     * Aligns the list at the given position with the header. If the header is partly scrolled,
     * item 0 is placed at minus the offset; an offset of 120 puts its top at -120. If the header
     * is fully gone (MAX_VALUE), item 1 is placed just below the navigation bar plus the tab bar,
     * and the floating views are recomputed. Positions not yet in mViewMap are skipped.
     */
    private void adjustOffset(int position) {
        if (position >= 0 && position < mViewMap.size()) {
            PTListView v = mViewMap.get(position);
            if (mHeaderCurrentOffset < Integer.MAX_VALUE)
                v.getLayoutManager().scrollToPositionWithOffset(0, -mHeaderCurrentOffset);
            else {
                v.getLayoutManager().scrollToPositionWithOffset(1, mNavigationBarSize + mProductTabHeight);
                updateFloating();
            }
        }

    }

    /**
     * Returns early unless both page 0's view and the loaded product exist. It is called after
     * each accepted detail load and after a local like toggle.
     */
    private void updateUi() {
        if (mProductsDetailsView == null) {
            PTLog.d(TAG, "detail view is null");
            return;
        }
        if (mProductDetail == null) {
            PTLog.d(TAG, "detail object is null");
            return;
        }

        // Only a saveStatus of exactly "1" counts as collected. Any other value, including null,
        // shows the uncollected text and icon.
        mCollected = TextUtils.equals("1", mProductDetail.getSaveStatus());
        if (mCollected) {
            mTvCollect.setText("已收藏");
            mTvCollect.setTextColor(Color.rgb(255, 110, 17));
            mIvCollect.setImageResource(R.drawable.icon_collected);
        } else {
            mTvCollect.setText("收藏");
            mTvCollect.setTextColor(Color.rgb(100, 100, 100));
            mIvCollect.setImageResource(R.drawable.icon_uncollect);
        }

        mZan = mProductDetail.getZanCount();
        // The header is updated first because it recomputes mHeaderHeight, which the pager height
        // below depends on.
        updateProductHeader();
        mProductsDetailsView.setProductDetails(mProductDetail);

        // The page height fills the screen below the navigation bar and tab bar and above the
        // bottom bar, plus the header height, so the header can scroll fully away. Example: screen
        // 1920, navigation 144, tab 120, bottom 150 and header 900 give 2406.
        int viewPagerHeight = UiHelper.getScreenHeight() - mNavigationBarSize - mProductTabHeight - mBottomTabHeight + mHeaderHeight;

        PTLog.d(TAG, "viewpager height : " + viewPagerHeight + " screenHeight" + UiHelper.getScreenHeight() + " navigationbar " + mNavigationBarSize + " mProductTabHeight : " + mProductTabHeight + "  mBottomTabHeight : " + mBottomTabHeight + " mHeaderHeight: " + mHeaderHeight);
        mProductsDetailsView.updateHeight(viewPagerHeight);
        mUserList.updateHeight(viewPagerHeight);

        getNavigationBar().setMainTitle(mProductDetail.getTitle());

        mAvatar.setImageURI(Uri.parse(UserUtils.getPortrait()));
        mTvLike.setText(StringUtils.formatCount(mProductDetail.getZan()));
        if (mProductDetail != null && mProductDetail.is_zan()) {
            mIvLike.setImageResource(R.drawable.icons_18_23);
            mTvLike.setTextColor(Color.rgb(255, 110, 17));
        } else {
            mIvLike.setImageResource(R.drawable.icons_18_22);
            mTvLike.setTextColor(Color.rgb(100, 100, 100));
        }

        // For "APP" products the extra button becomes a download link when an Android URL exists.
        // For any other type it becomes a buy button when a market id or a market URL exists;
        // otherwise the button is hidden.
        if ("APP".equals(mProductDetail.getProduct_type())) {
            if (TextUtils.isEmpty(mProductDetail.getAndroid_url())) {
                view(R.id.btn_extra).setVisibility(View.GONE);
            } else {
                view(R.id.btn_extra).setVisibility(View.VISIBLE);
                ((ImageView) view(R.id.iv_extra)).setImageResource(R.drawable.icons_18_11);
                ((TextView) view(R.id.tv_extra)).setText("立即下载");
                view(R.id.btn_extra).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatisticHelper.postStatistic(2126);

                        String url = mProductDetail.getAndroid_url();
                        if (!mProductDetail.getAndroid_url().startsWith("http")) {
                            url = "http://" + url;
                        }
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                });
            }
        } else {
            if (TextUtils.isEmpty(mProductDetail.getMarket_id()) && TextUtils.isEmpty(mProductDetail.getMarket_url())) {
                view(R.id.btn_extra).setVisibility(View.GONE);
            } else {
                view(R.id.btn_extra).setVisibility(View.VISIBLE);
                ((ImageView) view(R.id.iv_extra)).setImageResource(R.drawable.icons_18_10);
                ((TextView) view(R.id.tv_extra)).setText("立即购买");
                // A market id takes precedence and opens the item through AlibabaSDK's
                // ItemService. With only a market URL, the URL is opened in a browser by an
                // ACTION_VIEW intent.
                if (!TextUtils.isEmpty(mProductDetail.getMarket_id())) {
                    view(R.id.btn_extra).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StatisticHelper.postStatistic(2125);
                            // The market type is parsed on each click. Values up to 2 go to the
                            // plain item-detail calls with the type unchanged; larger values go to
                            // the Taoke calls with 2 subtracted, so type 3 is sent as 1.
                            int type = Integer.parseInt(mProductDetail.getMarket_type());

                            Long mid;
                            // A market id that does not parse as a long gives mid 0. Example:
                            // "12345" gives 12345 and takes the numeric item-id call, while a
                            // non-numeric id gives 0 and takes the open-item-id call with the raw
                            // string.
                            try {
                                mid = Long.parseLong(mProductDetail.getMarket_id());
                            } catch (Exception e) {
                                mid = 0L;
                            }

                            if (type <= 2) {
                                if (mid > 0) {
                                    AlibabaSDK.getService(ItemService.class)
                                            .showItemDetailByItemId(getActivity(), new TradeProcessCallback() {
                                                        // The trade callbacks only log. A failure code equal
                                                        // to QUERY_ORDER_RESULT_EXCEPTION is logged
                                                        // separately from every other failure.
                                                        @Override
                                                        public void onPaySuccess(TradeResult tradeResult) {
                                                            PTLog.d(TAG, "支付成功" + tradeResult.paySuccessOrders +
                                                                    " fail:" + tradeResult.payFailedOrders);
                                                        }

                                                        @Override
                                                        public void onFailure(int code, String msg) {
                                                            if (code == ResultCode.QUERY_ORDER_RESULT_EXCEPTION.code) {
                                                                PTLog.d(TAG, "确认交易订单失败");
                                                            } else {
                                                                PTLog.d(TAG, "交易取消");
                                                            }
                                                        }
                                                    }, null,
                                                    Long.parseLong(mProductDetail.getMarket_id()), type, null);
                                } else {
                                    AlibabaSDK.getService(ItemService.class)
                                            .showItemDetailByOpenItemId(getActivity(), new TradeProcessCallback() {
                                                        @Override
                                                        public void onPaySuccess(TradeResult tradeResult) {
                                                            PTLog.d(TAG, "支付成功" + tradeResult.paySuccessOrders +
                                                                    " fail:" + tradeResult.payFailedOrders);
                                                        }

                                                        @Override
                                                        public void onFailure(int code, String msg) {
                                                            if (code == ResultCode.QUERY_ORDER_RESULT_EXCEPTION.code) {
                                                                PTLog.d(TAG, "确认交易订单失败");
                                                            } else {
                                                                PTLog.d(TAG, "交易取消");
                                                            }
                                                        }
                                                    }, null,
                                                    mProductDetail.getMarket_id(), type, null);
                                }
                            } else {
                                // Taoke parameters are built only for types above 2, for the two
                                // Taoke calls below.
                                TaokeParams taokeParams = new TaokeParams();
                                taokeParams.pid = "TAOKE_PID_PLACEHOLDER";
                                taokeParams.unionId = "null";

                                if (mid > 0) {
                                    AlibabaSDK.getService(ItemService.class)
                                            .showTaokeItemDetailByItemId(getActivity(), new TradeProcessCallback() {
                                                        @Override
                                                        public void onPaySuccess(TradeResult tradeResult) {
                                                            PTLog.d(TAG, "支付成功" + tradeResult.paySuccessOrders +
                                                                    " fail:" + tradeResult.payFailedOrders);
                                                        }

                                                        @Override
                                                        public void onFailure(int i, String s) {
                                                            if (i == ResultCode.QUERY_ORDER_RESULT_EXCEPTION.code) {
                                                                PTLog.d(TAG, "确认交易订单失败");
                                                            } else {
                                                                PTLog.d(TAG, "交易取消");
                                                            }
                                                        }
                                                    }, null,
                                                    mid, type - 2, null, taokeParams);
                                } else {
                                    AlibabaSDK.getService(ItemService.class)
                                            .showTaokeItemDetailByOpenItemId(getActivity(), new TradeProcessCallback() {
                                                        @Override
                                                        public void onPaySuccess(TradeResult tradeResult) {
                                                            PTLog.d(TAG, "支付成功" + tradeResult.paySuccessOrders +
                                                                    " fail:" + tradeResult.payFailedOrders);
                                                        }

                                                        @Override
                                                        public void onFailure(int i, String s) {
                                                            if (i == ResultCode.QUERY_ORDER_RESULT_EXCEPTION.code) {
                                                                PTLog.d(TAG, "确认交易订单失败");
                                                            } else {
                                                                PTLog.d(TAG, "交易取消");
                                                            }
                                                        }
                                                    }, null,
                                                    mProductDetail.getMarket_id(), type - 2, null, taokeParams);
                                }
                            }
                        }
                    });
                } else {
                    view(R.id.btn_extra).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mProductDetail.getMarket_url())));
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests run in a transaction tied to this fragment, and onPause ends it. The
        // comment and detail results arrive independently, in no fixed order.
        ProductsApi.get().beginTransAction(this).getProductComment(mPid, new RestApi.DataLoaderListener<Comment[]>() {
            @Override
            public void onDataLoaded(boolean intermediate, boolean success, Comment[] response) {
                // Results are ignored once the fragment is detached or when the request fails. In
                // both cases the comments loaded earlier stay in place.
                if (!isAdded() || !success)
                    return;
                mComments = response;
                // If the comment page does not exist yet, getViewByPosition picks up mComments
                // when it builds that page.
                if (mUserList != null) {
                    PTLog.d(TAG, "set UserList : " + mComments);
                    mUserList.setData(ProductDetailsFragment.this, mComments, mPid);
                }
            }
        });
        PTLog.d(TAG, " product : beginload");
        ProductsApi.get().beginTransAction(this).getProductDetail(mPid, new RestApi.DataLoaderListener<ProductDetail>() {

            // Counts the non-null successful results this listener has received, and is reset to 0
            // on failure. Each onResume makes a new listener with a fresh count. Example: with a
            // product already shown, results at ticks 0 and 2 are dropped and the one at tick 1 is
            // applied.
            private int nTicks = 0;

            @Override
            public void onDataLoaded(boolean intermediate, boolean success, ProductDetail response) {
                if (!isAdded())
                    return;
                if (success) {
                    // A successful reply with no product is treated as a deleted product: a toast
                    // is shown and the screen is closed.
                    if (response == null) {
                        PTToast.show("该产品已被删除");
                        getActivity().onBackPressed();
                    } else {
                        getLoadingView().setLoadingState(3);
                        PTLog.d(TAG, " product : " + response);
                        // The first result is always shown; later ones only on odd ticks.
                        if (mProductDetail == null || nTicks % 2 != 0) {
                            mProductDetail = response;
                            updateUi();
                        }
                        nTicks++;
                    }
                } else {
                    // On failure the loading view goes to state 4. The screen closes only if no
                    // product has been shown yet; otherwise the earlier product stays on screen.
                    getLoadingView().setLoadingState(4);
                    if (mProductDetail == null) {
                        PTToast.show(R.string.network_error);
                        getActivity().onBackPressed();
                    }
                    nTicks = 0;
                }
            }
        });
    }

    /**
     * Recomputes mHeaderHeight from mDefaultHeight. Example: with default 900, like row 80 and
     * trial row 200, a product with no likes and no trial gives 620. It then passes that height to
     * both lists, fills the header fields and places the floating views.
     */
    private void updateProductHeader() {
        View area = view(R.id.ly_like_bar);
        if (mProductDetail.getZanCount() == 0) {
            area.setVisibility(View.GONE);
            mHeaderHeight = mDefaultHeight - mLikeAreaHeight;
        } else {
            area.setVisibility(View.VISIBLE);
            mLikeBar.setLikes(mProductDetail.getZanIcons(), mProductDetail.getZanCount());
            mHeaderHeight = mDefaultHeight;
        }
        if (mProductDetail.getTrial_info() == null) {
            // The trial row is measured with no limits to get the height that is removed from the
            // header.
            ll_relation_try.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            mHeaderHeight -= ll_relation_try.getMeasuredHeight();
        }

        if (mUserList != null)
            mUserList.setHeaderHeight(mHeaderHeight);
        if (mProductsDetailsView != null)
            mProductsDetailsView.setHeaderHeight(mHeaderHeight);

        UiHelper.setViewText(mProductDetailsHeader, R.id.product_title, mProductDetail.getTitle());
        UiHelper.setViewText(mProductDetailsHeader, R.id.product_ability_details, mProductDetail.getMaster_ability());
        UiHelper.setViewText(mProductDetailsHeader, R.id.product_context_details, mProductDetail.getMaster_scene());
        UiHelper.setViewText(mProductDetailsHeader, R.id.category_details, mProductDetail.getProduct_type());
        UiHelper.setViewText(mProductDetailsHeader, R.id.age_details, mProductDetail.getAge_min() + "到" + mProductDetail.getAge_max() + "岁");
        UiHelper.setViewText(mProductDetailsHeader, R.id.sex_details, mProductDetail.getSex());
        // The price string is parsed as a float. "0" or "0.00" shows the free label, a negative
        // value such as "-1" shows the unknown label, and a positive value is shown as the
        // original string. An unparsable string leaves the field empty.
        try {
            float price = Float.parseFloat(mProductDetail.getPrice());
            if (price == 0f) {
                UiHelper.setViewText(mProductDetailsHeader, R.id.price_details, "免费");
            } else if (price < 0f) {
                UiHelper.setViewText(mProductDetailsHeader, R.id.price_details, "不详");
            } else {
                UiHelper.setViewText(mProductDetailsHeader, R.id.price_details, mProductDetail.getPrice());
            }
        } catch (Exception e) {
            UiHelper.setViewText(mProductDetailsHeader, R.id.price_details, "");
        }

        ((StarView) mProductDetailsHeader.findViewById(R.id.star_view)).setGrade(mProductDetail.getAvg_score());

        UiHelper.setDraweeUrl(mProductDetailsHeader, R.id.product_image_blur, mProductDetail.getIcon());
        UiHelper.setDraweeUrl(mProductDetailsHeader, R.id.product_image, mProductDetail.getIcon());

        // updateFloating runs now and again after the next global layout, because the window
        // positions it reads are only settled after layout. The listener removes itself, so each
        // updateProductHeader call adds one single-shot pass; the two remove methods are the same
        // call under its older and newer names.
        updateFloating();

        mProductDetailsHeader.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                updateFloating();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mProductDetailsHeader.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mProductDetailsHeader.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });

        if (mProductDetail.getTrial_info() != null) {
            ll_relation_try.setVisibility(View.VISIBLE);
            TryListItem item = mProductDetail.getTrial_info();
            TextView tvTitle = (TextView) relations.findViewById(R.id.text_title);
            tvTitle.setText(item.getTitle());
            TextView tvStatus = (TextView) relations.findViewById(R.id.tv_status);
            tvStatus.setVisibility(View.GONE);
            TextView tvReports = (TextView) relations.findViewById(R.id.tv_reports);
            tvReports.setVisibility(View.GONE);

            TextView tvDate = (TextView) relations.findViewById(R.id.text_date);
            tvDate.setText(item.getDatetime());
            TextView tvGroup = (TextView) relations.findViewById(R.id.text_group);
            tvGroup.setText(item.getProduct_nums());
            ImageView image = (ImageView) relations.findViewById(R.id.img_product);

            // The trial's reports, process status and audit status strings are parsed as ints.
            // Process status 3 shows one icon plus a report count when it is above 0. Any other
            // status shows the other icon and a status label for audit values 1, 2 and 3; other
            // audit values leave the label visible without setting its text.
            int reports = Integer.valueOf(item.getReports());
            int process_status = Integer.valueOf(item.getProcess_status());
            int auditStatus = Integer.valueOf(item.getAuditStatus());
            if (process_status == 3) {
                image.setBackgroundResource(R.drawable.icons_48_06);
                if (reports > 0) {
                    tvReports.setVisibility(View.VISIBLE);
                    tvReports.setText(reports + "篇报告");
                }
            } else {
                image.setBackgroundResource(R.drawable.icons_48_05);
                tvStatus.setVisibility(View.VISIBLE);
                if (auditStatus == 2) {
                    tvStatus.setText("待审核");
                } else if (auditStatus == 3) {
                    tvStatus.setText("申请通过");
                } else if (auditStatus == 1) {
                    tvStatus.setText("免费申请");
                }
            }

            // The trial item is stored as the view's tag, so the click handler reads trial_id from
            // the clicked view rather than from the current product.
            relations.setTag(item);
            relations.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TryListItem myTry = (TryListItem) v.getTag();
                    Bundle bundle = new Bundle();
                    bundle.putString("trial_id", String.valueOf(myTry.getTrial_id()));
                    ActivityLauncher.startActivity(getActivity(), KidsTryDetailActivity.class, bundle);
                }
            });
        } else {
            ll_relation_try.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        // Ends the transactions begun in onResume on ProductsApi, and the one on TopicApi, before
        // the base pause.
        TopicApi.get().endTransAction(this);
        ProductsApi.get().endTransAction(this);
        super.onPause();
    }

    /**
     * Builds each page view on first request and caches it in mViewMap. Page 0 is the details
     * list; page 1 is the comment list, given mComments, which is null until comments load. Both
     * get the current header height and this fragment as scroll observer.
     */
    private View getViewByPosition(int position) {
        PTListView v = mViewMap.get(position);
        if (v == null) {
            if (position == 0) {
                mProductsDetailsView = new ProductsDetailsView(getActivity());
                mProductsDetailsView.setHeaderHeight(mHeaderHeight);
                mProductsDetailsView.addScrollObserver(this);
                mProductsDetailsView.setHeaderDividersEnabled(false);
                v = mProductsDetailsView;
            } else if (position == 1) {
                mUserList = new ProductCommentListView(getActivity());
                mUserList.setBackgroundColor(getResources().getColor(R.color.list_item_background_pressed));
                mUserList.setData(this, mComments, mPid);
                mUserList.setHeaderHeight(mHeaderHeight);
                mUserList.addScrollObserver(this);
                mUserList.setHeaderDividersEnabled(false);
                v = mUserList;
            }
            mViewMap.put(position, v);
        }
        return v;
    }

    private void showNavigationBarWhite() {
        // blurOffset is the negated window y of the blurred image, that is, how far its top has
        // moved above the window top. At 0 or below, the bar is fully transparent.
        int blurOffset = -UiHelper.getVerticalLocationinWindow(mProductDetailsHeader.findViewById(R.id.product_image_blur));
        mNavigationBarWhite.setBackgroundColor(getNavigationBarColor(blurOffset));
        // Once the offset reaches the blur height minus the navigation bar height, the bar is
        // opaque white. It then shows the title, dark back and more icons and the divider; before
        // that point it shows white icons and no title or divider.
        boolean inTrasnsition = blurOffset >= mBlurImageHeight - mNavigationBarSize;
        mNavigationBarWhite.getMainView().setVisibility(inTrasnsition ? View.VISIBLE : View.GONE);

        if (blurOffset >= mBlurImageHeight - mNavigationBarSize) {
            ((TextView) mNavigationBarWhite.getRightView()).setTextColor(getResources().getColor(R.color.color_navigation_bar_button));
        } else {
            ((TextView) mNavigationBarWhite.getRightView()).setTextColor(Color.WHITE);
        }
        UiHelper.setDrawableLeft(mNavigationBarWhite.getLeftView(), inTrasnsition ? R.drawable.nav_bar_btn_back : R.drawable.nav_bar_btn_back_wb);
        UiHelper.setDrawableLeft(mNavigationBarWhite.getRightView(), inTrasnsition ? R.drawable.nav_bar_btn_more : R.drawable.nav_bar_btn_more_w);
        mDivider.setVisibility(inTrasnsition ? View.VISIBLE : View.GONE);
    }

    // White bar whose alpha grows as the blurred header image scrolls out of view.
    private int getNavigationBarColor(int blurOffset) {
        // Example: with blur height 600 and navigation 150, the threshold is 450. An offset of 225
        // gives alpha 127, so the colour is 0x7FFFFFFF, a half-transparent white.
        return blurOffset >= mBlurImageHeight - mNavigationBarSize ? Color.WHITE : (((int) (255 * (blurOffset * 1.0 / (mBlurImageHeight - mNavigationBarSize)))) << 24) | 0xFFFFFF;
    }

    /**
     * Called by whichever list scrolls. While item 0, the header spacer, is visible, the header
     * moves with that item's top; a top of -300 gives translationY -300 and offset 300. After
     * that, the header is pushed up by its whole height and the offset becomes the MAX_VALUE
     * marker.
     */
    @Override
    public void onScrolled(PTListView recyclerView, int dx, int dy, int xoffset, int yoffset) {
        LinearLayoutManager linearLayoutManager = recyclerView.getLayoutManager();
        int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
        if (firstVisiblePosition == 0) {
            View firstVisibleView = linearLayoutManager.findViewByPosition(firstVisiblePosition);
            mProductDetailsHeader.setTranslationY(firstVisibleView.getTop());
            mHeaderCurrentOffset = -firstVisibleView.getTop();
        } else {
            mProductDetailsHeader.setTranslationY(-mHeaderHeight);
            mHeaderCurrentOffset = Integer.MAX_VALUE;
        }
        updateFloating();
    }

    /**
     * At rest (offset 0), the tab bar's top margin is set to the header height minus the tab bar
     * height, so it sits at the header's bottom edge. Otherwise it follows the virtual tab
     * placeholder's window y, but never goes above the navigation bar. With navigation 150, a
     * placeholder at 400 gives 400 and one at 90 gives 150. Each call also refreshes the white
     * navigation bar.
     */
    private void updateFloating() {
        if (mHeaderCurrentOffset == 0) {
            ViewGroup.MarginLayoutParams vlp = (ViewGroup.MarginLayoutParams) mProductTabBar.getLayoutParams();
            vlp.topMargin = mHeaderHeight - mProductTabBar.getHeight();
            mProductTabBar.setLayoutParams(vlp);
        } else {
            int virtualTabOffset = UiHelper.getVerticalLocationinWindow(mProductDetailsHeader.findViewById(R.id.product_tab_bar_virtual));
            UiHelper.updateMarginTop(mProductTabBar, virtualTabOffset > mNavigationBarSize ? virtualTabOffset : mNavigationBarSize);

            PTLog.d(TAG, "float=" + (virtualTabOffset > mNavigationBarSize ? virtualTabOffset : mNavigationBarSize));
        }
        showNavigationBarWhite();
    }

    /**
     * Share popup, created on the first showShareWindow call with a loaded product and reused
     * afterwards.
     */
    private PopupWindow mPopupWindow;

    /**
     * Slides the popup content down by its own height over 200 ms and dismisses the popup when the
     * animation ends. Fill-after keeps the content at its end position until dismissal. It does
     * nothing if the popup was never created.
     */
    private void hideShareWindow() {
        if (mPopupWindow != null) {
            View view = mPopupWindow.getContentView();
            TranslateAnimation anim = new TranslateAnimation(0f, 0f, 0f, view.getHeight());
            anim.setDuration(200);
            anim.setFillAfter(true);
            anim.setAnimationListener(new TranslateAnimation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mPopupWindow.dismiss();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            view.startAnimation(anim);
        }
    }

    private void showShareWindow() {
        // The statistic is posted on every call, including the early return when no product is
        // loaded.
        StatisticHelper.postStatistic(2401);
        // The popup is built once, on first use, from the product loaded at that moment; later
        // reloads do not change its share content. Nothing is shown until the product is loaded.
        if (mPopupWindow == null) {
            if (mProductDetail == null) {
                return;
            }
            View popup = View.inflate(getActivity(), R.layout.share_product, null);
            ShareView shareView = (ShareView) popup.findViewById(R.id.share);
            Bundle bundle = new Bundle();
            bundle.putString("dis_title", mProductDetail.getTitle());
            bundle.putString("dis_id", mProductDetail.getSpid());
            shareView.setupDiscoveryShare(getActivity(), bundle);
            shareView.setShareImageUrl(mProductDetail.getIcon());
            // The share link is ApiConstants.DOMAIN followed by the product page path and the
            // product's spid as the id.
            shareView.setShareContent(mProductDetail.getTitle(), mProductDetail.getIntroduce(), ApiConstants.DOMAIN + "weixin/pages/product.html?id=" + mProductDetail.getSpid());
            shareView.setShareListener(new ShareView.ShareListener() {
                @Override
                public void onShared() {
                    // After a completed share the popup is dismissed at once, without the
                    // slide-out animation.
                    mPopupWindow.dismiss();
                }
            });
            shareView.setShareFrom(1);
            mPopupWindow = new PopupWindow(popup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Full-screen popup with a semi-transparent dark background, made focusable so it
            // receives key input.
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x99000000));
            mPopupWindow.setFocusable(true);
            popup.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideShareWindow();
                }
            });
        }
        View view = mPopupWindow.getContentView();
        // The content is measured again on every show to get the slide distance. The animation
        // then runs from that height back to 0 over 200 ms.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = view.getMeasuredHeight();
        TranslateAnimation anim = new TranslateAnimation(0f, 0f, height, 0f);
        anim.setDuration(200);
        anim.setFillAfter(true);
        view.startAnimation(anim);
        // A tap on the content view itself closes the popup with the same slide-out as the cancel
        // button.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideShareWindow();
            }
        });
        // Shown at the bottom of this fragment's root view.
        mPopupWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onRightAction() {
        showShareWindow();
    }
}
