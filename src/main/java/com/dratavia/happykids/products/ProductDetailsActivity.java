package com.dratavia.happykids.products;

import android.os.Bundle;

import com.dratavia.app.BaseActivity;
import com.dratavia.happykids.widgets.LoadingView;

public class ProductDetailsActivity extends BaseActivity {
	private LoadingView mLoadingView;

	private void showDetailFragment(Bundle bundle) {
		android.support.v4.a.p fragment = android.support.v4.a.p.instantiate(this,
				ProductDetailFragment.class.getName(), bundle);
		getSupportFragmentManager().a()
				.b(android.R.id.content, fragment).a();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mLoadingView = new LoadingView(this);
		setContentView(mLoadingView);
		Bundle bundle = getIntent().getExtras();
		if (bundle == null) {
			finish();
			return;
		}

		showDetailFragment(bundle);
	}
}
