/*
 * Screen listing one product's comments. onCreate reads the product id from the "pid" argument,
 * and onViewCreated finds the comment list and the pull-to-refresh layout. Comments are fetched on
 * every onResume and on every pull, through ProductApi with a new CommentsCallback that stores the
 * array and hands it to the list. Because of the reload on resume, coming back to this screen
 * shows fresh comments.
 */
package com.dratavia.happykids.products;

import android.os.Bundle;
import android.view.View;

import com.dratavia.app.BaseFragment;
import com.dratavia.happykids.R;
import com.dratavia.happykids.pojo.Comment;
import com.dratavia.happykids.ptapi.ProductApi;
import com.dratavia.happykids.widgets.PtrRobotFrameLayout;

public class ProductCommentsFragment extends BaseFragment {

	/**
	 * The most recently fetched array; only CommentsCallback writes it.
	 */
	Comment[] comments;
	String productId;
	
	/**
	 * Stays null until onViewCreated; CommentsCallback checks for that.
	 */
	ProductCommentList commentList = null;
	PtrRobotFrameLayout refreshLayout = null;
	
	public void loadComments() {
		// Called from onResume and from CommentsRefreshHandler. The shared ProductApi instance is
		// tagged with this fragment before each fetch.
		ProductApi.getInstance().setTag(this).fetchComments(this.productId, new CommentsCallback(ProductCommentsFragment.this));
	}

	@Override
	public int getInitLayoutId() {
		return R.layout.fragment_product_comments;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		// The arguments must be non-null, or this throws; a missing "pid" leaves productId null.
		this.productId = args.getString("pid");
	}

	@Override
	public void onLeftAction() {
		super.onLeftAction();
		// The left action also finishes the host activity.
		getActivity().finish();
	}

	@Override
	public void onResume() {
		super.onResume();
		
		this.loadComments();
	}

	@Override
	public void onViewCreated(View root) {
		super.onViewCreated(root);		
		this.commentList = (ProductCommentList) root.findViewById(R.id.list_view);
		this.refreshLayout = (PtrRobotFrameLayout) root.findViewById(R.id.ptr);
		this.refreshLayout.setPtrHandler(new CommentsRefreshHandler(ProductCommentsFragment.this));
	}
}
