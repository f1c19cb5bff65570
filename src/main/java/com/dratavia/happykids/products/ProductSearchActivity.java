/*
 * Product search screen. The search action saves the typed key to a history kept through
 * SearchHistoryDbHelper and requests result pages from ProductApi; results fill a
 * SearchResultAdapter list, and an empty state offers to add a product. History rows are capped at
 * ten, and tapping one goes to HistoryItemClickListener. A generation counter makes sure only the
 * latest search's replies reach onProductSearchLoaded.
 */
package com.dratavia.happykids.products;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavia.app.BaseActivity;
import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.ActivityLauncher;
import com.dratavia.happykids.cache.StringUtils;
import com.dratavia.happykids.cache.ViewFinder;
import com.dratavia.happykids.pojo.ProductSearchResult;
import com.dratavia.happykids.post.PostDiscoveryAddProductActivity;
import com.dratavia.happykids.products.history.SeachHistoryItem;
import com.dratavia.happykids.products.history.SearchHistoryDbHelper;
import com.dratavia.happykids.products.search.SearchResultAdapter;
import com.dratavia.happykids.ptapi.ProductApi;
import com.dratavia.happykids.ptapi.ProductSearchListener;
import com.dratavia.happykids.stats.StatsRecorder;
import com.dratavia.widgets.PTListView;
import com.dratavia.widgets.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProductSearchActivity extends BaseActivity implements View.OnClickListener, ProductSearchListener {
	
	Button btn_clear_search_history;
	EditText et_search_key;
	LinearLayout ll_history;
	LinearLayout ll_search;
	Context mContext;
	SearchHistoryDbHelper mDbHelper;
	private PTListView lv_search_result;
	private SearchResultAdapter mProductSearchAdapter;
	private String mSearchkey;
	private TextWatcher searchKeyInputWatch;
	private LinearLayout ll_empty;
	private TextView tv_empty_1;
	private TextView tv_empty_2;
	private LinearLayout ll_history_list;
	private Button btn_add_new_product;
	/**
	 * mSearchHistoryList backs the history rows that are shown. mSearchHistoryListSource is the
	 * list performSearch checks for duplicates, and it grows as new keys are saved.
	 */
	ArrayList<SeachHistoryItem> mSearchHistoryList = new ArrayList<SeachHistoryItem>();
	ArrayList<SeachHistoryItem> mSearchHistoryListSource = new ArrayList<SeachHistoryItem>();
	private ArrayList<ProductSearchResult> mSearchResultList = new ArrayList<ProductSearchResult>();
	private int offset = 0;
	/**
	 * Incremented by every new search, so replies from older searches can be dropped.
	 */
	private int mSearchGeneration = 0;
	private TextView et_search;
	
	void loadSearchPage(int offset) {
		// The generation is captured for each request. For example, searching "car" (generation 1)
		// and then "bus" (generation 2) before the first reply arrives makes the "car" reply
		// compare 1 with 2, so it is ignored.
		final int generation = mSearchGeneration;
		ProductApi.getInstance().searchProducts(mSearchkey, offset, new ProductSearchListener() {
			@Override
			public void onProductSearchLoaded(int offset, boolean isLoadMore, boolean isSuccess, ProductSearchResult[] searchResultList) {
				if(generation == mSearchGeneration) {
					ProductSearchActivity.this.onProductSearchLoaded(offset, isLoadMore, isSuccess, searchResultList);
				}
			}
		});
	
	}

	void search(String key){
		// A new keyword restarts paging at offset 0, which makes onProductSearchLoaded replace the
		// list instead of merging into it.
		offset = 0;
		mSearchGeneration++;
		mSearchkey = key;
		mProductSearchAdapter.setKeyword(mSearchkey);
		loadSearchPage(offset);
		
		
	}
	
	void initViews(){
		searchKeyInputWatch = new SearchKeyTextWatcher(this);
		
		et_search_key = (EditText) ViewFinder.findView(this, R.id.et_search_key);
		et_search_key.setHint("搜索产品");
		if(et_search_key != null) {
			et_search_key.addTextChangedListener(searchKeyInputWatch);
		}
		
		et_search = (TextView) ViewFinder.findView(this, R.id.et_search);
		if(et_search != null) {
			et_search.setOnClickListener(this);
		}
		
		ll_history = (LinearLayout) ViewFinder.findView(this, R.id.ll_history);
		btn_clear_search_history = (Button) ViewFinder.findView(this, R.id.btn_clear_search_history);
		if(btn_clear_search_history != null) {
			btn_clear_search_history.setOnClickListener(this);
		}
		lv_search_result = (PTListView) ViewFinder.findView(this, R.id.lv_search_result);
		ll_search = (LinearLayout) ViewFinder.findView(this, R.id.ll_search);
		ll_empty = (LinearLayout) ViewFinder.findView(this, R.id.ll_empty);
		tv_empty_1 = (TextView) ViewFinder.findView(this, R.id.tv_empty_1);
		if(tv_empty_1 != null) {
			tv_empty_1.setText("您可以换个关键词搜索");
		}
		tv_empty_2 = (TextView) ViewFinder.findView(this, R.id.tv_empty_2);
		if(tv_empty_2 != null) {
			tv_empty_2.setText("或者为我们添加一个产品");
		}
		ll_history_list = (LinearLayout) ViewFinder.findView(this, R.id.ll_history_list);
		btn_add_new_product = (Button) ViewFinder.findView(this, R.id.btn_add_new_product);
		if(btn_add_new_product != null) {
			btn_add_new_product.setOnClickListener(this);
		}
	}
	
	void initAdapter(){
		// The adapter is created only on the first call and reused afterwards, while history
		// loading runs on every call.
		if(mProductSearchAdapter == null){
			mProductSearchAdapter = new SearchResultAdapter(this, mSearchResultList, lv_search_result, new ProductSearchResultListener(this));
			lv_search_result.setAdapter(mProductSearchAdapter);
		}
		loadSearchHistory();
	}
	
	void toggleKeyboard(){
		InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        // toggleSoftInput hides the keyboard when it is shown and shows it otherwise.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
    void showClearHistoryDialog() {
    	new AlertDialog.Builder(this).setTitle("提示").setMessage("确认删除全部历史记录？")
        	.setPositiveButton("确定",new ConfirmClearHistoryListener(this))
        	.setNegativeButton("取消",new DismissDialogListener(this)).create().show();
    }
	
	void loadSearchHistory(){
		// For example, with 13 stored entries, indices 0 to 9 fill both in-memory lists and
		// entries 10 to 12 are deleted in one batch.
		List<SeachHistoryItem> items = mDbHelper.querySeachHistoryListByWhere(null);
		if(items != null){
			ArrayList<SeachHistoryItem> batch = new ArrayList<SeachHistoryItem>();
			// keep the 10 newest entries, drop the rest from the database
			for (int i = 0; i < items.size(); i++) {
				if(i<10){
					mSearchHistoryList.add(items.get(i));
					mSearchHistoryListSource.add(items.get(i));
				}else{
					batch.add(items.get(i));
				}
			}
			mDbHelper.deleteSearchHistoryBatch(batch);
		}
		refreshHistoryViews();
		ll_history.setVisibility(mSearchHistoryList.size() == 0 ? View.GONE : View.VISIBLE);
	}
	
	void refreshHistoryViews(){
		ll_history_list.removeAllViews();
		for (int i = 0; i < mSearchHistoryList.size(); i++) {
			SeachHistoryItem item = mSearchHistoryList.get(i);
			// Each row's tag holds its history item for mHistoryOnclickListener, and the last row
			// hides its divider so no divider trails the list.
			View v = LayoutInflater.from(this).inflate(R.layout.activity_product_search_history_item,ll_history_list, false);
			TextView tv = (TextView) ViewFinder.findView(v, R.id.tv_history_item);
			View divider = ViewFinder.findView(v, R.id.divider);
			if(tv != null) {
				tv.setText(item.getKey());
			}
			v.setTag(item);
			v.setOnClickListener(mHistoryOnclickListener);
			if(i == mSearchHistoryList.size() - 1){
				if(divider != null) {
					divider.setVisibility(View.GONE);
				}
			}
			ll_history_list.addView(v);
		}
	}
	

	View.OnClickListener mHistoryOnclickListener = new HistoryItemClickListener(this);

	@Override
	public void onClick(View v) {
		// Handles the three views that initViews registers with this activity; any other id does
		// nothing.
		switch (v.getId()) {
		case R.id.btn_clear_search_history:
			showClearHistoryDialog();
			break;
		case R.id.et_search:
			toggleKeyboard();
			performSearch();
			break;
		case R.id.btn_add_new_product:
			Bundle data = new Bundle();
			data.putString("title", "");
			// Records a stats action and opens the add-product screen with an empty title.
			StatsRecorder.recordAction(1417);
			ActivityLauncher.launch(this, PostDiscoveryAddProductActivity.class, data);
			break;
		}
	}
	
	void performSearch(){
		String key = null;
		if(et_search_key.getText()!=null) {
			key = et_search_key.getText().toString();
		}
		// A null, empty or blank key only shows a toast and starts no search.
		if(!StringUtils.isBlank(key)){
			SeachHistoryItem existItem = new SeachHistoryItem(key);
			boolean isExist = false;
			// Keys are compared exactly, so "Lego" and "lego" are saved as two entries. A key that
			// is already present is not written to the database again, but the search still runs.
			// Only the source list grows, so the visible history rows are not redrawn here.
			for (SeachHistoryItem item : mSearchHistoryListSource) {
				if(item.getKey().equals(key)){
					isExist = true;
					break;
				}
			}
			if(!isExist){
				mSearchHistoryListSource.add(existItem);
				mDbHelper.addSearchHistoryItem(existItem);
			}
			search(key);
		}else{
			ToastUtils.showToast("请输入搜索的关键字");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		mDbHelper = new SearchHistoryDbHelper(this);
		setContentView(R.layout.activity_product_search);
		initViews();
		initAdapter();
	}

	@Override
	public void onProductSearchLoaded(int offset, boolean isLoadMore, boolean isSuccess, ProductSearchResult[] searchResultList) {
		// The no-more-data flag is reset on every reply and set again only when a later page comes
		// back empty.
		mProductSearchAdapter.setNoMoreData(false);
		if(isSuccess && searchResultList != null){
			// Offset 0 replaces the list. A later page writes each result at offset plus its
			// index, appending when that position equals the current size and overwriting
			// otherwise. For example, with 20 results loaded, a reply at offset 20 with 10 items
			// appends positions 20 to 29, and a repeated reply at offset 10 overwrites positions
			// 10 to 19.
			if(offset == 0){
				mSearchResultList.clear();
				mSearchResultList.addAll(Arrays.asList(searchResultList));
			}else{
				if(net.solletia.java.generics.CollectionUtils.sizeOf(searchResultList) > 0){
					for (int i = 0; i < searchResultList.length; i ++){
						if(offset + i == mSearchResultList.size()){
							mSearchResultList.add(searchResultList[i]);
						}else{
							mSearchResultList.set(offset + i, searchResultList[i]);
						}
					}
				}else{
					mProductSearchAdapter.setNoMoreData(true);
				}
			}
			if(offset == 0){
				lv_search_result.getLayoutManager().scrollToPosition(0);
			}
			// A successful reply always hides the history; when the result list is empty, the
			// empty state with a warning icon is shown instead of the results.
			if(mSearchResultList.size() == 0){
				ll_empty.setVisibility(View.VISIBLE);
				ll_search.setVisibility(View.GONE);
				ll_history.setVisibility(View.GONE);
				
				ImageView imageView = (ImageView) ViewFinder.findView(ll_empty, R.id.empty_icon);
				if(imageView != null) {
					imageView.setImageResource(R.drawable.img_warning);
				}
			}else{
				ll_empty.setVisibility(View.GONE);
				ll_search.setVisibility(View.VISIBLE);
				ll_history.setVisibility(View.GONE);
			}
			mProductSearchAdapter.notifyDataSetChanged();
		}else{
			// A failed request or a null array leaves the current list untouched and only shows a
			// toast.
			ToastUtils.showToast("获取产品列表失败，请检查网络后重试");
		}
	}
}
