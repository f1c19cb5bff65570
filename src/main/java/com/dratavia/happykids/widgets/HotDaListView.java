/*
 * A list of Person entries backed by a HotDaAdapter built with this view; setData swaps the list
 * and sets the adapter's no-more-data flag from the page size. Row actions come back to this view:
 * following goes through UserApi with a FollowToggleCallback, and a second action opens a
 * BottomDialog with an UnfollowDialogListener. The share popup is inflated and configured once on
 * first use, then only shown or hidden.
 */
package com.dratavia.happykids.widgets;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.PopupAnimator;
import com.dratavia.happykids.cache.UserUtils;
import com.dratavia.happykids.pojo.Person;
import com.dratavia.happykids.ptapi.AppConfig;
import com.dratavia.happykids.ptapi.UserApi;
import com.dratavia.widgets.BottomDialog;
import com.dratavia.widgets.PTListView;

import java.util.ArrayList;

public class HotDaListView extends PTListView {

    private final HotDaAdapter adapter = new HotDaAdapter(this, this);

    ArrayList<Person> persons = new ArrayList<>();
    private PopupWindow sharePopup;

    public HotDaListView(Context context) {
        this(context, null);
    }

    public HotDaListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotDaListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setAdapter(adapter);
    }

    void followPerson(HotDaViewHolder holder, Person person) {
        // The callback receives this view, the person and the row's holder.
        UserApi.getInstance().follow(person.getUid(), new FollowToggleCallback(this,
                                                                               person,
                                                                               holder));
    }

    void showInviteDialog(HotDaViewHolder holder, Person person) {
        // The dialog's listener is an UnfollowDialogListener bound to this person and row.
        new BottomDialog(getContext(), this, new UnfollowDialogListener(this,
                                                                        person,
                                                                        holder)).show();
    }

    void showSharePopup() {
        // The share text is built on the first call, so it carries the nickname current at that
        // moment.
        if (sharePopup == null) {
            View popView = View.inflate(getContext(), R.layout.share_popup, null);
            ShareView shareView = (ShareView) popView.findViewById(R.id.share);
            shareView.setShareContent("推荐一个好应用：孩子玩什么",
                                      "登录后在发现搜索”" + UserUtils.getNickname() + "”，加我！我们一起聊聊孩子玩什么。",
                                      AppConfig.secondaryUrl + "weixin/pages/spread.html");
            popView.findViewById(R.id.share_to_clipboard).setVisibility(View.GONE);
            TextView inviteFriends = (TextView) popView.findViewById(R.id.text_share_to_friends);
            inviteFriends.setText("邀请好友");
            inviteFriends.setCompoundDrawables(null, null, null, null);
            // getContext() must be an Activity here, or the cast throws ClassCastException.
            sharePopup = PopupAnimator.createPopupWindow((Activity) getContext(), popView);
            popView.findViewById(R.id.cancel).setOnClickListener(new RefreshClickListener(this));
        }
        PopupAnimator.showSlideUp(sharePopup);
    }

    void hideSharePopup() {
        // Does nothing before the popup has first been shown.
        if (sharePopup != null) {
            PopupAnimator.dismissSlideDown(sharePopup);
        }
    }

    public void setData(ArrayList<Person> data) {
        // data must not be null. Fewer than 10 entries means the last page: 7 entries set
        // no-more-data to true, while 10 or more set it to false.
        if (data.size() < 10) {
            adapter.setNoMoreData(true);
        } else {
            adapter.setNoMoreData(false);
        }
        persons = data;
        adapter.refresh();
    }
}
