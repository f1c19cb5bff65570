/*
 * Shows a list of related articles handed in through the fragment arguments and opens an article
 * detail screen when a row is tapped. onCreate stores the list in the articles field, and
 * onViewCreated attaches RelatedArticlesAdapter, which reads that field for both its count and its
 * rows. Each bound row view carries its article as the view tag, and the one shared click listener
 * reads that tag back to learn which article to open.
 */
package com.dratavia.happykids.products;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.app.PTFragment;
import com.dratavia.happykids.R;
import com.dratavia.happykids.home.ArticleDetailFragment;
import com.dratavia.happykids.pojo.ProductRelatedArticle;
import com.dratavia.happykids.cache.StringUtils;
import com.dratavia.happykids.utils.UiHelper;
import com.dratavia.happykids.utils.ViewHelper;
import com.dratavia.widgets.PTDraweeView;
import com.dratavia.widgets.PTListView;

import java.util.ArrayList;

public class ProductRelateArticlesFragment extends PTFragment {

    private ArrayList<ProductRelatedArticle> articles;
    private PTListView relate_article_list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, so the fragment has to be started with an
        // arguments Bundle; if the "articles" entry is missing, the field stays null and
        // getItemCount reports zero rows.
        articles = (ArrayList<ProductRelatedArticle>) getArguments().getSerializable("articles");
    }

    @Override
    public int getInitLayoutId() {
        return R.layout.fragment_product_relate_article;
    }

    @Override
    public void onViewCreated(View rootView) {
        relate_article_list = (PTListView) ViewHelper.queryViewById(rootView, R.id.relate_article_list);
        relate_article_list.setAdapter(new RelatedArticlesAdapter());
    }

    class RelatedArticlesAdapter extends RecyclerView.Adapter<RelatedArticleListHolder> {

        /**
         * One listener serves every row, so it tells rows apart only through the tag that
         * onBindViewHolder sets.
         */
        View.OnClickListener itemOnclick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductRelatedArticle pr = (ProductRelatedArticle) v.getTag();

                Bundle args = new Bundle();
                // The detail screen receives only the article id, under the key "id".
                args.putString("id", pr.getId());
                FragmentContainerActivity.startFragment(getActivity(), ArticleDetailFragment.class.getName(),
                        args);
            }
        };

        @Override
        public RelatedArticleListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing false for attachToRoot lets RecyclerView add the row itself, while the
            // parent still supplies layout params.
            return new RelatedArticleListHolder(LayoutInflater.from(getActivity())
                    .inflate(R.layout.activity_product_related_article_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RelatedArticleListHolder holder, int position) {

            ProductRelatedArticle pr = articles.get(position);

            // Each view is null-checked because findViewById returns null when the row layout
            // lacks that id, so a layout without a field simply skips it.
            if (holder.text_title != null) {
                holder.text_title.setText(pr.getTitle());
            }

            if (holder.text_description != null) {
                holder.text_description.setText(pr.getSubtitle());
            }

            if (holder.text_age_label != null) {
                holder.text_age_label.setText("适合年龄:" + pr.getAge_range());
            }

            // The icon is set only when a non-empty URL exists. Otherwise the view is cleared.
            if (holder.icon != null && pr.getIcon() != null && !StringUtils.isBlank(pr.getIcon().getUrl())) {
                UiHelper.setDraweeUrl(holder.icon, pr.getIcon().getUrl());
            } else if (holder.icon != null) {
                // Holders are recycled, so without this clear a row with no icon would keep the
                // previous row's image.
                holder.icon.setImageURI((Uri) null);
            }

            // The tag is reset on every bind so that a recycled holder never opens the article it
            // showed before.
            holder.itemView.setTag(pr);
            holder.itemView.setOnClickListener(itemOnclick);
        }

        @Override
        public int getItemCount() {
            return articles != null ? articles.size() : 0;
        }
    }

    /**
     * The four child views are looked up once per inflated row, so binding does no view searches.
     */
    class RelatedArticleListHolder extends RecyclerView.ViewHolder {
        public TextView text_title;
        public PTDraweeView icon;
        public TextView text_description;
        public TextView text_age_label;

        public RelatedArticleListHolder(View itemView) {
            super(itemView);
            text_title = (TextView) itemView.findViewById(R.id.text_title);
            icon = (PTDraweeView) itemView.findViewById(R.id.app_icon);
            text_description = (TextView) itemView.findViewById(R.id.text_description);
            text_age_label = (TextView) itemView.findViewById(R.id.text_age_label);
        }
    }

}
