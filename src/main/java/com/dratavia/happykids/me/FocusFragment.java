/*
 * Shows the people a given user follows as a paged list, with a follow button on each row.
 * onViewCreated reads the user id from the arguments and requests the first page at offset 0. Each
 * reply arrives in onFocusLoaded, which merges it into aFocusList, the list the adapter reads for
 * every row. Scrolling asks for the next page through onLoadMore, using the current list size as
 * the offset. A row's button text, colours and click action come from the person's contact code,
 * and addFocus and cancelFocus change that code after the server replies, then rebind all rows.
 */
package com.dratavia.happykids.me;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.app.PTFragment;
import com.dratavia.happykids.R;
import com.dratavia.happykids.discovery.PersonalDiscoveryFragment;
import com.dratavia.happykids.pojo.Person;
import com.dratavia.happykids.ptapi.UserApi;
import com.dratavia.happykids.utils.UiHelper;
import com.dratavia.happykids.utils.UserUtils;
import com.dratavia.widgets.BottomDialog;
import com.dratavia.widgets.BottomDialogCallback;
import com.dratavia.widgets.PTAdapter;
import com.dratavia.widgets.PTDraweeView;
import com.dratavia.widgets.PTListView;
import com.dratavia.widgets.PTToast;

import java.util.ArrayList;
import java.util.Arrays;

import net.solletia.java.generics.CollectionUtils;

/**
 * 关注（好友）列表
 */
@SuppressWarnings("ALL")
public class FocusFragment extends PTFragment implements UserApi.FocusListListener {
    /**
     * Created in onViewCreated; the load callback and the follow handlers call it, so they rely on
     * onViewCreated having run.
     */
    private FocusAdapter mFocusAdapter;
    /**
     * Id of the user whose follow list is shown, taken from the "uid" argument and reused for
     * every later page request.
     */
    private String mPersonId;
    private PTListView mFocusList;

    /**
     * Backing data for the adapter: position n in this list is row n, and its size is both the row
     * count and the offset of the next page.
     */
    private ArrayList<Person> aFocusList = new ArrayList<Person>();
    @Override
    public int getInitLayoutId() {
        return R.layout.fragment_focus_list;
    }

    @Override
    public void onViewCreated(View rootView) {
        super.onViewCreated(rootView);

        mFocusList = (PTListView) rootView.findViewById(R.id.list_focus);
        mFocusAdapter = new FocusAdapter(mFocusList);
        mFocusAdapter.reset();
        mFocusList.setAdapter(mFocusAdapter);

        // If the argument is absent, getString returns null and that null is what the page
        // requests send as the user id.
        mPersonId = getArguments().getString("uid");
        // Loading state 1 is set before the first request; the reply moves it to 2, 3 or 4.
        getLoadingView().setLoadingState(1);
        // String concatenation turns a missing "total" argument into the text null, giving a title
        // such as 关注null人.
        getNavigationBar().setMainTitle("关注" + getArguments().getString("total") + "人");

        // Offset 0 marks the first page, which onFocusLoaded handles by replacing the whole list.
        UserApi.get().getFocusList(0, mPersonId, this);
    }

    @Override
    public void onPause() {
        // Passes this listener to endTransAction when the fragment pauses, before the superclass
        // pause runs.
        UserApi.get().endTransAction(this);
        super.onPause();
    }

    @Override
    public void onFocusLoaded(int offset, boolean success, Person[] users) {
        // Replies that arrive after the fragment is detached are dropped, since the views and
        // resources touched below need an attached fragment.
        if(isAdded()){
        // Each reply first calls loadComplete with false; an empty later page calls it again with
        // true.
        mFocusAdapter.loadComplete(false);
        if (success) {
            // A first page replaces the list instead of merging into it, so a fresh load never
            // keeps rows from an earlier load.
            if(offset==0){
                aFocusList.clear();
            // An empty first page sets state 2 and returns before state 3 and the notify, leaving
            // the list cleared.
            if(CollectionUtils.sizeOf(users)!=0){
                aFocusList.addAll(Arrays.asList(users));
            }else{
                if(users==null||users.length==0){
                    getLoadingView().setLoadingState(2);
                    return;}
            }

        }else{
            if(CollectionUtils.sizeOf(users) > 0) {
                // Each user goes to index offset+i: appended when that index is the current end,
                // otherwise written over the row already there. Example: offset 20 with 25 rows
                // held and 10 users replaces rows 20 to 24 and appends rows 25 to 29, giving 30
                // rows.
                for(int i=0; i<users.length; i++) {
                    if(offset+i == aFocusList.size()) {
                        aFocusList.add(users[i]);
                    } else {
                        aFocusList.set(offset+i,users[i]);
                    }
                }
            } else {
                // An empty later page adds nothing and calls loadComplete with true.
                mFocusAdapter.loadComplete(true);
            }
        }
        // Reached for every successful reply except an empty first page.
        getLoadingView().setLoadingState(3);
        mFocusAdapter.notifyDataSetChanged();
        } else {
            // A failed reply sets state 4 and leaves the list as it was.
            getLoadingView().setLoadingState(4);
        }
    }
    }
    /**
     * Adapter with no header rows: the header methods return null or 0 or do nothing, and each
     * content row binds the entry of aFocusList at its position.
     */
    public class FocusAdapter extends PTAdapter<RecyclerView.ViewHolder, FocusViewHolder>{

        public FocusAdapter(PTListView listView) {
            super(listView);
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
            return null;
        }

        @Override
        public FocusViewHolder onCreateContentHolder(ViewGroup parent) {
            // Inflates against the parent with attach set to false, so the parent's layout params
            // apply while the RecyclerView adds the view itself.
            View item = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_focus, parent, false);
            return new FocusViewHolder(item);
        }

        @Override
        public void onBindHeader(RecyclerView.ViewHolder holder, int position) {

        }

        @Override
        public void onBindContent(final FocusViewHolder holder, int position) {
            // person and holder are final so the click listeners below act on this row's own
            // person and holder.
            final Person person = aFocusList.get(position);
            holder.mUserIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("person", person.getUid());
                    FragmentContainerActivity.startFragment(getActivity(), PersonalDiscoveryFragment.class.getName(), bundle);
                }
            });
            // Rows are recycled, so each bind sets every property again, with both branches of
            // each visibility test.
            UiHelper.setDraweeUrl(holder.mUserIcon, person.getPortrait().getUrl());
            // The role icon appears only for role "2".
            if(!"2".equals(person.getRole())){
                holder.mUserRole.setVisibility(View.GONE);
            }else{
                holder.mUserRole.setVisibility(View.VISIBLE);
            }
            holder.mUserNick.setText(person.getNickname());
            if(TextUtils.isEmpty(person.getRolenote())){
                holder.mUserRoleNote.setVisibility(View.GONE);
            }else{
                holder.mUserRoleNote.setVisibility(View.VISIBLE);
                holder.mUserRoleNote.setText(person.getRolenote());
            }

            // No button is shown on the signed-in user's own row or on the row for
            // UserApi.DEFUALT_DA_UID.
            if (person.getUid().equals(UserUtils.getUid())
                    || person.getUid().equals(UserApi.DEFUALT_DA_UID)){
                holder.mBtnFocus.setVisibility(View.GONE);
            }else{
                holder.mBtnFocus.setVisibility(View.VISIBLE);
                // Contact codes "1" and "4" show 加关注 and follow on click; "2" shows 互相关注 and "3"
                // shows 已关注, and both of those ask to unfollow on click.
                if ("1".equals(person.getContact()) || "4".equals(person.getContact())){
                    holder.mBtnFocus.setText("加关注");
                    holder.mBtnFocus.setTextColor(getResources().getColor(R.color.home_tab_color));
                    holder.mBtnFocus.setBackgroundResource(R.drawable.focus_bg_hl);
                    holder.mBtnFocus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addFocus(holder, person);
                        }
                    });
                }else if ("2".equals(person.getContact())){
                    holder.mBtnFocus.setText("互相关注");
                    holder.mBtnFocus.setTextColor(getResources().getColor(R.color.sub_text_color));
                    holder.mBtnFocus.setBackgroundResource(R.drawable.focus_bg_disable);
                    holder.mBtnFocus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancelFocus(holder, person);
                        }
                    });
                }else if ("3".equals(person.getContact())){
                    holder.mBtnFocus.setText("已关注");
                    holder.mBtnFocus.setTextColor(getResources().getColor(R.color.sub_text_color));
                    holder.mBtnFocus.setBackgroundResource(R.drawable.focus_bg_disable);
                    holder.mBtnFocus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancelFocus(holder, person);
                        }
                    });
                }
            }
        }

        @Override
        public int getHeaderCount() {
            return 0;
        }

        @Override
        public int getContentCount() {
            // The row count follows aFocusList, so the list has to be changed before
            // notifyDataSetChanged is called.
            return aFocusList.size();
        }

        @Override
        public void onLoadMore() {
            // The list size is the offset of the next page: with 20 rows held the request starts
            // at 20, and onFocusLoaded appends from that end.
            UserApi.get().getFocusList(aFocusList.size(),mPersonId,FocusFragment.this);
        }
    }

    /**
     * Holds the views of one list_item_focus row, looked up once in the constructor so that each
     * bind reuses them instead of searching the layout again.
     */
    public class FocusViewHolder extends RecyclerView.ViewHolder {
        public PTDraweeView mUserIcon;
        public ImageView mUserRole;
        public TextView mUserNick;
        public TextView mUserRoleNote;
        public Button mBtnFocus;
        public FocusViewHolder(View itemView) {
            super(itemView);
            mUserIcon = (PTDraweeView) itemView.findViewById(R.id.user_icon);
            mUserRole = (ImageView) itemView.findViewById(R.id.user_role);
            mUserNick = (TextView) itemView.findViewById(R.id.user_nick);
            mUserRoleNote = (TextView) itemView.findViewById(R.id.user_note);
            mBtnFocus = (Button) itemView.findViewById(R.id.btn_focus);
        }
    }

    /**
     * Sends a follow request for person and, on success, changes the contact code from "1" to "3"
     * or from any other code to "2" (so "4" becomes "2"). It then restyles the button as followed
     * and points its click at cancelFocus. A failed request changes nothing and shows no message.
     */
    private void addFocus(final FocusViewHolder holder, final Person person) {
        UserApi.get().setUserFocus(person.getUid(), new UserApi.FocusHandleListener() {
            @Override
            public void onFocused(boolean success) {
                if (success) {
                    if ("1".equals(person.getContact())) {
                        person.setContact("3");
                        holder.mBtnFocus.setText("已关注");
                    }else{
                        person.setContact("2");
                        holder.mBtnFocus.setText("互相关注");
                    }
                    holder.mBtnFocus.setTextColor(holder.mBtnFocus.getResources().getColor(R.color.sub_text_color));
                    holder.mBtnFocus.setBackgroundResource(R.drawable.focus_bg_disable);

                    holder.mBtnFocus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancelFocus(holder, person);
                        }
                    });
                    // The reply may come after the row was recycled for someone else: rebinding
                    // redraws each row from its own person.
                    mFocusAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Shows a confirmation sheet first; only its OK button sends the unfollow. On success code "2"
     * becomes "4" and any other code becomes "1", and the button returns to the follow style that
     * calls addFocus; on failure a toast is shown. Either way the sheet is dismissed once the
     * server replies, not when OK is pressed.
     */
    private void cancelFocus(final FocusViewHolder holder, final Person person) {

        new BottomDialog(getActivity(), getView(), new BottomDialogCallback() {
            @Override
            public String getLabelText() {
                return "是否要取消对TA的关注？";
            }

            @Override
            public String getOkText() {
                return "取消关注";
            }

            @Override
            public String getCancelText() {
                return "继续关注";
            }

            @Override
            public void onOkClicked(final BottomDialog dialog) {
                UserApi.get().cancelUserFocus(person.getUid(), new UserApi.FocusHandleListener() {
                    @Override
                    public void onFocused(boolean success) {
                        if(success){
                        if ("2".equals(person.getContact())) {
                            person.setContact("4");
                        }else{
                            person.setContact("1");
                        }
                        holder.mBtnFocus.setText("加关注");
                        holder.mBtnFocus.setTextColor(holder.mBtnFocus.getResources().getColor(R.color.home_tab_color));
                        holder.mBtnFocus.setBackgroundResource(R.drawable.focus_bg_hl);
                        holder.mBtnFocus.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                addFocus(holder, person);
                            }
                        });
                        // Rebinds the rows, as after a follow.
                        mFocusAdapter.notifyDataSetChanged();
                    } else {
                            PTToast.show("取消关注失败，请检查网络是否正常");
                        }
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void onCancelClicked(BottomDialog dialog) {
                // Cancel only closes the sheet, leaving the follow and the button as they were.
                dialog.dismiss();
            }
        }).show();
    }

}
