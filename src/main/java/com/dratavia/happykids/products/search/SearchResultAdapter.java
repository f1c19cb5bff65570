/*
 * Feeds product search results into a load-more list. There are no header rows, each data row
 * inflates a SearchResultViewHolder, and binding fills the title, age range and icon from the
 * result at that index. A keyword set through setKeyword is highlighted in titles from the next
 * bind on. onLoadMore reports the current result count to the listener.
 */
package com.dratavia.happykids.products.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.StringUtils;
import com.dratavia.happykids.cache.UiHelper;
import com.dratavia.happykids.pojo.ProductSearchResult;
import com.dratavia.widgets.LoadMoreListAdapter;
import com.dratavia.widgets.PTListView;

import java.util.ArrayList;

public class SearchResultAdapter extends LoadMoreListAdapter {
    private ArrayList<ProductSearchResult> results;
    private Context context;
    private SearchResultListener listener;
    private String keyword;

    /**
     * Leaves context and results null, so binding and counting rows need the four-argument
     * constructor.
     */
    public SearchResultAdapter(PTListView listView) {
        super(listView);
    }

    public SearchResultAdapter(Context context,
                               ArrayList<ProductSearchResult> results, PTListView listView, SearchResultListener listener) {
        this(listView);
        this.context = context;
        this.results = results;
        this.listener = listener;
    }

    /**
     * Returns no header holder, which matches a header count of 0.
     */
    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int index) {

    }

    @Override
    public int getHeaderCount() {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        return inflateItemView(parent);
    }


    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int index) {
        bindSearchItem((SearchResultViewHolder)holder, index);
    }

    @Override
    public int getDataCount() {
        return results.size();
    }

    /**
     * With 20 results held, this calls onCountChanged(20). A null listener skips the report.
     */
    @Override
    public void onLoadMore() {
        if (listener != null) {
            listener.onCountChanged(results.size());
        }
    }

    public void bindSearchItem(SearchResultViewHolder holder, int index) {
        ProductSearchResult result = results.get(index);
        // highlight the keyword inside the title
        if (!StringUtils.isBlank(keyword)) {
            String title = result.getTitle().replace(keyword, String.format(context.getString(R.string.product_search_key),keyword));
            holder.titleView.setText(Html.fromHtml(title));
        } else
            holder.titleView.setText(result.getTitle());
        // Shows the age_adapter string followed by the age bounds: a minimum of 3 and a maximum of
        // 6 give that text plus "3~6".
        holder.descriptionView.setText(context.getResources().getString(R.string.age_adapter) + result.getAge_min() + "~" + result.getAge_max());
        UiHelper.setImageUrl(holder.imageView, result.getIcon());
        // Stored so a tap on the row can hand this result to the listener.
        holder.result = result;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public SearchResultViewHolder inflateItemView(ViewGroup parent) {
        // Inflated with no parent, so the view is not attached here. The new holder gets the
        // adapter's listener.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_product_search, null);

        return new SearchResultViewHolder(view, listener);
    }
}
