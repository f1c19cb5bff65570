package com.dratavia.happykids.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.app.BaseFragment;
import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.PrefsHelper;
import com.dratavia.happykids.cache.UiHelper;
import com.dratavia.happykids.cache.UserUtils;
import com.dratavia.happykids.discovery.PersonalDiscoveryFragment;
import com.dratavia.happykids.kidstry.KidsTryFragment;
import com.dratavia.happykids.me.notifications.MyTabsFragment;
import com.dratavia.happykids.me.notifications.UnreadListener;
import com.dratavia.happykids.me.notifications.UnreadManager;
import com.dratavia.happykids.ptapi.PostApi;
import com.dratavia.happykids.stats.StatsRecorder;
import com.dratavia.happykids.widgets.SettingItem;
import com.dratavia.widgets.PTDraweeView;

/**
 * Profile tab linking to personal info, kids info, messages, discoveries, favorites and try-play.
 * Its header is refreshed on every resume.
 */
public class MeFragment extends BaseFragment implements
        View.OnClickListener, UnreadListener {

    private static final String TAG = MeFragment.class.getSimpleName();

    private View meUpItem;

    private SettingItem kidsInfoItem, messageItem, explorerItem,
            favoritesItem, tryPlayItem;

    private PTDraweeView avatarView;
    private ImageView roleBadge;

    private TextView nickNameText, titleText;

    @Override
    public void onUnreadChanged(int invitationCount, int commentCount, int likeCount,
                                int remindCount) {
        // The badge shows the sum of all four unread counts.
        messageItem.setIndicatorSize(invitationCount + commentCount + likeCount + remindCount);
    }

    @Override
    public int getInitLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public void onClick(View v) {
        String fragmentName = null;
        Bundle data = new Bundle();

        // Personal and kids info open as activities. The other entries open through
        // FragmentContainerActivity with a fragment class name.
        if (v == meUpItem) {
            StatsRecorder.recordAction(4102);
            startActivity(new Intent(getActivity(), PersonFragment.class));
        } else if (v == kidsInfoItem) {
            StatsRecorder.recordAction(4103);
            startActivity(new Intent(getActivity(), KidsInfoFragment.class));
        } else {
            if (v == explorerItem) {
                StatsRecorder.recordAction(4104);
                // Opens the discovery list for the current user's own uid.
                data.putString("person", PrefsHelper.getString4("uid"));
                fragmentName = PersonalDiscoveryFragment.class.getName();
            } else if (v == messageItem) {
                StatsRecorder.recordAction(4105);
                fragmentName = MyTabsFragment.class.getName();
            } else if (v == favoritesItem) {
                StatsRecorder.recordAction(4106);
                fragmentName = FavoritesFragment.class.getName();
            } else if (v == tryPlayItem) {
                StatsRecorder.recordAction(4108);
                fragmentName = KidsTryFragment.class.getName();
            }
            FragmentContainerActivity.startFragment(getActivity(), fragmentName, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onLeftAction() {
        StatsRecorder.recordAction(4101);
        Intent intent = new Intent(getActivity(), FeedbackActivity.class);
        startActivity(intent);
    }

    @Override
    public void onPause() {
        // Pairs with addListener in onResume so a paused fragment gets no unread updates. Pending
        // requests for this fragment are cancelled.
        UnreadManager.getInstance().removeListener(this);
        PostApi.getInstance().cancelRequests(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-read on every resume because other screens can change the nickname, title, avatar and
        // unread count.
        messageItem.setIndicatorSize(UnreadManager.getInstance()
                .getTotalUnread());
        // Falls back to 无名氏 when no nickname is stored.
        nickNameText.setText(PrefsHelper.getString3(getActivity(), "nickname",
                "无名氏"));
        String title  = PrefsHelper.getString3(getActivity(), "rolenote", "");
        // An empty title is hidden instead of leaving a blank line.
        if(TextUtils.isEmpty(title)){
            titleText.setText("");
            titleText.setVisibility(View.GONE);
        }else{
            titleText.setText(title);
        }

        UiHelper.setImageUrl(avatarView, UserUtils.getPortrait());
        // The role badge is shown only for role "2".
        if (!"2".equals(UserUtils.getRole())) {
            roleBadge.setVisibility(View.GONE);
        }
        // Registered after the badge count was taken from getTotalUnread, so later changes arrive
        // through onUnreadChanged.
        UnreadManager.getInstance().addListener(this);
    }

    @Override
    public void onRightAction() {
        StatsRecorder.recordAction(4107);
        FragmentContainerActivity.startFragment(getActivity(),
                SettingsFragment.class.getName());

    }

    @Override
    public void onViewCreated(View view) {
        meUpItem = view.findViewById(R.id.me_up);
        kidsInfoItem = (SettingItem) view.findViewById(R.id.kids_info);
        messageItem = (SettingItem) view.findViewById(R.id.message);
        explorerItem = (SettingItem) view.findViewById(R.id.explorer);
        favoritesItem = (SettingItem) view.findViewById(R.id.favorites);
        tryPlayItem = (SettingItem) view.findViewById(R.id.try_play);

        meUpItem.setOnClickListener(this);
        kidsInfoItem.setOnClickListener(this);
        messageItem.setOnClickListener(this);
        explorerItem.setOnClickListener(this);
        favoritesItem.setOnClickListener(this);
        tryPlayItem.setOnClickListener(this);

        avatarView = (PTDraweeView) view.findViewById(R.id.sv_user_icon);
        roleBadge = (ImageView) view.findViewById(R.id.iv_user_role);
        nickNameText = (TextView) view.findViewById(R.id.nick_name);
        titleText = (TextView) view.findViewById(R.id.title);

        // Sets the left navigation text to 14sp.
        TextView left = (TextView) getNavigationBar().getLeftView();
        left.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }
}
