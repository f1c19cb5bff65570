/*
 * Loads and shows pages of products of one product type, filtered by the condition panel. The
 * condition panel, pull-to-refresh, retry and the adapter's load-more all load through
 * loadProducts. That method reads the panel's current selections, updates the four bar labels and
 * asks ProductApi for items starting at an offset. The reply arrives in onProductsLoaded, which
 * merges it into products and updates the adapter, the loading view and the list visibility. The
 * products list is shared with ProductListAdapter and the retry listener, which use its size as
 * the next offset.
 */
package com.dratavia.happykids.products;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratavia.app.BaseFragment;
import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.ViewFinder;
import com.dratavia.happykids.pojo.Product;
import com.dratavia.happykids.ptapi.ProductApi;
import com.dratavia.happykids.ptapi.ProductListListener;
import com.dratavia.happykids.stats.StatsRecorder;
import com.dratavia.happykids.widgets.LoadingView;
import com.dratavia.happykids.widgets.PtrRobotFrameLayout;
import com.dratavia.widgets.LoadMoreListAdapter;
import com.dratavia.widgets.PTListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;

/**
 * Paged product list filtered by four condition bars. It registers with ProductApi when the view
 * is created and on resume, and unregisters on pause.
 */
public class ProductListFragment extends BaseFragment implements View.OnClickListener, ProductListListener {

    PTListView listView;
    ArrayList<Product> products = new ArrayList<>();
    /**
     * Stats action recorded when a product row is clicked, read from the mindex argument.
     */
    int index;
    private LoadingView loadingView;
    private String productType;
    private String title;
    PtrRobotFrameLayout refreshLayout;
    private View rootView;
    private RelativeLayout ageArea, sexArea, kindArea, sceneArea;
    /**
     * Parallel arrays: entry i of each is the bar and the label for condition type i, and i is
     * what setConditionType receives.
     */
    private int[] conditionAreaIds = new int[]{R.id.rl_con_age, R.id.rl_con_sex, R.id.rl_con_kind, R.id.rl_con_scene};
    private int[] conditionTextIds = new int[]{R.id.tv_con_age, R.id.tv_con_sex, R.id.tv_con_kind, R.id.tv_con_scene};
    private ProductConditionView conditionView;
    /**
     * Selections last read from the panel, sent with each fetch.
     */
    private HashMap<String, Integer> selectedConditions;
    private LoadMoreListAdapter adapter;

    /**
     * The from argument is the offset of the first product requested: 0 reloads from the top, and
     * products.size() asks for the next page. It needs initViews to have run, because
     * conditionView is looked up there.
     */
    void loadProducts(int from) {
        selectedConditions = conditionView.getSelectedCondition();
        showConditionTexts();
        ProductApi.getInstance().fetchProducts(from, productType, selectedConditions, this);
    }

    void initViews() {

        conditionView = ViewFinder.findView(rootView, R.id.ll_filter_condition);
        ageArea = ViewFinder.findView(rootView, R.id.rl_con_age);
        kindArea = ViewFinder.findView(rootView, R.id.rl_con_kind);
        sceneArea = ViewFinder.findView(rootView, R.id.rl_con_scene);
        sexArea = ViewFinder.findView(rootView, R.id.rl_con_sex);

        ageArea.setOnClickListener(this);
        sexArea.setOnClickListener(this);
        kindArea.setOnClickListener(this);
        sceneArea.setOnClickListener(this);

        conditionView.setOnSelectConditionItemListener(new ProductConditionSelectListener(this));
        conditionView.refresh();
    }

    /**
     * Opens the condition panel on the tapped bar's condition type. That bar gets the selected
     * background and an up arrow, the other three get the normal background and a down arrow, and
     * then a stats action is recorded for the bar.
     */
    void selectCondition(int id) {
        conditionView.setVisibility(View.VISIBLE);
        Drawable upDrawable = getResources().getDrawable(R.drawable.btn_article_gery_up);
        Drawable downDrawable = getResources().getDrawable(R.drawable.btn_article_gery_down);

        for(int i = 0; i < conditionAreaIds.length; ++i) {
            if (id == conditionAreaIds[i]) {

                conditionView.setConditionType(i);
                rootView.findViewById(conditionAreaIds[i]).setBackgroundResource(R.drawable.bar_label_sift_sel );
                ((TextView)rootView.findViewById(conditionTextIds[i])).setCompoundDrawablesWithIntrinsicBounds(null, null, upDrawable, null);
            }else {
                rootView.findViewById(conditionAreaIds[i]).setBackgroundResource(R.drawable.bar_label_sift_nor );
                ((TextView)rootView.findViewById(conditionTextIds[i])).setCompoundDrawablesWithIntrinsicBounds(null, null, downDrawable, null);
            }
        }

        // Each of the four bars records its own stats action; any other id records nothing.
        switch(id) {
            case R.id.rl_con_age:
                StatsRecorder.recordAction(1491);
                break;
            case R.id.rl_con_sex:
                StatsRecorder.recordAction(1492);
                break;
            case R.id.rl_con_kind:
                StatsRecorder.recordAction(1493);
                break;
            case R.id.rl_con_scene:
                StatsRecorder.recordAction(1494);
                break;
        }
    }

    @Override
    public void onProductsLoaded(int from, boolean status, boolean noCache, Product[] products) {
        // Replies can arrive after the fragment is detached, and then no views are touched.
        if (!isAdded()) {
            return;
        }
        refreshLayout.refreshComplete();

        // Load-more is enabled first, and each end-of-data case below turns it off again.
        adapter.setNoMoreData(false);
        // When noCache is false or products is null, paging stops, and a call from 0 also empties
        // the list. If noCache is false, the loading view is shown in state 4. If noCache is true
        // but products is null, the loading view is only hidden for a first page. The list view's
        // visibility is left as it was in this branch.
        if (!noCache || products == null) {
            adapter.setNoMoreData(true);
            if (from == 0) {
                this.products.clear();
            }

            if (!noCache) {
                loadingView.setLoadingState(4);
                loadingView.setVisibility(View.VISIBLE);
            }
            else if (from == 0) {
                loadingView.setVisibility(View.GONE);
            }
        }
        else {
            if (from == 0) {
                this.products.clear();
                this.products.addAll(Arrays.asList(products));
                // A first page shorter than 10 items means nothing more to load
                if (this.products.size() < 10) {
                    adapter.setNoMoreData(true);
                }
            }
            else {
                // An empty page ends paging without changing the list.
                if (net.solletia.java.generics.CollectionUtils.sizeOf(products) > 0) {
                    // Append past the end, otherwise overwrite the items already loaded
                    for (int i = 0; i < products.length; ++i) {
                        // From must be at most the current size. For example, with 20 loaded and
                        // from 20, three items are added at 20, 21 and 22; with from 10, they
                        // replace 10 to 12.
                        if (from + i == this.products.size())
                            this.products.add(products[i]);
                        else
                            this.products.set(from + i, products[i]);
                    }
                }
                else {
                    adapter.setNoMoreData(true);
                }
            }

            if (from == 0) {
                // A reload from 0 jumps back to the top of the list.
                listView.getLayoutManager().scrollToPosition(0);
            }
            if (this.products.size() > 0) {
                listView.setVisibility(View.VISIBLE);
            }
            else {
                listView.setVisibility(View.GONE);
            }
            // Every reply on this branch ends in loading state 3, whether or not any items came
            // back.
            loadingView.setLoadingState(3);
        }
        // Runs for every reply that passes the detach check, so the adapter redraws on both
        // branches.
        adapter.refresh();
    }

    @Override
    public int getInitLayoutId() {
        return R.layout.fragment_product_list;
    }

    /**
     * Copies each selected condition label onto its bar: age_range, sex, master_ability and
     * master_scene go to the age, sex, kind and scene labels. Other keys are ignored, and a null
     * map changes nothing.
     */
    void showConditionTexts() {
        HashMap<String, String> selectedConditionTexts = conditionView.getSelectedConditionText();
        if (selectedConditionTexts != null) {
            Set<String> keys = selectedConditionTexts.keySet();
            for (String key : keys) {
                String conditionText = selectedConditionTexts.get(key);
                if (key.equals("age_range")) {
                    ((TextView) rootView.findViewById(R.id.tv_con_age)).setText(conditionText);
                }
                else if (key.equals("master_ability")) {
                    ((TextView) rootView.findViewById(R.id.tv_con_kind)).setText(conditionText);
                }
                else if (key.equals("master_scene")) {
                    ((TextView) rootView.findViewById(R.id.tv_con_scene)).setText(conditionText);
                }
                else if (key.equals("sex")) {
                    ((TextView) rootView.findViewById(R.id.tv_con_sex)).setText(conditionText);
                }
            }
        }
    }

    /**
     * Only the four condition bars are given this listener, and any other id is ignored.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId())
        {
            case R.id.rl_con_age:
            case R.id.rl_con_sex:
            case R.id.rl_con_kind:
            case R.id.rl_con_scene:
                selectCondition(v.getId());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (products != null) {
            // Empties the list shared with the adapter when the fragment is destroyed.
            products.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ProductApi.getInstance().addListener(this);
    }

    @Override
    public void onPause() {
        ProductApi.getInstance().removeListener(this);
        super.onPause();
    }

    /**
     * Reads mindex, product_type and title from the arguments, so getArguments must be non-null.
     * It then sets up refresh, the loading view, the adapter and the condition bars, and registers
     * for results.
     */
    @Override
    public void onViewCreated(View view) {

        rootView = view;

        index = getArguments().getInt("mindex");

        productType = getArguments().getString("product_type");
        title = getArguments().getString("title");

        refreshLayout = (PtrRobotFrameLayout) view.findViewById(R.id.ptr);
        refreshLayout.setPtrHandler(new ProductListRefreshHandler(this));

        listView = ptListView(R.id.list_product);
        loadingView = (LoadingView) view.findViewById(R.id.loading);
        loadingView.setLoadingState(1);
        loadingView.setRetryLoadListener(new ProductListRetryListener(this));

        getNavigationBar().setMainTitle(title);

        adapter = new ProductListAdapter(this, listView);
        adapter.resetLoadState();
        listView.setAdapter(adapter);
        // initViews must follow the rootView assignment, since it looks the condition views up
        // inside it.
        initViews();
        ProductApi.getInstance().addListener(this);
    }
}
