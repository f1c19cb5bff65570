/*
 * Shows a pull-to-refresh list of product categories: a header spacer, a search row, then one row
 * per category loaded through ProductsApi. The constructor installs a refresh handler that drives
 * a caller-supplied refresh view, so setRefreshView must be called before any pull or completed
 * load touches that view. initData attaches the adapter and starts the first load, and each
 * successful load replaces mDataList, which the inner adapter reads by position. Taps on the
 * search field and on category titles go through one shared click listener that forwards them to
 * the listeners set by the caller.
 */
package com.dratavia.happykids.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratavia.happykids.R;
import com.dratavia.happykids.pojo.BestProduct;
import com.dratavia.happykids.ptapi.ProductsApi;
import com.dratavia.happykids.ptapi.RestApi;
import com.dratavia.happykids.statistics.StatisticHelper;
import com.dratavia.happykids.utils.UiHelper;
import com.dratavia.widgets.PTAdapter;
import com.dratavia.widgets.PTDraweeView;
import com.dratavia.widgets.PTListView;
import com.dratavia.widgets.PTPullListView;

import java.util.Arrays;
import java.util.List;

public class CategoryListView extends PTPullListView {
    /**
     * Holds the latest successful load result and stays null until one arrives. Content row p (for
     * p > 0) shows element p - 1.
     */
    private BestProduct[] mDataList;
    private BestProductAdapter mBestProductAdapter;
    /**
     * An empty spacer used as the list header. It is created on the first setHeaderHeight call and
     * resized in place after that.
     */
    private View mHeaderView;


    public CategoryListView(Context context) {
        this(context, null);
    }

    public CategoryListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setRefreshHandler(new RefreshHandler() {
            @Override
            public View getRefreshView() {
                return refreshView;
            }

            @Override
            public void onScroll(int offset) {
                // The label switches to the release prompt once the pull reaches the refresh
                // view's full height. For example, with a 120 px view, an offset of 80 shows the
                // pull prompt and an offset of 130 shows the release prompt.
                if (offset < refreshView.getHeight()) {
                    tv_refresh.setText("下拉以刷新");
                } else {
                    tv_refresh.setText("释放以刷新");
                }
                // The icon turns one degree per pixel pulled, so an offset of 90 leaves it rotated
                // 90 degrees.
                iv_refresh.setRotation(offset);
            }

            @Override
            public void onRefresh() {
                // The icon spins at once, but the label change and the reload wait 500 ms. The
                // spin is stopped only by clearAnimation in the load callback.
                iv_refresh.startAnimation(mRotateAnimation);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tv_refresh.setText("更新中");
                        getBestProduct();
                    }
                }, 500);
            }
        });
    }

    private View refreshView;
    private TextView tv_refresh;
    private ImageView iv_refresh;
    private RotateAnimation mRotateAnimation;

    public void setRefreshView(View view) {
        this.refreshView = view;
        tv_refresh = (TextView) refreshView.findViewById(R.id.text_refresh);
        iv_refresh = (ImageView) refreshView.findViewById(R.id.ani_robot_refresh_01);
        // Runs from 360 to 0 degrees around the icon's centre: one full turn per second at
        // constant speed, repeating until cleared.
        mRotateAnimation = new RotateAnimation(360, 0, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        mRotateAnimation.setInterpolator(lin);
        mRotateAnimation.setDuration(1000);
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
    }

    /**
     * The adapter is created only once, so repeated calls just reload. It must exist before
     * getBestProduct runs, because the load callback uses it unconditionally.
     */
    public void initData() {
        if (mBestProductAdapter == null) {
            mBestProductAdapter = new BestProductAdapter(this);
            this.setAdapter(mBestProductAdapter);
        }
        getBestProduct();
    }

    //获取分类数据
    void getBestProduct() {
        ProductsApi.get().getBestProduct(new RestApi.DataLoaderListener<BestProduct[]>() {
            @Override
            public void onDataLoaded(boolean intermediate, boolean succeeded, BestProduct[] result) {
                // A failed or null result keeps the previous list on screen. The adapter is
                // notified only when the new list has at least one element.
                if (succeeded && result != null) {
                    if (mDataList != null)
                        mDataList = null;
                    mDataList = result;
                    if (mDataList.length > 0)
                        mBestProductAdapter.notifyDataSetChanged();
                }

                // These steps run whatever the outcome: paging is marked done, the no-more footer
                // is hidden, the inherited reset collapses the pull, and the spinning icon stops.
                mBestProductAdapter.loadComplete(true);
                mBestProductAdapter.setHideNoMoreView(true);
                reset();
                iv_refresh.clearAnimation();
            }
        });
    }

    @Override
    public void setHeaderHeight(int height) {
        // When the adapter already exists, notifying it lets the header row be rebuilt around the
        // new spacer. Otherwise the spacer is picked up when the adapter first creates its header
        // holder.
        if (mHeaderView == null) {
            final View v = new View(getContext());
            v.setMinimumHeight(height);
            v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            mHeaderView = v;
            if (mBestProductAdapter != null)
                getAdapter().notifyDataSetChanged();
        } else {
            // Later calls reuse the existing layout params and change only the height, so the same
            // view object stays in the header.
            RecyclerView.LayoutParams rlp = (RecyclerView.LayoutParams) mHeaderView.getLayoutParams();

            rlp.height = height;
            mHeaderView.setLayoutParams(rlp);
        }

    }


    public class BestProductAdapter extends PTAdapter<RecyclerView.ViewHolder, HomeItemViewHolder> {

        public BestProductAdapter(PTListView rv) {
            super(rv);
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
            // When no header height has been set, a bare View stands in, so the header row takes
            // no set size.
            return mHeaderView == null ? new HomeHeaderViewHolder(new View(getContext())) : new HomeHeaderViewHolder(mHeaderView);
        }

        @Override
        public HomeItemViewHolder onCreateContentHolder(ViewGroup parent) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_best_product_item, parent, false);
            return new HomeItemViewHolder(view);
        }


        @Override
        public void onLoadMore() {

        }

        @Override
        public void onBindHeader(RecyclerView.ViewHolder holder, int position) {

        }

        /**
         * Content position 0 is always the search row. For p > 0 the row binds mDataList[p - 1];
         * with 3 categories, positions 1 to 3 map to indices 0 to 2.
         */
        @Override
        public void onBindContent(HomeItemViewHolder holder, int position) {
            //搜索View
            if (position == 0) {
                holder.layout_search.setVisibility(View.VISIBLE);
                holder.layout_content.setVisibility(View.GONE);
                initSearchView(holder.layout_search);
            } else {
                holder.layout_search.setVisibility(View.GONE);
                holder.layout_content.setVisibility(View.VISIBLE);
                // The bound check matches getContentCount. Rows beyond the list are left as they
                // were when the holder was last bound.
                if (mDataList != null && position < mDataList.length + 1) {
                    BestProduct bestProduct = mDataList[position - 1];
                    UiHelper.setDraweeUrl(holder.dv_category_icon, bestProduct.getIcon());
                    holder.tv_category_name.setText(bestProduct.getName());
                    holder.ll_category_products.bindProducts(bestProduct.getLayout(), bestProduct.getProduct(), position);
                    holder.ll_category_products.setOnProductClickListener(mOnProductClickListener);
                    holder.rl_title.setTag(bestProduct);
                    holder.rl_title.setOnClickListener(onClickListener);
                }
            }
        }

        @Override
        public int getHeaderCount() {
            return 1;
        }

        @Override
        public int getContentCount() {
            // One extra row is reserved for the search row, so the count is 1 while no data has
            // loaded and length + 1 afterwards.
            return mDataList == null ? 1 : mDataList.length + 1;
        }


    }

    /**
     * One listener serves both the search field and the category titles, and it dispatches on the
     * clicked view's id.
     */
    OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.et_search_key:
                case R.id.search_icon:
                    if (mOnSearchClickListener != null)
                        mOnSearchClickListener.OnClick(view);
                    break;
                case R.id.rl_title: {
                    // The tag is the BestProduct stored on the title in onBindContent.
                    BestProduct bestProduct = (BestProduct) view.getTag();
                    if (mOnProductClickListener != null)
                        mOnProductClickListener.onProductSelected(bestProduct);
                    // The category's index is found by equality over a list view of mDataList.
                    List<BestProduct> productss = Arrays.asList(mDataList);
                    int tag = productss.indexOf(bestProduct);

                    // Only the first five categories post a statistic, each with its own code. Any
                    // other index, including -1 when the item is not found, posts nothing.
                    switch (tag) {
                        case 0:
                            StatisticHelper.postStatistic(1411);
                            break;
                        case 1:
                            StatisticHelper.postStatistic(1412);
                            break;
                        case 2:
                            StatisticHelper.postStatistic(1413);
                            break;
                        case 3:
                            StatisticHelper.postStatistic(1414);
                            break;
                        case 4:
                            StatisticHelper.postStatistic(1415);
                            break;
                    }
                }
                break;
            }
        }
    };


    public class HomeHeaderViewHolder extends RecyclerView.ViewHolder {

        public HomeHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class HomeItemViewHolder extends RecyclerView.ViewHolder {
        public CategoryProductsView ll_category_products;
        public TextView tv_category_name;
        public PTDraweeView dv_category_icon;
        public View layout_search;
        public View layout_content;
        public TextView text_more;
        public View divider;
        public RelativeLayout rl_title;

        /**
         * Every row holds both the search layout and the content layout, and onBindContent shows
         * one of them according to position.
         */
        public HomeItemViewHolder(View itemView) {
            super(itemView);

            ll_category_products = (CategoryProductsView) itemView.findViewById(R.id.ll_category_products);
            tv_category_name = (TextView) itemView.findViewById(R.id.tv_category_name);
            dv_category_icon = (PTDraweeView) itemView.findViewById(R.id.dv_category_icon);
            layout_search = itemView.findViewById(R.id.layout_search);
            layout_content = itemView.findViewById(R.id.layout_content);
            text_more = (TextView) itemView.findViewById(R.id.text_more);
            divider = itemView.findViewById(R.id.divider);
            rl_title = (RelativeLayout) itemView.findViewById(R.id.rl_title);
        }
    }


    /**
     * Hides the et_search view and sets the hint on the key field.
     */
    public void initSearchView(View view) {
        EditText et_search_key = (EditText) view.findViewById(R.id.et_search_key);
        et_search_key.setHint("搜索产品");
        TextView et_search = (TextView) view.findViewById(R.id.et_search);
        et_search.setVisibility(View.GONE);
        // The field cannot take focus, so a tap reaches onClickListener as a click instead of
        // starting text entry.
        et_search_key.setFocusable(false);
        et_search_key.setOnClickListener(onClickListener);
    }

    /**
     * Used both for whole-category title taps and, through CategoryProductsView, for individual
     * product taps.
     */
    private BestProductListener mOnProductClickListener;

    public void setOnProductClickListener(BestProductListener onProductClickListener) {
        mOnProductClickListener = onProductClickListener;
    }

    private OnSearchClickListener mOnSearchClickListener;

    public void setOnSearchClickListener(OnSearchClickListener onProductClickListener) {
        mOnSearchClickListener = onProductClickListener;
    }


    public interface OnSearchClickListener {
        void OnClick(View view);
    }
}
