/*
 * Lets the user search products and link one to a discovery post, or clear the link. A search tap
 * sends the key and an offset to ProductApi, tagged with this activity. onProductSearchLoaded
 * merges each page into mDataList and shows either the list or an empty notice. Picking a product
 * through ProductClickListener, or tapping the unlink row, calls finishWithProduct, which posts
 * message type 1 with pid and title and closes the page. Pending requests are cancelled on pause
 * and before each new search.
 */
package com.dratavia.happykids.post;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavia.app.BaseActivity;
import com.dratavia.c.EventMessage;
import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.StringUtils;
import com.dratavia.happykids.cache.ViewFinder;
import com.dratavia.happykids.pojo.ProductSearchResult;
import com.dratavia.happykids.ptapi.ProductApi;
import com.dratavia.happykids.ptapi.ProductSearchListener;
import com.dratavia.widgets.NavigationActionListener;
import com.dratavia.widgets.NavigationBar;
import com.dratavia.widgets.PTListView;
import com.dratavia.widgets.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PostDiscoveryLinkActivity extends BaseActivity implements View.OnClickListener, ProductSearchListener {

    EditText et_search_key;
    private TextView et_search;
    private NavigationBar navigation_bar;
    private PTListView search_list;
    private LinearLayout ll_search_result;
    private LinearLayout ll_empty;
    private LinearLayout unlink_product_ll;

    Context mContext;
    private ProductSearchAdapter mAdapter;
    /**
     * Search results in server order; each page is written at its own offset.
     */
    List<ProductSearchResult> mDataList = new ArrayList<>();

    /**
     * 是否需要未绑定商品图标被选中
     */
    String mLastPid;
    private String mLastTitle;
    private ImageView btn_un_link;
    /**
     * Set to 0 for each new search and passed to searchProducts.
     */
    private int offset = 0;

    NavigationActionListener actionsListener = new LinkProductNavListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
        setContentView(R.layout.activity_post_discovery_link_product);
        navigation_bar = (NavigationBar) ViewFinder.findView(this, R.id.navigation_bar);
        search_list = (PTListView) ViewFinder.findView(this, R.id.search_list);
        ll_search_result = (LinearLayout) ViewFinder.findView(this, R.id.ll_search_result);

        ll_empty = (LinearLayout) ViewFinder.findView(this, R.id.ll_empty);
        unlink_product_ll = (LinearLayout) ViewFinder.findView(this, R.id.unlink_product_ll);
        et_search_key = (EditText) ViewFinder.findView(this, R.id.et_search_key);
        et_search = (TextView) ViewFinder.findView(this, R.id.et_search);
        btn_un_link = (ImageView) ViewFinder.findView(this, R.id.btn_un_link);
        et_search.setOnClickListener(this);
        unlink_product_ll.setOnClickListener(this);
        navigation_bar.setActionListener(actionsListener);
        initData();
        // Runs the first search right away, at offset 0, with whatever text the key field holds.
        onClick(et_search);
        // Registered here and unregistered in onDestroy, so onEvent receives messages for the
        // page's whole life.
        de.greenrobot.event.EventBus.getDefault().register(this);


    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    void initData() {
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            // A missing pid counts as "-1", the same value finishWithProduct uses for no link.
            mLastPid = bundle.getString("pid", "-1");
            mLastTitle = bundle.getString("title", "");
            // With no linked product the unlink tick starts selected; any other pid shows it
            // unselected.
            if (mLastPid.equals("-1") || StringUtils.isBlank(mLastPid)) {
                btn_un_link.setBackgroundResource(R.drawable.btn_tick_sel);
            } else {

                btn_un_link.setBackgroundResource(R.drawable.btn_tick_nor);
            }

        }
        mAdapter = new ProductSearchAdapter(this, search_list);
        search_list.setAdapter(mAdapter);

    }

    // 搜索请求
    void searchProducts(int offset) {
        String key = et_search_key.getText().toString();
        ProductApi api = ProductApi.getInstance();
        // Tagging the request with this activity is what lets cancelRequests(this) drop it.
        api.setTag(this).searchProducts(key, offset, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ProductApi.getInstance().cancelRequests(this);
    }

    public void onEvent(EventMessage event) {
        switch (event.type) {
            // Type 1 is also what finishWithProduct posts, so a link chosen anywhere while this
            // page is registered closes it.
            case 1:
                finish();
                break;
        }
    }

    /**
     * 发布关联商品事件并关闭页面
     *
     * @param pid   商品id，"-1" 表示取消关联
     * @param title 商品标题
     */
    void finishWithProduct(String pid, String title) {
        Bundle params = new Bundle();
        params.putString("pid", pid);
        params.putString("title", title);
        params.putInt("sp_type", 0);
        de.greenrobot.event.EventBus.getDefault().post(new EventMessage(1, params));
        finish();
    }

    @Override
    public void onProductSearchLoaded(int offset, boolean append, boolean ok, ProductSearchResult[] result) {
        // Cleared first so that a page with results allows loading more; only an empty later page
        // sets it again.
        mAdapter.setNoMoreData(false);
        if (ok && result != null) {
            if (offset == 0) {
                mDataList.clear();
                mDataList.addAll(Arrays.asList(result));
            } else if (common.util.core.arrays.ArrayUtil.length(result) > 0) {
                for (int i = 0; i < result.length; i++) {
                    // Each result goes to offset + i. With 20 rows and offset 20, ten results are
                    // appended as rows 20–29; with offset 10 they overwrite rows 10–19.
                    if (offset + i == mDataList.size()) {
                        mDataList.add(result[i]);
                    } else {
                        mDataList.set(offset + i, result[i]);
                    }
                }
            } else {
                // An empty page after the first one marks the end of the results.
                mAdapter.setNoMoreData(true);
            }
            if (offset == 0) {
                // A fresh search scrolls back to the top.
                search_list.getLayoutManager().scrollToPosition(0);
            }
            ll_search_result.setVisibility(mDataList.size() > 0 ? View.VISIBLE : View.GONE);
            if (mDataList.size() == 0) {
                ll_empty.setVisibility(View.VISIBLE);
                // Each part of the empty notice is looked up inside ll_empty and changed only if
                // the layout has it.
                View btn_add_new_product = ViewFinder.findView(ll_empty, R.id.btn_add_new_product);
                if (btn_add_new_product != null) {
                    btn_add_new_product.setVisibility(View.GONE);
                }
                View tv_empty_2 = ViewFinder.findView(ll_empty, R.id.tv_empty_2);
                if (tv_empty_2 != null) {
                    tv_empty_2.setVisibility(View.GONE);
                }
                TextView tv_empty_1 = (TextView) ViewFinder.findView(ll_empty, R.id.tv_empty_1);
                if (tv_empty_1 != null) {
                    tv_empty_1.setText("没有搜到相关产品，请点击右上角新增");
                }
                ImageView empty_icon = (ImageView) ViewFinder.findView(ll_empty, R.id.empty_icon);
                if (empty_icon != null) {
                    empty_icon.setImageResource(R.drawable.img_warning);
                }
            } else {

                ll_empty.setVisibility(View.GONE);
            }
            mAdapter.refresh();
        } else {
            // When the call fails or the result is null, the list and notices stay as they were
            // and only a toast shows.
            ToastUtils.showToast("获取产品列表失败，请检查网络后重试");
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.unlink_product_ll:
                //取消关联
                finishWithProduct("-1", "");
                break;
            case R.id.et_search:
                // Each tap on search restarts from the first page; pages of the earlier key still
                // on the way are cancelled.
                ProductApi.getInstance().cancelRequests(this);
                offset = 0;
                searchProducts(offset);
                break;
        }

    }


}
