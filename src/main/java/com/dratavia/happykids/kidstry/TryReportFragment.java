/*
 * Lists the reports of one trial in a sticky-header grid and pages more in as the user scrolls.
 * onViewCreated reads "trial_id", attaches the adapter and requests the page from index 0.
 * onDiscoveriesLoaded merges each page into the shared discoveries list, sorts it with
 * DiscoveryTypeComparator and refreshes the adapter. onScroll asks for the next page, starting at
 * the current list size, while noMore is false.
 */
package com.dratavia.happykids.kidstry;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavia.app.BaseFragment;
import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.DateUtils;
import com.dratavia.happykids.pojo.Discovery;
import com.dratavia.happykids.ptapi.DiscoveryApi;
import com.dratavia.happykids.ptapi.DiscoveryListListener;
import com.dratavia.happykids.ptapi.UserApi;
import com.dratavia.happykids.widgets.stickygridheaders.StickyGridHeadersGridView;
import com.dratavia.widgets.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class TryReportFragment extends BaseFragment implements AbsListView.OnScrollListener, DiscoveryListListener {
    ArrayList<Discovery> discoveries = new ArrayList<>();
    
    private StickyGridHeadersGridView gridView;
    
    DiscoveryApi loader = new DiscoveryApi();
    private DiscoveryListAdapter adapter;
    private View sayHiView;
    private String trialId;
    
    private View footerView;
    private ImageView footerLoadingIcon;
    private TextView footerText;
    private boolean noMore = false;
    
    /**
     * Returns an age, a sex word and a parent-role suffix only for reports whose uid differs from
     * UserApi.clientId; the user's own reports get "".
     */
    String describeBaby(Discovery discovery) {
        String subtitle = "";
        boolean iamOwner = discovery.getUid().equals(UserApi.clientId);
        try {
            if (!iamOwner) {
                // The age is read as seconds and multiplied by 1000 into milliseconds. A parse
                // failure here or at the role lands in the empty catch, which keeps only what was
                // already appended, so a bad age yields "".
                subtitle += DateUtils.formatAge(Long.parseLong(discovery.getBaby_age()) * 1000);
                subtitle += "1".equals(discovery.getBaby_sex()) ? "男孩" : "女孩";
                // Roles 1, 2 and 3 add the other, mother and father suffixes; any other number
                // adds nothing.
                switch (Integer.parseInt(discovery.getParent_role())) {
                    case 1:
                        subtitle += "的其他";
                        break;
                    case 2:
                        subtitle += "的妈妈";
                        break;
                    case 3:
                        subtitle += "的爸爸";
                        break;
                }
            }
        } catch (Exception e) {
            
        }
    
        return subtitle;
    }
    
    @Override
    public void onDiscoveriesLoaded(int startIndex, boolean success, Discovery[] trials) {
        if(!isAdded())
            return;
        if (success) {
            if(startIndex == 0) {
                discoveries.clear();
                
                if (net.solletia.java.generics.CollectionUtils.sizeOf(trials) != 0) {
                    discoveries.addAll(Arrays.asList(trials));
                } else if (trials == null || trials.length == 0) {
                    getLoadingView().setLoadingState(2);
                    return;
                }
            }
            else if(net.solletia.java.generics.CollectionUtils.sizeOf(trials) > 0) {
                
                // Item i goes to slot startIndex + i. It is appended when that slot is exactly one
                // past the end and overwritten otherwise, so with 10 items held and startIndex 10
                // the new items land at 10 to 19.
                for (int i = 0; i < trials.length; i++) {
                    if (startIndex + i == discoveries.size()) {
                        discoveries.add(trials[i]);
                    } else {
                        discoveries.set(startIndex + i, trials[i]);
                    }
                }
            }
            
            // fewer than a full page means there is nothing more to load
            if (trials == null || trials.length < 10) {
                noMore = true;
            }
            
            getLoadingView().setLoadingState(3);
            // The whole list is re-sorted after every merge, so later startIndex values address
            // positions in the sorted order.
            Collections.sort(discoveries, new DiscoveryTypeComparator());
            adapter.notifyDataSetChanged();
            
        } else {
            // Any failed load, first or later, shows a network-error toast and closes the hosting
            // activity.
            ToastUtils.showToast("网络错误");
            getActivity().finish();
        }
    }
    
    @Override
    public int getInitLayoutId() {
        return R.layout.fragment_kids_try_report;
    }
    
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Each scroll callback that sees the last item while noMore is false requests from the
        // current size, e.g. loadReports(20, ...) with 20 items held.
        if (view.getLastVisiblePosition() == discoveries.size() - 1 && !noMore) {
            loader.with(this).loadReports(discoveries.size(), trialId, this);
        }
    }
    
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    
    }
    
    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        Bundle bundle = getArguments();
        // Without "trial_id" a parameter-error toast is shown and the activity closes before the
        // grid is set up.
        trialId = bundle.getString("trial_id", null);
        if (trialId == null) {
            ToastUtils.showToast("参数错误");
            getActivity().finish();
            return;
        }
    
        footerView = View.inflate(getActivity(), R.layout.list_home_footer, null);
        footerLoadingIcon = (ImageView) footerView.findViewById(R.id.ani_pinwheel_loading);
        footerText = (TextView) footerView.findViewById(R.id.footer_text);
        sayHiView = footerView.findViewById(R.id.sayhi);
    
        gridView = (StickyGridHeadersGridView) view.findViewById(R.id.report_list);
        adapter = new DiscoveryListAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnScrollListener(this);
    
        getLoadingView().setLoadingState(1);
        loader.with(this).loadReports(0, trialId, this);
    }
}
