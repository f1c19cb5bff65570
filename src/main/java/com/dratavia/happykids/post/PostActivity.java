/*
 * Hosts one post-editing screen, chosen by an int type in the launching intent. getPostIntent
 * builds that intent. loadFragment maps the type to a fragment class, creates it with the intent's
 * "params" bundle and places it in the content area, and onNewIntent repeats this when the
 * activity is reused. Back presses are offered to the fragment first.
 */
package com.dratavia.happykids.post;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dratavia.app.BaseActivity;

public class PostActivity extends BaseActivity {

    public static final String POST_ACTION = "com.dratavia.action.POST";
    public static final String EXTRA_POST_TYPE = "type";

    public static final int POST_TYPE_COMMENT = 0;
    public static final int POST_TYPE_PRODUCT = 1;
    public static final int POST_TYPE_THEME = 2;
    public static final int POST_TYPE_THEME_COMMENT = 3;
    public static final int POST_TYPE_DISCOVERY = 4;
    public static final int POST_TYPE_DISCOVERY_COMMENT = 5;
    public static final int POST_TYPE_RESEND_DISCOVERY = 6;

    /**
     * One static Intent is shared by every getPostIntent call. Each call only overwrites the type
     * extra, so all callers get the same object back.
     */
    private static Intent mPostIntent;
    private Fragment mFragment;

    public static Intent getPostIntent(int type) {
        if (mPostIntent == null) {
            mPostIntent = new Intent(POST_ACTION);
        }
        mPostIntent.putExtra(EXTRA_POST_TYPE, type);
        return mPostIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager has already restored the fragment, so a new one is
        // built only when the content area is empty.
        mFragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (mFragment == null) {
            loadFragment();
        }
    }

    private void loadFragment() {
        int type = getIntent().getIntExtra(EXTRA_POST_TYPE, -1);
        // -1 is the default passed to getIntExtra, so a missing type extra ends here with an
        // exception.
        if (type == -1) {
            throw new IllegalArgumentException("invalid type");
        }
        Class<?> clazz = null;
        switch (type) {
            case POST_TYPE_COMMENT:
                clazz = PostCommentFoundFragment.class;
                break;
            case POST_TYPE_PRODUCT:
                clazz = PostFragment.class;
                break;
            case POST_TYPE_THEME:
                clazz = PostThemeFragment.class;
                break;
            case POST_TYPE_THEME_COMMENT:
                clazz = PostCommentFragment.class;
                break;
            case POST_TYPE_DISCOVERY:
                clazz = PostDiscoveryFragment.class;
                break;
            case POST_TYPE_DISCOVERY_COMMENT:
                clazz = PostCommentDiscoveryFragment.class;
                break;
            case POST_TYPE_RESEND_DISCOVERY:
                clazz = PostResendDiscoveryFragment.class;
                break;
        }
        mFragment = Fragment.instantiate(this, clazz.getName(),
                getIntent().getBundleExtra("params"));
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, mFragment)
                .commit();
    }

    @Override
    public void onBackPressed() {
        // The cast expects the loaded fragment to be a BasePostFragment; the default back handling
        // runs only when it returns true.
        if (((BasePostFragment) mFragment).onBackPressed())
            super.onBackPressed();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Builds a fresh fragment from the new intent each time the activity is reused.
        setIntent(intent);
        loadFragment();
    }

}
