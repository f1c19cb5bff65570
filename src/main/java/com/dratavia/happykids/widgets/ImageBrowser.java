/*
 * A 16:10 image pager with a page counter label. The view inflates a ViewPager and a TextView,
 * sizes itself from its width alone, fills itself with the pager and places the label centred 8dp
 * above the bottom edge. ImageBrowserPagerAdapter and ImageBrowserPageListener are given this
 * view. setImages stores the URLs, refreshes the adapter and resets the pager and label to the
 * first page.
 */
package com.dratavia.happykids.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratavia.happykids.R;
import com.dratavia.widgets.PTDraweeView;

import java.util.HashMap;

public class ImageBrowser extends ViewGroup {

    String[] imageUrls;
    private ViewPager pager;
    TextView pageNumber;
    ImageBrowserPagerAdapter pagerAdapter;
    private float density;

    HashMap<Integer, PTDraweeView> imageViews = new HashMap<>();

    public ImageBrowser(Context context) {
        this(context, null);
    }

    public ImageBrowser(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageBrowser(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_image_browser, this, true);
        pager = (ViewPager) findViewById(R.id.image_pager);
        pageNumber = (TextView) findViewById(R.id.page_no);
        pagerAdapter = new ImageBrowserPagerAdapter(this);
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(new ImageBrowserPageListener(this));
        // density converts the 8dp margin below to pixels, so at 2.0 the margin is 16 px.
        density = getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        pager.layout(0, 0, pager.getMeasuredWidth(), pager.getMeasuredHeight());
        // Centres the label. The subtraction binds before the shift, so a 1080 px pager and a 120
        // px label give x=480.
        int x = pager.getMeasuredWidth() - pageNumber.getMeasuredWidth() >> 1;
        // The label's bottom edge sits 8dp above the pager's bottom; the 0.5 rounds to the
        // nearest pixel.
        int y = pager.getMeasuredHeight() - (int) (8 * density + 0.5) - pageNumber.getMeasuredHeight();
        pageNumber.layout(x, y, x + pageNumber.getMeasuredWidth(), y + pageNumber.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Only the width spec is used and the height spec is ignored, so a width of 1080 gives a
        // height of 675.
        int height = MeasureSpec.getSize(widthMeasureSpec) * 10 / 16;
        setMeasuredDimension(width, height);
        pager.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                      MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        // Unspecified specs let the label take the width of its text, which onLayout uses to
        // centre it.
        pageNumber.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                           MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    public void setImages(String[] urls) {
        this.imageUrls = urls;
        if (pagerAdapter != null) {
            pagerAdapter.refresh();
        }
        // The pager and the label always reset to page 1 of the new count.
        pager.setCurrentItem(0, false);
        pageNumber.setText(String.format("%d/%d", 1, pagerAdapter.getCount()));
        // The label text can change width, say from 1/9 to 1/12, and its position depends on that
        // measured width.
        requestLayout();
    }
}
