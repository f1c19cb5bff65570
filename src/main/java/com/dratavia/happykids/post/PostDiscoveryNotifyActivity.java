/*
 * Lets the user pick followed people to @ in a discovery post. loadData reads people already
 * chosen from the RESULT_KEY extra, then asks UserApi for the stored uid's follows. onFocusLoaded
 * turns each Person into an unselected DiscoveryNotifyItem in mDateList, marks the preselected
 * ones and gives the list to the adapter. Each selected person appears as a tagged chip in
 * mSelectedContainerView, and getSelectedItems reads the selection from that container. The
 * listener classes in this package drive search, cancel, done and chip removal.
 */
package com.dratavia.happykids.post;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavia.app.BaseActivity;
import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.PrefsHelper;
import com.dratavia.happykids.cache.UiHelper;
import com.dratavia.happykids.pojo.DiscoveryNotifyItem;
import com.dratavia.happykids.pojo.Person;
import com.dratavia.happykids.ptapi.FocusListener;
import com.dratavia.happykids.ptapi.UserApi;
import com.dratavia.happykids.widgets.LoadingView;
import com.dratavia.widgets.NavigationBar;
import com.dratavia.widgets.PTDraweeView;
import com.dratavia.widgets.PTListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PostDiscoveryNotifyActivity extends BaseActivity implements FocusListener {
    private NavigationBar navigation_bar;
    private View EmptyView;
    EditText et_search_key;
    Context mContext;
    private PTListView mListView;
    private LoadingView mLoadingView;
    String uid;
    public static final String RESULT_KEY = "result";
    DiscoveryNotifyAdapter mAdapter;

    /**
     * Full follow list in server order; the adapter shows either this list or mSearchResultList.
     */
    ArrayList<DiscoveryNotifyItem> mDateList = new ArrayList<>();
    /**
     * People selected when the page opened. Entries leave this list as their chips are removed, so
     * later page loads do not select them again.
     */
    private ArrayList<DiscoveryNotifyItem> mBundleSelectedList = new ArrayList<>();

    /**
     * Used only in the count text, as in "3/10".
     */
    private static final int MaxNumSelected = 10;
    private ArrayList<DiscoveryNotifyItem> mSearchResultList = new ArrayList<>();
    LinearLayout mSelectedContainerView;
    private TextView text_num;
    private TextView btn_done;
    TextView et_search_cancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_discovery_notify);
        mContext = this;
        navigation_bar = (NavigationBar) findViewById(R.id.navigation_bar);
        et_search_cancel = (TextView) findViewById(R.id.et_search);
        et_search_cancel.setText(getString(R.string.cancel));
        // The search bar's action text is reused as a cancel button that starts hidden.
        et_search_cancel.setVisibility(View.GONE);
        et_search_key = (EditText) findViewById(R.id.et_search_key);
        mListView = (PTListView) findViewById(R.id.search_list);
        mLoadingView = (LoadingView) findViewById(R.id.loading);
        mSelectedContainerView = (LinearLayout) findViewById(R.id.selected_container);
        text_num = (TextView) findViewById(R.id.text_num);
        btn_done = (TextView) findViewById(R.id.btn_done);
        EmptyView = findViewById(R.id.empty_area);
        EmptyView.setVisibility(View.GONE);
        setupListeners();
        loadData();


    }

    private void setupListeners() {
        navigation_bar.setActionListener(new NotifyNavigationListener(this));
        btn_done.setOnClickListener(new NotifyDoneListener(this));
        et_search_key.addTextChangedListener(new NotifySearchTextWatcher(this));

        et_search_key.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et_search_key.setOnEditorActionListener(new NotifySearchActionListener(this));

        et_search_cancel.setOnClickListener(new NotifyCancelListener(this));
    }

    private void loadData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Stays an empty list when there are no extras, and becomes null when extras lack
            // RESULT_KEY; markPreselected and removeSelectedItem check for null.
            mBundleSelectedList = (ArrayList<DiscoveryNotifyItem>) bundle.getSerializable(RESULT_KEY);
        }
        mAdapter = new DiscoveryNotifyAdapter(this, mListView);
        mListView.setAdapter(mAdapter);
        // The uid from preferences defaults to an empty string, and the first request asks for
        // offset 0.
        uid = PrefsHelper.getString3(mContext, "uid", "");
        UserApi.getInstance().getCares(0, uid, this);

    }

    /**
     * 获取当前已经选中的关注
     */
    final ArrayList<DiscoveryNotifyItem> getSelectedItems() {

        ArrayList<DiscoveryNotifyItem> selectedList = new ArrayList<>();
        // The order of the chips, which is the order people were added, sets the order of the
        // result.
        for (int i = 0; i < mSelectedContainerView.getChildCount(); i++) {
            DiscoveryNotifyItem person = (DiscoveryNotifyItem) mSelectedContainerView.getChildAt(i).getTag();
            selectedList.add(person);
        }
        return selectedList;

    }

    /**
     * 默认选中启动参数中传入的已@的人
     */
    private void markPreselected() {
        if (mBundleSelectedList != null && mBundleSelectedList.size() > 0) {
            for (int i = 0; i < mDateList.size(); i++) {
                DiscoveryNotifyItem item = mDateList.get(i);
                for (int j = 0; j < mBundleSelectedList.size(); j++) {
                    // Matched by uid, because the passed-in items are not the objects this load
                    // created.
                    if (mBundleSelectedList.get(j).getPerson().getUid().equals(item.getPerson().getUid())) {
                        item.setSelected(true);
                        // addSelectedItem skips an item that equals a chip's tag.
                        addSelectedItem(item);
                    }
                }
            }
        }
    }

    /**
     * 在自己的关注搜索列表中搜索用户
     */
    final void filterBySearchKey() {
        mSearchResultList.clear();
        String key = et_search_key.getText().toString();
        for (int i = 0; i < mDateList.size(); i++) {
            DiscoveryNotifyItem person = mDateList.get(i);
            String nickName = person.getPerson().getNickname();
            // Case-sensitive substring match: the key "an" keeps "Nana" but not "Anna", and an
            // empty key keeps everyone.
            if (nickName.contains(key)) {
                mSearchResultList.add(person);
            }
        }
        mAdapter.setItems(mSearchResultList, true);
        mAdapter.refresh();
        mAdapter.setFooterHidden(true);
        // The empty area is shown only here, and resetList hides it again.
        if (mSearchResultList.size() == 0) {
            EmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 还原初始状态
     */
    final void resetList() {
        EmptyView.setVisibility(View.GONE);
        mAdapter.setItems(mDateList, false);
        mAdapter.refresh();
    }


    final void updateSelectedCount() {
        // With three chips this reads "3/10".
        text_num.setText(mSelectedContainerView.getChildCount() + "/" + MaxNumSelected);
    }

    @Override
    public void onFocusLoaded(int offset, boolean ok, Person[] result) {
        // Cleared on every response; only a short or empty later page sets it again.
        mAdapter.setNoMoreData(false);
        if (ok) {
            if (offset == 0) {
                mDateList.clear();
                if (common.util.core.arrays.ArrayUtil.length(result) != 0) {
                    List<Person> persons = Arrays.asList(result);
                    for (int i = 0; i < persons.size(); i++) {
                        mDateList.add(new DiscoveryNotifyItem(false, persons.get(i)));
                    }
                } else {
                    //刷新时返回为空数据
                    if (result == null || result.length == 0) {

                        mLoadingView.setLoadingState(2);
                        return;

                    }
                }
            } else if (common.util.core.arrays.ArrayUtil.length(result) > 0) {
                for (int i = 0; i < result.length; i++) {
                    // Each person goes to offset + i, appended at the end or replacing the row
                    // already there.
                    if (offset + i == mDateList.size()) {
                        mDateList.add(new DiscoveryNotifyItem(false, result[i]));
                    } else {
                        mDateList.set(offset + i, new DiscoveryNotifyItem(false, result[i]));
                    }
                }
                // A later page with fewer than 10 people, say 7, marks the end.
                if (result.length < 10) {
                    mAdapter.setNoMoreData(true);
                }
            } else {
                mAdapter.setNoMoreData(true);
            }
            //预设选中想@的人
            markPreselected();
            // State 3 is set after a successful load, and state 4 on failure.
            mLoadingView.setLoadingState(3);
            mAdapter.setItems(mDateList, false);
            mAdapter.refresh();
        } else {
            mLoadingView.setLoadingState(4);
        }
    }

    /**
     * 添加选中的项
     */
    void addSelectedItem(final DiscoveryNotifyItem item) {
        for (int i = 0; i < mSelectedContainerView.getChildCount(); i++) {
            // Chips are compared by equals on their tagged item, not by uid.
            if (((DiscoveryNotifyItem) mSelectedContainerView.getChildAt(i).getTag()).equals(item)) {
                return;
            }
        }
        View view = LayoutInflater.from(this).inflate(R.layout.post_discovery_notify_scrollview_item, null);
        PTDraweeView ptdraweeview = (PTDraweeView) view.findViewById(R.id.ptDraweeView);
        // The portrait URL loads into the chip, with the default head image as placeholder.
        UiHelper.setImageUrlWithPlaceholder(ptdraweeview, item.getPerson().getPortrait().getUrl(), R.drawable.img_head_default_m);
        mSelectedContainerView.addView(view);
        // getSelectedItems, the duplicate check above and removeSelectedItem all read this tag
        // back.
        view.setTag(item);
        // Tapping the chip removes it and clears the selection flags through
        // SelectedItemClickListener.
        view.setOnClickListener(new SelectedItemClickListener(this, view, item));
        updateSelectedCount();
    }

    /**
     * 移除当前选中的项
     */
    final void removeSelectedItem(DiscoveryNotifyItem item) {

        for (int i = 0; i < mSelectedContainerView.getChildCount(); i++) {
            View child = mSelectedContainerView.getChildAt(i);
            if (((DiscoveryNotifyItem) child.getTag()).equals(item)) {
                mSelectedContainerView.removeView(child);
            }
        }
        if (mBundleSelectedList != null) {
            // Walks backwards so that remove(j) does not shift entries still to be checked.
            for (int j = mBundleSelectedList.size() - 1; j >= 0; j--) {
                if (mBundleSelectedList.get(j).getPerson().getUid().equals(item.getPerson().getUid())) {
                    mBundleSelectedList.remove(j);
                }
            }
        }
        updateSelectedCount();
    }
}
