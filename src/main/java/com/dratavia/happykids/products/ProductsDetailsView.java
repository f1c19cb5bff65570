/*
 * Shows a product's details as a RecyclerView of at most two rows: an optional blank header whose
 * height the host controls, and one detail row filled from a ProductDetail. The detail row shows
 * the HTML description, a video gallery, an image grid and up to two related articles, hiding each
 * section whose data is empty. It then pads its bottom so that header plus row reach at least the
 * height given to updateHeight. Every setter ends in notifyDataSetChanged so the adapter rebinds,
 * and taps on articles, the articles title and the content area open fragments through
 * FragmentContainerActivity.
 */
package com.dratavia.happykids.products;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.R;
import com.dratavia.happykids.home.ArticleDetailFragment;
import com.dratavia.happykids.pojo.ProductDetail;
import com.dratavia.happykids.pojo.ProductRelatedArticle;
import com.dratavia.happykids.pojo.Video;
import com.dratavia.happykids.ptapi.ApiConstants;
import com.dratavia.happykids.cache.StringUtils;
import com.dratavia.happykids.utils.UiHelper;
import com.dratavia.widgets.GalleryIndicatorView;
import com.dratavia.widgets.GridGallery;
import com.dratavia.widgets.PTDraweeVideoGallery;
import com.dratavia.widgets.PTDraweeView;
import com.dratavia.widgets.PTListView;
import com.dratavia.widgets.PTLog;

import java.util.ArrayList;
import java.util.List;

import net.solletia.java.generics.CollectionUtils;

/**
 * 产品详情视图
 */

public class ProductsDetailsView extends PTListView {
    private static final String TAG = "ProductsDetailsView";

    /**
     * View types; when a header is set it takes position 0.
     */
    public static int TYPE_EMPTY_HEAD = 1;
    public static int TYPE_DETAILS = 2;
    /**
     * Null until setProductDetails; until then the detail row binds nothing.
     */
    private ProductDetail mProductDetail;

    /**
     * Built in setProductDetails from the domain and the product spid; read when the content area
     * is tapped.
     */
    private String mUrl;
    private View mHeadView;
    /**
     * Minimum combined height of header and detail row; at 0 no bottom padding is added.
     */
    private int mViewPagerHeight;


    public ProductsDetailsView(Context context) {
        this(context, null);
    }

    public ProductsDetailsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductsDetailsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setAdapter(new DetailsAdapter());
    }

    public void updateHeight(int height) {
        this.mViewPagerHeight = height;
        getAdapter().notifyDataSetChanged();
    }

    /**
     * The first call creates a blank spacer View with RecyclerView layout params and installs it
     * through adHeadView. Later calls only resize that view.
     */
    public void setHeaderHeight(int headerHeight) {
        if (mHeadView == null) {
            View v = new View(getContext());
            v.setMinimumHeight(headerHeight);
            v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
            adHeadView(v);
        } else {
            RecyclerView.LayoutParams rlp = (RecyclerView.LayoutParams) mHeadView.getLayoutParams();
            rlp.height = headerHeight;
            mHeadView.setLayoutParams(rlp);
        }
    }

    /**
     * Stores the header, which raises the item count from 1 to 2 and gives position 0 the header
     * type.
     */
    public void adHeadView(View v) {
        mHeadView = v;
        getAdapter().notifyDataSetChanged();
    }

    class DetailsAdapter extends RecyclerView.Adapter<DetailsHolder> {

        @Override
        public DetailsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v;
            if (viewType == TYPE_EMPTY_HEAD) {
                // The header row reuses the stored mHeadView instead of inflating a layout.
                v = mHeadView;
            } else {
                v = LayoutInflater.from(getContext()).inflate(R.layout.layout_product_details_sub, parent, false);
            }
            return new DetailsHolder(v, viewType);
        }

        @Override
        public void onBindViewHolder(DetailsHolder holder, int position) {
            // Position 1 is the detail row when a header holds position 0; the header needs no
            // binding.
            if (position == 1 && mProductDetail != null) {
                String describe = mProductDetail.getDescribe();
                UiHelper.setHtmlView(holder.text_content, describe);


                // 产品视频设置
                Video[] video_info = mProductDetail.getVideo_info();
                // Each video's id goes into the gallery, which starts at index 0 and drives the
                // attached indicator.
                if (CollectionUtils.sizeOf(video_info) == 0) {
                    holder.video_area.setVisibility(View.GONE);
                    PTLog.d(TAG, "no video: ");
                } else {
                    holder.video_area.setVisibility(View.VISIBLE);
                    List<String> videos = new ArrayList<>();
                    for (Video v : video_info) {
                        videos.add(v.getVideo_id());
                    }
                    holder.video_gallery.setVideos(videos, 0);
                    holder.video_gallery.setIndicator(holder.video_indicator);
                }

                if (mProductDetail.getImage() == null || mProductDetail.getImage().length == 0) {
                    holder.relative_area.setVisibility(View.GONE);
                } else {
                    holder.relative_area.setVisibility(View.VISIBLE);
                    UiHelper.updateGridGallery(holder.relative_gallery, mProductDetail.getImage());
                }

                //相关资讯设置
                if (mProductDetail.getInformationData() == null || mProductDetail.getInformationData().length == 0) {
                    holder.content_article.setVisibility(View.GONE);
                } else {
                    holder.content_article.setVisibility(View.VISIBLE);
                    layoutRelatedArticle((LinearLayout) holder.content_article.findViewById(R.id.content_article_list), mProductDetail.getInformationData());
                    // The whole article array is stored as the tag so the title's click listener
                    // in DetailsHolder can read it back.
                    holder.content_article.findViewById(R.id.ll_articles_title).setTag(mProductDetail.getInformationData());
                }

                // Clears bottom padding left from an earlier bind so it isn't counted in the
                // natural height.
                holder.itemView.setPadding(holder.itemView.getPaddingLeft(), holder.itemView.getPaddingTop(),
                        holder.itemView.getPaddingRight(), 0);
                // Measures at exactly screen width with unbounded height to get the content's own
                // height.
                holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(UiHelper.getScreenWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

                int natureHeight = UiHelper.getNatureHeight(holder.itemView);
                PTLog.d(TAG, "natureHeight :  " + natureHeight + " height :" + getHeight() + "  headerHeight: "
                        + mHeadView.getHeight() + "  mViewPagerHeight : " + mViewPagerHeight);
                // mHeadView is non-null here because position 1 exists only with a header.
                // Example: fill height 1600, header 400 and natural height 900 give 300 px of
                // bottom padding.
                if (mViewPagerHeight > mHeadView.getHeight() + natureHeight) {
                    holder.itemView.setPadding(0, 0, 0, mViewPagerHeight - natureHeight - mHeadView.getHeight());
                }
            }
        }

        /**
         * Clears the container and inflates rows for at most the first two articles: 5 articles
         * give 2 rows, 1 gives 1. Each row carries its article as tag and shares onClickListener.
         */
        void layoutRelatedArticle(LinearLayout contentView, ProductRelatedArticle[] articles) {
            contentView.removeAllViews();
            int len = articles.length;
            int minSize = (len < 2) ? len : 2;
            for (int i = 0; i < minSize; i++) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_product_related_article_item, contentView, false);
                TextView text_title = (TextView) view.findViewById(R.id.text_title);
                PTDraweeView icon = (PTDraweeView) view.findViewById(R.id.app_icon);
                TextView text_description = (TextView) view.findViewById(R.id.text_description);
                TextView text_age_label = (TextView) view.findViewById(R.id.text_age_label);

                ProductRelatedArticle article = articles[i];
                if (text_title != null) text_title.setText(article.getTitle());
                if (text_description != null) text_description.setText(article.getSubtitle());
                if (text_age_label != null) text_age_label.setText("适合年龄:" + article.getAge_range());

                // The icon is loaded only when its url is non-blank; otherwise the inflated
                // default stays.
                if (icon != null && article.getIcon() != null && !StringUtils.isBlank(article.getIcon().getUrl()))
                    UiHelper.setDraweeUrl(icon, article.getIcon().getUrl());

                view.setOnClickListener(onClickListener);
                view.setTag(article);

                contentView.addView(view);
            }
        }

        @Override
        public int getItemCount() {
            // Either the detail row alone, or the header plus the detail row.
            return (mHeadView == null) ? 1 : 2;
        }

        @Override
        public int getItemViewType(int position) {
            return (mHeadView != null && position == 0) ? TYPE_EMPTY_HEAD : TYPE_DETAILS;
        }

        /**
         * Reads the article from the row's tag and opens ArticleDetailFragment with its id under
         * "id".
         */
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductRelatedArticle article = (ProductRelatedArticle) v.getTag();
                Bundle bundle = new Bundle();
                bundle.putString("id", article.getId());
                FragmentContainerActivity.startFragment(getContext(), ArticleDetailFragment.class.getName(), bundle);
            }
        };
    }

    /**
     * Header holders look up no views, so their fields stay null. Detail holders find their
     * section views and attach two click listeners once, at creation.
     */
    class DetailsHolder extends RecyclerView.ViewHolder {


        View video_area;
        PTDraweeVideoGallery video_gallery;
        GalleryIndicatorView video_indicator;

        TextView text_content;

        LinearLayout content_article;
        GridGallery relative_gallery;
        LinearLayout relative_area;
        private int mViewType;

        public DetailsHolder(View itemView, int viewType) {
            super(itemView);
            mViewType = viewType;
            if (viewType != TYPE_EMPTY_HEAD) {
                video_area = itemView.findViewById(R.id.video_area);
                video_gallery = (PTDraweeVideoGallery) itemView.findViewById(R.id.video_gallery);
                video_indicator = (GalleryIndicatorView) itemView.findViewById(R.id.video_indicator);

                text_content = (TextView) itemView.findViewById(R.id.text_content);
                relative_gallery = (GridGallery) itemView.findViewById(R.id.relative_gallery);
                relative_area = (LinearLayout) itemView.findViewById(R.id.relative_area);

                content_article = (LinearLayout) itemView.findViewById(R.id.content_article);

                // mUrl is read at tap time, so it follows the latest setProductDetails.
                itemView.findViewById(R.id.content_area).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", mUrl);
                        FragmentContainerActivity.startFragment(getContext(), com.dratavia.happykids.home.WebViewFragment.class.getName(), bundle);
                    }
                });
                itemView.findViewById(R.id.ll_articles_title).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the array tagged in onBindViewHolder and copies it into an
                        // ArrayList for putSerializable. A null or empty tag opens nothing.
                        ProductRelatedArticle[] articles = (ProductRelatedArticle[]) v.getTag();
                        ArrayList<ProductRelatedArticle> list = new ArrayList<ProductRelatedArticle>();
                        if (articles != null) {
                            int len = articles.length;
                            if (len != 0) {
                                for (int i = 0; i < len; i++) {
                                    list.add(articles[i]);
                                }
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("articles", list);
                                FragmentContainerActivity.startFragment(getContext(), ProductRelateArticlesFragment.class.getName(), bundle);
                            }
                        }
                    }
                });
            }
        }
    }

    public void setProductDetails(ProductDetail productDetail) {
        mProductDetail = productDetail;
        // productDetail is dereferenced here for its spid, so it must not be null.
        mUrl = ApiConstants.DOMAIN + "weixin/pages/productContent.html?spid=" + mProductDetail.getSpid();
        getAdapter().notifyDataSetChanged();
    }
}
