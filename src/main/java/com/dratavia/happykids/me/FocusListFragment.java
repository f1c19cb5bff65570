/*
 * Shows the people a user follows. onViewCreated builds the adapter, reads "uid" and "total" from
 * the arguments and requests the first page. Each reply lands in onFocusLoaded, which updates the
 * persons list the adapter binds from. Row listeners start follow and unfollow requests here, and
 * pending UserApi requests for this fragment are cancelled on pause.
 */
package com.dratavia.happykids.me;

import android.view.View;

import com.dratavia.app.BaseFragment;
import com.dratavia.happykids.R;
import com.dratavia.happykids.pojo.Person;
import com.dratavia.happykids.ptapi.FocusListener;
import com.dratavia.happykids.ptapi.UserApi;
import com.dratavia.widgets.BottomDialog;
import com.dratavia.widgets.PTListView;

import java.util.ArrayList;
import java.util.Arrays;
import net.solletia.java.generics.CollectionUtils;

public class FocusListFragment extends BaseFragment implements FocusListener {
	FocusListAdapter adapter;
	private PTListView focusListView;
	String userId;
	ArrayList<Person> persons = new ArrayList<>();

	@Override
	public int getInitLayoutId() {
		return R.layout.fragment_focus_list;
	}

	@Override
	public void onFocusLoaded(int offset, boolean success, Person[] items) {
		// Ignores replies once the fragment is no longer added.
		if (!isAdded()) {
			return;
		}
		// Reset on every reply; set again only when a later page comes back empty.
		adapter.setNoMoreData(false);
		if (success) {
			// Offset 0 replaces the list; a first page with no items sets loading state 2 and
			// returns early.
			if (offset == 0) {
				persons.clear();
				if (CollectionUtils.sizeOf(items) != 0) {
					persons.addAll(Arrays.asList(items));
				} else if (items == null || items.length == 0) {
					(getLoadingView()).setLoadingState(2);
					return;
				}
			} else if (CollectionUtils.sizeOf(items) > 0) {

				for (int i = 0, len = items.length; i < len; ++i) {
					// Writes item i at offset + i, appending when that slot is the list end and
					// overwriting otherwise. With 20 persons, a reply at offset 20 appends; a
					// repeated reply at offset 10 overwrites slots 10 onward.
					if (offset + i == persons.size()) {
						persons.add(items[i]);
					} else {
						persons.set(offset + i, items[i]);
					}
				}
			} else {
				adapter.setNoMoreData(true);
			}
			(getLoadingView()).setLoadingState(3);
			adapter.notifyDataSetChanged();
		} else {
			(getLoadingView()).setLoadingState(4);
		}
	}

	@Override
	public void onPause() {
		UserApi.getInstance().cancelRequests(this);
		super.onPause();
	}

	@Override
	public void onViewCreated(View rootView) {
		super.onViewCreated(rootView);
		focusListView = (PTListView) rootView.findViewById(R.id.list_focus);

		adapter = new FocusListAdapter(this, focusListView);
		adapter.resetLoadState();

		focusListView.setAdapter(adapter);

		userId = getArguments().getString("uid");
		(getLoadingView()).setLoadingState(1);
		getNavigationBar().setMainTitle("关注" + getArguments().getString("total") + "人");
		UserApi.getInstance().getCares(0, userId, this);
	}

	void toggleFocus(FocusViewHolder holder, Person person) {
		UserApi.getInstance().follow(person.getUid(), new FocusStateCallback(this, person, holder));
	}

	final void showUnfollowDialog(FocusViewHolder holder, Person person) {
		new BottomDialog(getActivity(), getView(), new UnfollowDialogCallback(this, person, holder)).show();
	}
}
