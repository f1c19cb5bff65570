/*
 * Shows two pages in a ViewPager, a discovery feed and a topic list, each inside its own
 * pull-to-refresh layout. The discovery feed is loaded through DiscoveryApi by loadPage and merged
 * by onDiscoveriesLoaded into the shared discoveries list, the same way DiscoveryFragment does it;
 * the topic list loads its first page itself as soon as the view is built. onResume registers the
 * listener again and reloads from the first visible row, and onPause cancels pending requests.
 * Camera and album results are forwarded to the post screen by onActivityResult.
 */
package com.dratavia.happykids.discovery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.dratavia.app.BaseFragment;
import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.BitmapUtils;
import com.dratavia.happykids.cache.Navigator;
import com.dratavia.happykids.cache.PopupAnimator;
import com.dratavia.happykids.pojo.Discovery;
import com.dratavia.happykids.pojo.Person;
import com.dratavia.happykids.post.PostActivity;
import com.dratavia.happykids.ptapi.DiscoveryApi;
import com.dratavia.happykids.ptapi.DiscoveryListListener;
import com.dratavia.happykids.widgets.DiscoveryListView;
import com.dratavia.happykids.widgets.PtrRobotFrameLayout;
import com.dratavia.widgets.NavigationBar;
import com.dratavia.widgets.PagerNavigator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class TopTabFragment extends BaseFragment implements DiscoveryListListener {

    private ViewPager viewPager;
    private DiscoveryListView discoveryList;
    private FrameLayout discoveryContainer;

    TopicDataListView topicList;
    FrameLayout topicContainer;
    private PtrRobotFrameLayout discoveryPtr, topicPtr;
    private PagerNavigator pagerHelper;

    private String photoPath;
    private SharedPreferences prefs;
    private DiscoveryApi discoveryPresenter;
    private NavigationBar navigationBar;
    /**
     * onDiscoveriesLoaded edits this list in place and hands the same list to the view.
     */
    ArrayList<Discovery> discoveries = new ArrayList<>();
    private ArrayList<Person> persons = new ArrayList<>();

    private PopupWindow popupWindow;
    PagerAdapter pagerAdapter = new SingleViewPagerAdapter(this);

    /**
     * Does nothing while popupWindow is null.
     */
    final void dismissPopup() {
        if (popupWindow != null) {
            PopupAnimator.dismissSlideDown(popupWindow);
        }
    }

    View.OnClickListener clickListener = new AddContentClickListener(this);

    /**
     * A negative start is clamped to 0. Unlike DiscoveryFragment, no list type is sent with the
     * request.
     */
    public void loadPage(int fromPos) {
        if (fromPos < 0) {
            fromPos = 0;
        }
        discoveryPresenter.getFoundList(fromPos, this);
    }

    @Override
    public void onDiscoveriesLoaded(int fromPos, boolean isSucceed, Discovery[] objects) {
        // Replies that arrive after the fragment is detached are ignored.
        if (isAdded()) {
            discoveryPtr.refreshComplete();
            ArrayList<Discovery> datas = discoveries;
            discoveryList.getDiscoveryAdapter().setNoMoreData(false);


            if (isSucceed) {
                if (common.util.core.arrays.ArrayUtil.length(objects) > 0) {

                    if (datas.size() > 0) {

                    }

                    // A different first item means the feed changed, so the whole list is replaced
                    if (fromPos == 0 && datas.size() > 0 && !TextUtils.equals(objects[0].getId(), datas.get(0).getId())) {
                        datas.clear();
                        datas.addAll(Arrays.asList(objects));
                    } else if (fromPos <= datas.size()) {
                        for (int i = 0; i < objects.length; i++) {
                            if (fromPos + i == datas.size()) {
                                datas.add(objects[i]);
                            } else {
                                datas.set(fromPos + i, objects[i]);
                            }

                        }
                    }

                } else {
                    // An empty successful page ends paging; at fromPos 0 it also empties the list.
                    discoveryList.getDiscoveryAdapter().setNoMoreData(true);

                    if (fromPos == 0) {
                        datas.clear();
                    }
                }
            }

            // Also reached on failure, which rebinds the unchanged list.
            discoveryList.setData(datas);

        }
    }


    @Override
    public int getInitLayoutId() {
        return R.layout.fragment_top;
    }

    /**
     * Opens a post of type 4 for an OK result; a cancel opens nothing. Code 999 may send null when
     * the picker gave no "paths".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        ArrayList<String> result = new ArrayList<String>();
        getActivity();
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // The path is read from the field. If an OK result leaves no file at that path,
                // the post screen still opens, with an empty list.
                BitmapUtils.fixOrientation(photoPath);
                File imageFile = new File(photoPath);
                if (imageFile.exists()) {
                    result.add(photoPath);
                }
            } else if (requestCode == 999) {
                if (intent != null) {
                    result = intent.getStringArrayListExtra("paths");
                }
            }
        } else {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("pathList", result);
        Navigator.startPost(getActivity(), PostActivity.POST_TYPE_DISCOVERY, bundle);

    }


    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        prefs = getActivity().getSharedPreferences("discovery_settings", Context.MODE_PRIVATE);
        // The API object used by loadPage, onPause and onResume is created here.
        discoveryPresenter = new DiscoveryApi();
    }

    @Override
    public void onLeftAction() {
    }

    @Override
    public void onPause() {
        // Pending requests for this listener are cancelled while paused.
        discoveryPresenter.cancelRequests(this);

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        discoveryPresenter.addListener(this);
        discoveryList.getDiscoveryAdapter().resetLoadState();
        // Example: with row 8 at the top, loadPage(8) overwrites from index 8 and keeps rows 0 to
        // 7.
        int page = discoveryList.getLayoutManager().findFirstVisibleItemPosition();
        loadPage(page);
    }

    @Override
    public void onRightAction() {

    }

    @Override
    public void onViewCreated(View view) {
        discoveryContainer = (FrameLayout) View.inflate(getActivity(), R.layout.layout_me_list, null);
        discoveryPtr = (PtrRobotFrameLayout) discoveryContainer.findViewById(R.id.me_ptr);
        discoveryPtr.setPtrHandler(new TabSelectListener(this));

        discoveryList = (DiscoveryListView) discoveryContainer.findViewById(R.id.me_focus_list);
        discoveryList.setListener(new LoadMoreListener2(this));
        discoveryList.setVideoOnclickListener(new EmptyWidgetListener(this));


        topicContainer = (FrameLayout) View.inflate(getActivity(), R.layout.layout_topic_list, null);
        topicPtr = (PtrRobotFrameLayout) topicContainer.findViewById(R.id.topic_da_ptr);
        topicPtr.setPtrHandler(new TabResetListener(this));

        topicList = (TopicDataListView) topicContainer.findViewById(R.id.topic_da_list);
        topicList.setPtr(topicPtr);
        topicList.setDividerEnabled(false);
        // The topic page loads its first page here, on each view creation, while the discovery
        // page waits for onResume.
        topicList.loadPage(0);

        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        viewPager.setAdapter(pagerAdapter);

        navigationBar = (NavigationBar) view.findViewById(R.id.navigation_bar);
        navigationBar.setActionListener(new BackNavigationListener(this));


        // The controller gets the pager and the root view, then is asked to select the pager's
        // current item.
        pagerHelper = new HotTabController(this, viewPager, view);

        pagerHelper.selectItem(viewPager.getCurrentItem());
    }



}
