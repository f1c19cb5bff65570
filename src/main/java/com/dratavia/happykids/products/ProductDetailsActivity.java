/*
 * Hosts ProductDetailFragment and passes it the intent extras as its arguments, with a LoadingView
 * as the initial content. The activity closes at once when the intent has no extras.
 */
package com.dratavia.happykids.products;

import android.os.Bundle;

import com.dratavia.app.BaseActivity;
import com.dratavia.happykids.widgets.LoadingView;

public class ProductDetailsActivity extends BaseActivity {
	private LoadingView mLoadingView;

	private void showDetailFragment(Bundle bundle) {
		android.support.v4.app.Fragment fragment = android.support.v4.app.Fragment.instantiate(this,
				ProductDetailFragment.class.getName(), bundle);
		getSupportFragmentManager().beginTransaction()
				.replace(android.R.id.content, fragment).commit();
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

		// After recreation the fragment manager restores the fragment, so adding it again would
		// create a duplicate.
		if (savedInstanceState == null) {
			showDetailFragment(bundle);
		}
	}
}
