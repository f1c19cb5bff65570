/*
 * Generic host activity that shows any Fragment by class name. startFragment puts the name and an
 * optional argument Bundle into the Intent, and onCreate creates that class with those arguments
 * and puts it in the content view.
 */
package com.dratavia.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

public class FragmentContainerActivity extends BaseActivity {

    public static void startFragment(Context context, String name) {

        startFragment(context, name, null);
    }

    public static void startFragment(Context context, String name, Bundle args) {
        Intent intent = new Intent();
        intent.setClass(context, FragmentContainerActivity.class);
        intent.putExtra("className", name);
        intent.putExtra("args", args);
        context.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String className = getIntent().getStringExtra("className");
        Bundle args = getIntent().getBundleExtra("args");

        // With no name there is nothing to show; after a recreation the fragment manager has
        // already restored the fragment, so adding another would stack a duplicate.
        if (TextUtils.isEmpty(className) || savedInstanceState != null) {
            return;
        }

        getSupportFragmentManager()
            .beginTransaction()
            .replace(android.R.id.content, Fragment.instantiate(this, className, args))
            .commit();
    }
}
