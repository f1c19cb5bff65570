/*
 * Host activity that picks a mock fragment by the string extra "alias" and shows it in the content
 * area. Static maps link each alias to a fragment class; only pdetails also maps to an arguments
 * bundle, which holds pid "211". onCreate adds a fragment only on a fresh start, and startFragment
 * replaces whatever the content container holds.
 */
package com.dratavia.happykids.mocks;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dratavia.app.BaseActivity;
import com.dratavia.happykids.products.ProductDetailFragment;

import java.util.HashMap;

public class MockActivity extends BaseActivity {

    public static HashMap<String, Class> sFragmentsMap;
    public static HashMap<String, Bundle> sFragmentsBundles;

    static
    {
        sFragmentsMap = new HashMap<>();
        sFragmentsMap.put("grid", GridGalleryFragment.class);
        sFragmentsMap.put("listview", ListViewFragment.class);
        sFragmentsMap.put("appearing", AppearingFragment.class);
        sFragmentsMap.put("pdetails", ProductDetailFragment.class);

        sFragmentsBundles = new HashMap<>();
        Bundle bundle = new Bundle();
        bundle.putString("pid", "211");
        sFragmentsBundles.put("pdetails", bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the earlier fragment, so adding one again
        // here would stack a duplicate.
        if (savedInstanceState != null) {
            return;
        }

        String alias = getIntent().getStringExtra("alias");
        // Aliases without a bundle get null arguments; an alias missing from sFragmentsMap yields
        // a null class, which startFragment cannot instantiate.
        startFragment(sFragmentsMap.get(alias), sFragmentsBundles.get(alias));
    }

    public void startFragment(Class fragmentClz, Bundle args)
    {
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, Fragment.instantiate(this, fragmentClz.getName(), args)).commit();
    }
}
