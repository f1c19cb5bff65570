/*
 * Second discovery feed, built like the friends feed but requesting list type "1", with no posting
 * or guide overlay. Pull-to-refresh loads offset 0, and load-more loads from the list size.
 * onDiscoveriesLoaded merges each page into mDiscoveries by offset and re-binds the list. onCreate
 * creates the API, onViewCreated wires the views, onResume tags the API and reloads from the first
 * visible row, and onPause cancels tagged requests.
 */
package com.dratavia.happykids.discovery;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dratavia.app.BaseFragment;
import com.dratavia.happykids.R;
import com.dratavia.happykids.pojo.Discovery;
import com.dratavia.happykids.ptapi.DiscoveryApi;
import com.dratavia.happykids.ptapi.DiscoveryListListener;
import com.dratavia.happykids.widgets.DiscoveryListView;
import com.dratavia.happykids.widgets.PtrRobotFrameLayout;

import java.util.ArrayList;
import java.util.Arrays;

public class GeekPlayFragment extends BaseFragment implements DiscoveryListListener {
    private static final String TAG = GeekPlayFragment.class.getSimpleName();
    private PtrRobotFrameLayout mPtrLayout;
    private DiscoveryListView mListView;
    //Discover
    ArrayList<Discovery> mDiscoveries=new ArrayList<>();

    private DiscoveryApi mApi;

    public void loadPage(int offser){
        offser=(offser<0)?0:offser;
        // Negative offsets are clamped to 0 before the request for list type "1".
        mApi.getAuthorityFoundList(offser,"1",this);
    }

    @Override
    public void onDiscoveriesLoaded(int offset, boolean isOK, Discovery[] discoveries) {

        // Responses for a detached fragment are dropped before touching views.
        if (!isAdded()) return;

        mPtrLayout.refreshComplete();
        mListView.getDiscoveryAdapter().setNoMoreData(false);
        if (isOK) {
            if (common.util.core.arrays.ArrayUtil.length(discoveries) > 0) {
                if (mDiscoveries.size() > 0 && offset == 0) {
                }
                // Fewer than 10 items marks the last page; an empty page does the same below and
                // also clears the list on a refresh.
                if(common.util.core.arrays.ArrayUtil.length(discoveries)<10){
                    mListView.getDiscoveryAdapter().setNoMoreData(true);
                }
                // A refresh with a new first item replaces the whole list. Otherwise items
                // overwrite or extend from offset; for example, offset 10 with 10 items over 20
                // held rewrites indices 10 to 19. An offset past the current size is ignored.
                if (offset == 0 && mDiscoveries.size() > 0 && !TextUtils.equals(discoveries[0].getId(), mDiscoveries.get(0).getId())) {
                    mDiscoveries.clear();
                    mDiscoveries.addAll(Arrays.asList(discoveries));
                } else if (offset <= mDiscoveries.size()) {
                    for (int i = 0; i < discoveries.length; i++) {
                        if (offset + i == mDiscoveries.size()) {
                            mDiscoveries.add(discoveries[i]);
                        } else {
                            mDiscoveries.set(offset + i, discoveries[i]);
                        }
                    }
                }
            } else {
                mListView.getDiscoveryAdapter().setNoMoreData(true);
                if (offset == 0)
                    mDiscoveries.clear();
            }
        }

        mListView.setData(mDiscoveries);
    }

    @Override
    public int getInitLayoutId() {
        return R.layout.fragment_geek_child_play;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApi=new DiscoveryApi();
    }

    /**
     * The left title action closes the host activity.
     */
    @Override
    public void onLeftAction() {
        getActivity().finish();
    }

    @Override
    public void onPause() {
        mApi.cancelRequests(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mApi.setTag(this);
        mListView.getDiscoveryAdapter().resetLoadState();
        // Reloads the page at the current scroll position after resetting the adapter's load
        // state.
        loadPage(mListView.getLayoutManager().findFirstVisibleItemPosition());
    }

    @Override
    public void onRightAction() {

    }

    @Override
    public void onViewCreated(View view) {
        mPtrLayout = (PtrRobotFrameLayout) view.findViewById(R.id.me_ptr);
        mPtrLayout.setPtrHandler(new GeekRefreshHandler(this));
        mListView=(DiscoveryListView)view.findViewById(R.id.list_view);
        mListView.setListener(new GeekLoadMoreListener(this));
        mListView.setVideoOnclickListener(new GeekVideoClickListener(this));
    }
}
