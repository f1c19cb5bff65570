/*
 * Shows one user's profile header and that user's discoveries in a list. onResume requests the
 * user; PersonLoadCallback stores the person and calls loadDiscoveries. The results arrive in
 * onDiscoveriesLoaded, which merges them into the held list and calls updateHeader to draw the
 * description, counts and follow button. The helper listeners in this package read and write the
 * package-private fields here directly: the views exist only after onViewCreated, and person is
 * null until the user loads. The description area grows and shrinks through two self-reposting
 * runnables on one shared Handler.
 */
package com.dratavia.happykids.discovery;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratavia.app.BaseFragment;
import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.PrefsHelper;
import com.dratavia.happykids.cache.UiHelper;
import com.dratavia.happykids.pojo.Discovery;
import com.dratavia.happykids.pojo.Person;
import com.dratavia.happykids.ptapi.DiscoveryApi;
import com.dratavia.happykids.ptapi.DiscoveryListListener;
import com.dratavia.happykids.ptapi.UserApi;
import com.dratavia.happykids.widgets.DiscoveryListView;
import com.dratavia.widgets.BottomDialog;
import com.dratavia.widgets.PTDraweeView;

import java.util.ArrayList;
import java.util.Arrays;

import common.util.core.arrays.ArrayUtil;

public class PersonalDiscoveryFragment extends BaseFragment implements DiscoveryListListener {

    /**
     * Read from the "person" argument in onCreate. It is compared with the stored "uid" preference
     * and with UserApi.clientId to detect the viewer's own profile.
     */
    String uid;//要查看的用户ID
    DiscoveryApi discoveryApi;
    /**
     * Subtracted from headerHeight to get the scroll distance over which the nav background fades
     * in.
     */
    int navBarHeight;
    ImageView navBackground;
    DisplayMetrics displayMetrics;
    DiscoveryListView discoveryList;
    View divider;
    TextView descText;
    ImageView arrowView;
    LinearLayout focusButton;
    TextView focusText, focusNum, fansNum;
    ImageView focusIcon;
    private PTDraweeView userIcon;//用户头像
    private ImageView roleIcon;//用户身份标识
    private TextView rolenoteText;
    private View homeHeader;

    private LinearLayout daArea;

    RelativeLayout descArea;

    private ArrayList<Discovery> discoveries = new ArrayList<Discovery>();

    /**
     * The header's natural height, measured in updateHeader with unbounded specs.
     */
    int headerHeight;
    /**
     * Number of held discoveries after the last successful reply; LoadMoreListener uses it as the
     * next start index.
     */
    int counts = 0;

    /**
     * Stays 0 until the first tap on the description measures it; the expand target height depends
     * on it.
     */
    int descFullHeight;
    int arrowHeight;
    Person person;
    String babyInfo = "";

    /**
     * Shared by both animation tasks so that each can cancel the other.
     */
    private Handler handler = new Handler();

    private Runnable headerExpandTask = new HeaderExpandRunnable(this);

    private Runnable headerCollapseTask = new HeaderCollapseRunnable(this);

    /**
     * Cancelling the collapse task first keeps only one direction running. The 1 ms delay queues
     * each step as a separate message, so the height changes 20 px at a time rather than all at
     * once.
     */
    final void startHeaderExpand() {
        handler.removeCallbacks(headerCollapseTask);
        handler.postDelayed(headerExpandTask, 1);
    }

    /**
     * Mirror of startHeaderExpand: cancels any expand step, then queues a collapse step.
     */
    final void startHeaderCollapse() {
        handler.removeCallbacks(headerExpandTask);
        handler.postDelayed(headerCollapseTask, 1);
    }

    /**
     * Does nothing until both the person and the views exist. onDiscoveriesLoaded calls it after
     * every successful reply, and each call registers a fresh one-shot DescLayoutListener.
     */
    private void updateHeader() {
        if (person != null && descText != null) {
            String desc = person.getNote();
            // A null or empty note shows a gray placeholder sentence saying the user left nothing.
            if (TextUtils.isEmpty(desc)) {
                desc = "这个用户很懒，什么都没有留下";
                descText.setTextColor(getResources().getColor(R.color.text_color_gray));
            } else {
                descText.setTextColor(getResources().getColor(R.color.sub_text_color));
            }
            descText.setText(desc);
            // Unbounded specs give the header's natural size, which HeaderScrollListener uses for
            // the fade.
            homeHeader.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            headerHeight = homeHeader.getMeasuredHeight();

            descText.getViewTreeObserver().addOnGlobalLayoutListener(new DescLayoutListener(this));

            focusNum.setText(person.getCare());
            fansNum.setText(person.getFans());
            // On the viewer's own profile the button becomes "edit profile" and opens
            // OpenPersonClickListener's screen.
            if (uid.equals(PrefsHelper.getString4("uid"))) {
                focusIcon.setVisibility(View.GONE);
                focusText.setText("编辑资料");
                focusButton.setBackgroundResource(R.drawable.focus_bg_hl_big);
                focusText.setTextColor(getResources().getColor(R.color.home_tab_color));
                focusButton.setOnClickListener(new OpenPersonClickListener(this));
            } else {
                focusIcon.setVisibility(View.VISIBLE);
                // Contact codes pick the button: "1" and "4" show follow, "2" shows mutual and "3"
                // shows followed. Any other code leaves the button unchanged. The follow and
                // unfollow result callbacks keep these codes in step.
                if ("1".equals(person.getContact()) || "4".equals(person.getContact())) {
                    focusText.setText("加关注");
                    focusIcon.setImageResource(R.drawable.icons_14_10);
                    focusText.setTextColor(Color.WHITE);
                    focusButton.setBackgroundResource(R.drawable.white_btn_bg);
                    focusButton.setOnClickListener(new FollowClickListener(this));
                } else if ("2".equals(person.getContact())) {
                    focusText.setText("互相关注");
                    focusIcon.setImageResource(R.drawable.icons_14_12);
                    focusText.setTextColor(getResources().getColor(R.color.home_tab_color));
                    focusButton.setBackgroundResource(R.drawable.focus_bg_hl_big);
                    focusButton.setOnClickListener(new UnfollowClickListener(this));
                } else if ("3".equals(person.getContact())) {
                    focusText.setText("已关注");
                    focusIcon.setImageResource(R.drawable.icons_14_11);
                    focusText.setTextColor(getResources().getColor(R.color.home_tab_color));
                    focusButton.setBackgroundResource(R.drawable.focus_bg_hl_big);
                    focusButton.setOnClickListener(new UnfollowDialogClickListener(this));
                }
            }
            if (person.getPortrait() != null) {
                UiHelper.setImageUrl(userIcon, person.getPortrait().getUrl());
            }
            getNavigationBar().setMainTitle(person.getNickname());

            // An empty role note shows babyInfo alone; otherwise the two are joined as note + "/"
            // + babyInfo.
            if(TextUtils.isEmpty(person.getRolenote()))
            {
                rolenoteText.setText(babyInfo);
            }else
            {
                rolenoteText.setText(person.getRolenote()+"/"+babyInfo);
            }


            // The role icon is shown only for role "2".
            if(!"2".equals(person.getRole()))
            {
                roleIcon.setVisibility(View.GONE);
            }else
            {
                roleIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Requires person to be loaded; FollowResultCallback handles the reply.
     */
    final void followPerson() {
        UserApi.getInstance().follow(person.getUid(), new FollowResultCallback(this));
    }

    /**
     * The dialog's confirm button sends the unfollow request through UnfollowDialogCallback.
     */
    final void showUnfollowDialog() {
        new BottomDialog(getActivity(), getView(), new UnfollowDialogCallback(this)).show();
    }

    public void loadDiscoveries(int startIndex) {
        // Negative start indexes are clamped to 0.
        if (startIndex < 0) {
            startIndex = 0;
        }
        discoveryApi.getUserDiscoveries(startIndex, uid, this);
    }

    @Override
    public void onDiscoveriesLoaded(int index, boolean ok, Discovery[] items) {
        // A reply that arrives after the fragment is detached stops here; updateHeader's
        // getResources calls need an attached fragment.
        if (!isAdded()) {
            return;
        }
        // Cleared on each reply and set again below when a page is short, empty or failed.
        discoveryList.getDiscoveryAdapter().setNoMoreData(false);
        if (ok) {
            if (ArrayUtil.length(items) > 0) {
                // A page at index 0 whose first id differs from the held first item means the top
                // of the list changed, so the held list is replaced wholesale.
                if (index == 0 && discoveries.size() > 0 && !TextUtils.equals(items[0].getId(), discoveries.get(0).getId())) {
                    discoveries.clear();
                    discoveries.addAll(Arrays.asList(items));
                } else if (index <= discoveries.size()) {
                    for (int i = 0; i < items.length; i++) {
                        if (index + i == discoveries.size()) {
                            discoveries.add(items[i]);
                        } else {
                            discoveries.set(index + i, items[i]);
                        }
                    }
                }
                discoveryList.setData(discoveries);
                counts = discoveries.size();
                getLoadingView().setLoadingState(3);
                // A later page shorter than 10 items ends paging; a short first page does not.
                if (index > 0 && items.length < 10) {
                    discoveryList.getDiscoveryAdapter().setNoMoreData(true);
                }
            } else {
                // An empty reply ends paging, and at index 0 it also clears the held items.
                discoveryList.getDiscoveryAdapter().setNoMoreData(true);
                if (discoveries.size() == 0) {
                    getLoadingView().setLoadingState(3);
                }
                if (index == 0) {
                    discoveries.clear();
                    getLoadingView().setLoadingState(3);
                }
            }
            // The header is redrawn after every successful reply, even an empty one.
            updateHeader();
            discoveryList.getAdapter().notifyDataSetChanged();
        } else {
            // The failure state is shown only when nothing is held; otherwise the old items stay
            // visible.
            if (ArrayUtil.size(discoveries) == 0) {
                getLoadingView().setLoadingState(4);
            }
            discoveryList.getDiscoveryAdapter().setNoMoreData(true);
        }
    }

    @Override
    public int getInitLayoutId() {
        return R.layout.fragment_discovery_personal;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments uid stays null.
            uid = getArguments().getString("person");
        }
        // The tag lets onPause and PersonLoadCallback cancel this fragment's requests.
        discoveryApi = new DiscoveryApi().setTag(this);
    }

    @Override
    public void onPause() {
        // Pending discovery requests are dropped while paused; onResume reloads everything.
        discoveryApi.cancelRequests(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Every resume, and every retry through RetryLoadListener, refetches the user and so runs
        // the whole loading chain again.
        super.onResume();
        getLoadingView().setLoadingState(1);
        UserApi.getInstance().getUserInfo(uid, new PersonLoadCallback(this));
    }


    @Override
    public void onViewCreated(View root) {
        getLoadingView().setRetryLoadListener(new RetryLoadListener(this));
        navBarHeight = getResources().getDimensionPixelSize(R.dimen.navigation_bar_height);
        navBackground = (ImageView) root.findViewById(R.id.nav_background);
        displayMetrics = getResources().getDisplayMetrics();

        discoveryList = (DiscoveryListView) root.findViewById(R.id.list_discovery);
        discoveryList.setListener(new LoadMoreListener(this));
        divider = root.findViewById(R.id.divider);
        // Inflated with the list as parent for its layout params but not attached; it is then
        // passed to handleViewClick below.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_personal_discovery_header, discoveryList, false);
        homeHeader = headView.findViewById(R.id.home_header);
        descText = (TextView) headView.findViewById(R.id.tv_user_desc);
        focusNum = (TextView) headView.findViewById(R.id.focus_num);
        fansNum = (TextView) headView.findViewById(R.id.fans_num);

        headView.findViewById(R.id.focus_area).setOnClickListener(new FocusAreaClickListener(this));//进入关注页面

        headView.findViewById(R.id.fans_area).setOnClickListener(new FansAreaClickListener(this));

        arrowView = (ImageView) headView.findViewById(R.id.btn_arrow_down);
        descArea = (RelativeLayout) headView.findViewById(R.id.ly_desc_area);//签名区域
        focusButton = (LinearLayout) headView.findViewById(R.id.btn_focus);
        focusIcon = (ImageView) headView.findViewById(R.id.iv_focus_icon);
        focusText = (TextView) headView.findViewById(R.id.tv_focus_text);

        rolenoteText = (TextView) headView.findViewById(R.id.user_rolenote);

        daArea = (LinearLayout) headView.findViewById(R.id.da_area);

        userIcon = (PTDraweeView) headView.findViewById(R.id.sv_user_icon);
        roleIcon = (ImageView) headView.findViewById(R.id.iv_user_role);

        // When uid matches UserApi.clientId, the da area and the role note are hidden.
        if (UserApi.clientId.equals(uid))
        {
            daArea.setVisibility(View.GONE);
            rolenoteText.setVisibility(View.GONE);
        } else {
            daArea.setVisibility(View.VISIBLE);
            rolenoteText.setVisibility(View.VISIBLE);
        }

        discoveryList.handleViewClick(headView);
        discoveryList.addScrollObserver(new HeaderScrollListener(this));
        discoveryList.setUserTouchEnable(false);
    }


}
