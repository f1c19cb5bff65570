/*
 * Shows the fans of the user whose uid comes in the fragment arguments, with a title built from
 * the "total" argument. onViewCreated wires a FansAdapter and fetches the first page, and the
 * adapter fetches the later ones. Every reply lands in onPeopleLoaded, which merges it into
 * persons, the list the adapter reads. Follow and unfollow taps from rows call back here; each
 * updates the Person's contact value and the tapped button, then rebinds all rows.
 */
package com.dratavia.happykids.me;

import android.view.View;

import com.dratavia.app.BaseFragment;
import com.dratavia.happykids.R;
import com.dratavia.happykids.pojo.Person;
import com.dratavia.happykids.ptapi.BooleanListener;
import com.dratavia.happykids.ptapi.PeoplePageListener;
import com.dratavia.happykids.ptapi.UserApi;
import com.dratavia.widgets.BottomDialog;
import com.dratavia.widgets.BottomDialogCallback;
import com.dratavia.widgets.PTListView;
import com.dratavia.widgets.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import net.solletia.java.generics.CollectionUtils;

public class FansFragment extends BaseFragment implements PeoplePageListener {

    private PTListView listView;
    private FansAdapter adapter;
    /**
     * Package-visible so FansAdapter can read them; persons is the list the adapter shows and the
     * one every reply is merged into.
     */
    String uid;
    ArrayList<Person> persons = new ArrayList<>();

    @Override
    public int getInitLayoutId() {
        return R.layout.fragment_fans_list;
    }

    @Override
    public void onPause() {
        // Cancels the requests made with this fragment as listener before the pause completes.
        UserApi.getInstance().cancelRequests(this);
        super.onPause();
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        listView = (PTListView) view.findViewById(R.id.list_fans);
        // The adapter is built and its load-more state reset before it is attached to the list.
        adapter = new FansAdapter(this, listView);
        adapter.resetLoadState();
        listView.setAdapter(adapter);
        // Read before the first fetch below; onLoadMore reuses this same field for later pages.
        uid = getArguments().getString("uid");
        getLoadingView().setLoadingState(1);
        getNavigationBar().setMainTitle("粉丝"+getArguments().getString("total")+"人");
        UserApi.getInstance().getFans(0,uid,this);
    }

    @Override
    public void onPeopleLoaded(int offset, boolean success, Person[] product) {
        // Replies that arrive after the fragment is no longer added are dropped, since the loading
        // view and adapter belong to a view that may be gone.
        if (isAdded()) {
            // Clears the no-more-data flag on every reply; only an empty later page sets it again
            // below.
            adapter.setNoMoreData(false);
            if (success) {
                // A page at offset 0 replaces the whole list.
                if (offset == 0) {
                    persons.clear();
                    if (CollectionUtils.sizeOf(product) != 0) {
                        persons.addAll(Arrays.asList(product));
                    } else if (product == null || product.length == 0) {
                        getLoadingView().setLoadingState(2);
                        return;
                    }
                } else {
                    // Later pages merge by index. With 20 people held and a 10-item page at offset
                    // 20, each offset + i equals the size in turn and is appended; the same page
                    // at offset 10 replaces entries 10 to 19.
                    if (CollectionUtils.sizeOf(product) > 0) {
                        for (int i = 0; i < product.length; i++) {
                            if (offset + i == persons.size()) {
                                persons.add(product[i]);
                            } else {
                                persons.set(offset + i, product[i]);
                            }
                        }
                    } else {
                        adapter.setNoMoreData(true);
                    }
                }
                getLoadingView().setLoadingState(3);
                adapter.notifyDataSetChanged();
            } else {
                getLoadingView().setLoadingState(4);
            }
        }
    }

    /**
     * On success, contact "1" becomes "3" and any other value becomes "2". The tapped button is
     * then relabelled, restyled and pointed at the unfollow dialog. A failed follow changes
     * nothing.
     */
    void followUser(final FansViewHolder holder, final Person person) {
        UserApi.getInstance().follow(person.getUid(), new BooleanListener() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    if ("1".equals(person.getContact())) {
                        person.setContact("3");
                        holder.focusButton.setText("已关注");
                    } else {
                        person.setContact("2");
                        holder.focusButton.setText("互相关注");
                    }
                    holder.focusButton.setTextColor(holder.focusButton.getResources().getColor(R.color.sub_text_color));
                    holder.focusButton.setBackgroundResource(R.drawable.focus_bg_disable);
                    holder.focusButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showUnfollowDialog(holder, person);
                        }
                    });
                    // The reply may come after the row was recycled for someone else: rebinding
                    // redraws each row from its own person.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Asks for confirmation in a bottom dialog. On OK it unfollows, moving contact "2" to "4" and
     * anything else to "1", and resets the button to the follow style. The dialog is dismissed
     * once the reply arrives, on success or failure, and a failure shows a toast.
     */
    final void showUnfollowDialog(final FansViewHolder holder, final Person person) {
        new BottomDialog(getActivity(), getView(), new BottomDialogCallback() {
            @Override
            public String getLabelText() {
                return "是否要取消对TA的关注？";
            }

            @Override
            public void onOkClicked(final BottomDialog dialog) {
                // 执行取关动作
                UserApi.getInstance().unfollow(person.getUid(), new BooleanListener() {
                    @Override
                    public void onResult(boolean success) {
                        if (success) {
                            if ("2".equals(person.getContact())) {
                                person.setContact("4");
                            } else {
                                person.setContact("1");
                            }
                            holder.focusButton.setText("加关注");
                            holder.focusButton.setTextColor(holder.focusButton.getResources().getColor(R.color.home_tab_color));
                            holder.focusButton.setBackgroundResource(R.drawable.focus_bg_hl);
                            holder.focusButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    followUser(holder, person);
                                }
                            });
                            // Rebinds the rows, as after a follow.
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showToast("取消关注失败，请检查网络是否正常");
                        }
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public String getOkText() {
                return "取消关注";
            }

            @Override
            public void onCancelClicked(BottomDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public String getCancelText() {
                return "继续关注";
            }
        }).show();
    }
}
