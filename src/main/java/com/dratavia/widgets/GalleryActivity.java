/*
 * Full-screen pager over a list of image paths. It reads the paths and a start index from the
 * launching intent, shows one page per path through GalleryPagerAdapter, and titles the bar with
 * the current position and total. Pressing back returns the path list with RESULT_OK.
 */
package com.dratavia.widgets;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dratavia.app.BaseActivity;
import com.dratavia.happykids.R;

import java.util.ArrayList;

public class GalleryActivity extends BaseActivity {
    public static final String ACTION_SHOW_IMAGE = "com.dratavia.action.VIEW_IMAGE";
    public static final String EXTRA_INDEX = "index";
    public static final String EXTRA_PATHS = "paths";
    /**
     * The EXTRA_ constants hold the same keys that onCreate and finishWithResult use as literals.
     */
    static final String TAG = GalleryActivity.class.getSimpleName();
    ViewPager mGallery;
    private int mIndex;
    private NavigationBar mNavigationBar;
    ArrayList<String> mPathList;

    /**
     * This is a 1-based position over the page count, so item 0 of 5 shows "1/5". It needs the
     * adapter, so it works only after onCreate has set one.
     */
    final void updateTitle() {
        this.mNavigationBar.setMainTitle((1 + mGallery.getCurrentItem()) + "/"
                + mGallery.getAdapter().getCount());
    }

    /**
     * Returns mPathList as it stands when the activity finishes, under the same "paths" key it was
     * read from.
     */
    final void finishWithResult() {
        Intent resultIntent = new Intent();
        resultIntent.putStringArrayListExtra("paths", this.mPathList);
        Logger.debug(TAG, "mPathList : " + this.mPathList);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back always finishes with RESULT_OK and the list, rather than the default cancelled
        // result.
        finishWithResult();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        // This is null if the launching intent carries no "paths" extra.
        this.mPathList = getIntent().getStringArrayListExtra("paths");
        this.mIndex = getIntent().getIntExtra("index", 0);

        // All three navigation texts are white.
        this.mNavigationBar = ((NavigationBar) findViewById(R.id.navigation_bar));
        ((TextView) this.mNavigationBar.getLeftView()).setTextColor(Color.WHITE);
        ((TextView) this.mNavigationBar.getMainView()).setTextColor(Color.WHITE);
        ((TextView) this.mNavigationBar.getRightView()).setTextColor(Color.WHITE);
        this.mNavigationBar.setActionListener(new GalleryActionListener(this));

        this.mGallery = ((ViewPager) findViewById(R.id.gallery));
        this.mGallery.setAdapter(new GalleryPagerAdapter(this));
        this.mGallery.setOnPageChangeListener(new GalleryPageChangeListener(
                this));
        // Setting the item before updateTitle makes the first title match the starting page.
        // ViewPager clamps an out-of-range index to the valid pages.
        this.mGallery.setCurrentItem(this.mIndex);

        updateTitle();
    }
}
