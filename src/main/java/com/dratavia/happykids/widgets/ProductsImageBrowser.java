/*
 * Shows a list of videos in a square ViewPager with a centered "current/total" page counter
 * overlaid near its bottom edge. The constructor inflates the layout into this group, then passes
 * itself to a ProductsPagerAdapter and a ProductsPageListener. setVideos stores the list,
 * refreshes the adapter and resets to page 1. onMeasure fixes the sizes and onLayout applies the
 * positions.
 */
package com.dratavia.happykids.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratavia.happykids.R;
import com.dratavia.happykids.pojo.Video;
import com.dratavia.happykids.products.SmallVideoView;

import java.util.HashMap;
import java.util.List;

public class ProductsImageBrowser extends ViewGroup{

    private ViewPager viewPager;
    ProductsPagerAdapter adapter;
    TextView pageNumberView;
    List<Video> videos;
    private float density;
    HashMap<Integer,SmallVideoView> productViews = new HashMap<Integer,SmallVideoView>();

    public ProductsImageBrowser(Context context) {
        this(context,null);
    }

    public ProductsImageBrowser(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductsImageBrowser(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_image_browser, this, true);

        viewPager = (ViewPager) findViewById(R.id.image_pager);
        pageNumberView = (TextView) findViewById(R.id.page_no);
        adapter = new ProductsPagerAdapter(this);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ProductsPageListener(this));
        density = getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Child coordinates are relative to this group, so the pager fills it from the origin
        // whatever l, t, r and b are.
        viewPager.layout(0,0,viewPager.getMeasuredWidth(),viewPager.getMeasuredHeight());

        // Centers the counter horizontally: a 720px pager and a 60px counter give (720 - 60) >> 1
        // = 330.
        int pagerNoLeft =(viewPager.getMeasuredWidth() - pageNumberView.getMeasuredWidth())>>1;
        // Puts the counter 8dp above the pager's bottom, with +0.5 for rounding. At a
        // density of 2, 8*2 + 0.5 = 16.5, truncated to 16px.
        int pagerNoTop = viewPager.getMeasuredHeight() - (int) (8*density + 0.5) - pageNumberView.getMeasuredHeight();
        pageNumberView.layout(pagerNoLeft, pagerNoTop, pagerNoLeft + pageNumberView.getMeasuredWidth(), pagerNoTop + pageNumberView.getMeasuredHeight());
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Forces a square equal to the available width and ignores the height spec; a 720px width
        // yields 720x720.
        setMeasuredDimension(width, width);
        viewPager.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY));
        // UNSPECIFIED lets the counter take the natural size of its text.
        pageNumberView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    public void setVideos(List<Video> videos){
        this.videos = videos;
       if(adapter!=null)
           adapter.refresh();
        // A new list always resets the pager and the counter to page 1.
        viewPager.setCurrentItem(0, false);
        pageNumberView.setText(String.format("%d/%d", 1, adapter.getPageCount()));
        // Re-measuring repositions the counter for its new text width.
        requestLayout();
    }
}
