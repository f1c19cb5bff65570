/*
 * Header-less adapter that shows one row per entry of the fragment's tries; createTryHolder builds
 * each row and bindTry fills it. Loading more asks the fragment for entries after those already
 * held, using the list size as the offset. Each row carries its MyTry as tag for
 * TryItemClickListener.
 */
package com.dratavia.happykids.kidstry;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratavia.happykids.R;
import com.dratavia.happykids.pojo.MyTry;
import com.dratavia.widgets.LoadMoreListAdapter;
import com.dratavia.widgets.PTListView;

class MyTryAdapter extends LoadMoreListAdapter {
	final KidsTryFragment outer;
	/**
	 * One listener instance serves every row, because it finds the clicked item through the row's
	 * tag.
	 */
	private View.OnClickListener itemClickListener = new TryItemClickListener(
			this);

	public MyTryAdapter(KidsTryFragment paramKidsTryFragment, PTListView paramPTListView) {
		super(paramPTListView);
		this.outer = paramKidsTryFragment;
	}

	@Override
	public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup paramViewGroup) {
		return null;
	}

	public void bindTry(MyTryViewHolder paramMyTryViewHolder, int paramInt) {
		if (this.outer.tries != null) {
			MyTry localMyTry = this.outer.tries.get(paramInt);
			if (localMyTry != null) {
				paramMyTryViewHolder.titleView.setText(localMyTry.getTitle());
				paramMyTryViewHolder.dateView.setText(localMyTry.getDatetime());
				paramMyTryViewHolder.groupView.setText("共"
						+ String.valueOf(localMyTry.getProduct_nums()) + "组");

				int processStatus = localMyTry.getProcess_status();
				int auditStatus = localMyTry.getAuditStatus();
				int reports = localMyTry.getReports();
				// Both optional views are hidden first because holders are reused; a recycled row
				// would otherwise keep an earlier item's status or report count.
				paramMyTryViewHolder.statusView.setVisibility(View.GONE);
				paramMyTryViewHolder.reportView.setVisibility(View.GONE);
				// Process status 3 shows the second icon and a report count; any other status
				// shows the first icon and the audit text. Audit values 2 and 3 set two different
				// texts, and other audit values leave the view's previous text.
				if (processStatus != 3) {
					paramMyTryViewHolder.productImage
							.setImageResource(R.drawable.icons_48_05);
					paramMyTryViewHolder.statusView.setVisibility(View.VISIBLE);
					if (auditStatus != 2) {
						if (auditStatus == 3)
							paramMyTryViewHolder.statusView.setText("审核通过");
					} else
						paramMyTryViewHolder.statusView.setText("待审核");
				} else {
					paramMyTryViewHolder.productImage
							.setImageResource(R.drawable.icons_48_06);
					// The report label appears only for a positive count, e.g. 2 gives "2篇报告";
					// zero keeps it hidden.
					if (reports > 0) {
						paramMyTryViewHolder.reportView.setVisibility(View.VISIBLE);
						paramMyTryViewHolder.reportView.setText(reports + "篇报告");
					}
				}
			}

			// TryItemClickListener reads this tag back to find the clicked trial.
			paramMyTryViewHolder.itemView.setTag(localMyTry);
			paramMyTryViewHolder.itemView
					.setOnClickListener(this.itemClickListener);
		}
	}

	public MyTryViewHolder createTryHolder(ViewGroup paramViewGroup) {
		return new MyTryViewHolder(this.outer, LayoutInflater
				.from(this.outer.getActivity()).inflate(
						R.layout.fragment_layout_kids_try_list_item,
						paramViewGroup, false));
	}

	@Override
	public int getHeaderCount() {
		return 0;
	}

	@Override
	public RecyclerView.ViewHolder createItemViewHolder(ViewGroup paramViewGroup) {
		return createTryHolder(paramViewGroup);
	}

	@Override
	public void bindHeaderViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt) {
	}

	@Override
	public void bindItemViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt) {
		bindTry((MyTryViewHolder) paramViewHolder, paramInt);
	}

	@Override
	public int getDataCount() {
		return this.outer.tries == null ? 0 : this.outer.tries.size();
	}

	@Override
	public void onLoadMore() {
		// The offset equals the count already held, e.g. with 10 rows loaded the request asks from
		// 10, and TryListCallback merges the reply starting at index 10.
		this.outer.loadTries(this.outer.tries.size());
	}
}
