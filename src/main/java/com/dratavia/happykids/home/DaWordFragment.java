/*
 * Article list screen: once its view is created, it finds the list view and the pull-to-refresh
 * frame and links them. It then gives the frame a DaWordRefreshHandler, so a pull reloads the
 * first page. The left action finishes the whole host activity.
 */
package com.dratavia.happykids.home;

import android.view.View;

import com.dratavia.app.BaseFragment;
import com.dratavia.happykids.R;
import com.dratavia.happykids.widgets.PtrRobotFrameLayout;

/**
 * 
 * 文章列表页
 * 
 */
public class DaWordFragment extends BaseFragment {

	/**
	 * Package-visible so DaWordRefreshHandler can reach it; it stays null until onViewCreated
	 * runs.
	 */
	DaWordListView listView = null;
	private PtrRobotFrameLayout ptrFrame = null;

	@Override
	public int getInitLayoutId() {
		return R.layout.fragment_da_word;
	}

	@Override
	public void onLeftAction() {
		super.onLeftAction();
		this.getActivity().finish();
	}

	@Override
	public void onViewCreated(View view) {
		super.onViewCreated(view);

		listView = (DaWordListView) view.findViewById(R.id.list_view);
		ptrFrame = (PtrRobotFrameLayout) view.findViewById(R.id.ptr);

		listView.setPtr(ptrFrame);

		ptrFrame.setPtrHandler(new DaWordRefreshHandler(this));
	}

}
