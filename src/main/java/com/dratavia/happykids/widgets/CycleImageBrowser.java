/*
 * Shows a paged image banner built from URL strings, with a row of indicator dots overlaid near
 * its bottom edge. The constructor inflates a layout holding a ViewPager and the dot row.
 * setImages stores the URLs, refreshes the adapter and builds one dot per URL. The adapter reports
 * a huge page count and maps each position back onto a URL by modulo, so paging keeps wrapping
 * round. Page changes move the lit dot, and a tap on a page reaches onClick, which shows a toast
 * and notifies an optional listener.
 */
package com.dratavia.happykids.widgets;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dratavia.happykids.R;
import com.dratavia.widgets.PTDraweeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class CycleImageBrowser extends ViewGroup implements View.OnClickListener {
    private ViewPager image_pager;
    private MyAdapter mAdapter;
    private LinearLayout page_indicator;
    private List<ImageView> indicatorList = null;
    /**
     * Index of the currently lit dot, kept within 0..mUrls.length-1 by the modulo in
     * onPageSelected.
     */
    private int preIndex = 0;
    /**
     * Screen density, used in onLayout to turn dp into pixels.
     */
    private float scale;
    private long cycleDelayed = 10000l;
    private OnBannerClickedListener onBannerClickedListener = null;
    private boolean isScrolling = false;
    private String[] mUrls;
    private Timer timer = null;

    public CycleImageBrowser(Context context) {
        this(context, null);
    }

    public CycleImageBrowser(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CycleImageBrowser(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
        // With attachToRoot set to true, the inflated children are added to this group, so the
        // findViewById calls below find the pager and the dot row.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_home_image_browser, this, true);
        image_pager = (ViewPager) findViewById(R.id.image_pager);
        page_indicator = (LinearLayout) findViewById(R.id.pager_indicator);
        mAdapter = new MyAdapter();
        image_pager.setAdapter(mAdapter);
        image_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int pos) {
                // Page positions run far past the URL count, so modulo maps them back to a dot.
                // With 3 URLs, page 7 lights dot 1, and the dot recorded in preIndex is then
                // dimmed.
                indicatorList.get(pos % mUrls.length)
                        .setBackgroundResource(R.drawable.icons_14_07);
                indicatorList.get(preIndex).setBackgroundResource(
                        R.drawable.icons_14_08);
                preIndex = pos % mUrls.length;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // isScrolling is true from the start of a drag until the pager settles idle again.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    isScrolling = true;
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    isScrolling = false;
                }
            }

        });
        scale = getResources().getDisplayMetrics().density;
    }

    public void setOnBannerClickedListener(OnBannerClickedListener onBannerClickedListener) {
        this.onBannerClickedListener = onBannerClickedListener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The pager fills the whole view from its top-left corner.
        image_pager.layout(0, 0, image_pager.getMeasuredWidth(), image_pager.getMeasuredHeight());

        // indicator centred horizontally, 8dp above the bottom edge
        int l = (image_pager.getMeasuredWidth() - page_indicator.getMeasuredWidth()) >> 1;
        // 8dp is converted to pixels with rounding. For example, a density of 3 gives 24px.
        int t = image_pager.getMeasuredHeight() - (int) (scale * 8 + 0.5) - page_indicator.getMeasuredHeight();
        page_indicator.layout(l, t, l + page_indicator.getMeasuredWidth(), t + page_indicator.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height is always a third of the width, whatever the height spec says. A 1080px width
        // gives a 360px-tall banner.
        final int height = width * 1 / 3;

        setMeasuredDimension(width, height);
        image_pager.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        // An UNSPECIFIED spec lets the dot row size itself to its dots, so onLayout can centre it.
        page_indicator.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    public void setImages(String[] urls) {

        this.mUrls = urls;
        preIndex = 0;
        // Because getItemPosition returns POSITION_NONE, this notify makes the pager rebuild its
        // pages for the new URLs.
        if (mAdapter != null) mAdapter.notifyDataSetChanged();

        if (urls != null) {
            if (indicatorList == null) indicatorList = new ArrayList<ImageView>();
            indicatorList.clear();

            // Old dots are cleared from both the row and the list, so each URL gets exactly one
            // dot. A null array leaves the existing dots in place.
            page_indicator.removeAllViews();
            for (int i = 0; i < urls.length; i++) {
                ImageView iv = new ImageView(getContext());
                iv.setBackgroundResource(R.drawable.icons_14_08);
                indicatorList.add(iv);
                page_indicator.addView(iv);
            }
            // The first dot starts lit when there is at least one url.
            if (urls.length > 0) indicatorList.get(0).setBackgroundResource(R.drawable.icons_14_07);
        }

        // A new layout pass is needed so the resized dot row is measured and centred again.
        requestLayout();
    }



    public interface OnBannerClickedListener {
        void onBannerClicked();
    }

    @Override
    public void onClick(View v) {
        // The tag is the URL index set in instantiateItem, so pos lies in 0..mUrls.length-1.
        int pos = (Integer) v.getTag();
        Toast.makeText(getContext(), pos + " clicked", Toast.LENGTH_SHORT).show();

        if (onBannerClickedListener != null) onBannerClickedListener.onBannerClicked();
    }

    class MyAdapter extends PagerAdapter {

        // effectively endless so the banner can cycle, or empty when there are no urls
        @Override
        public int getCount() {
            // Integer.MAX_VALUE pages let the modulo in instantiateItem repeat the URLs over and
            // over.
            return (mUrls == null || mUrls.length == 0) ? 0 : Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a new view showing the URL at position modulo the URL count. Taps go to
            // the outer onClick, with the URL index as the tag.
            PTDraweeView view = new PTDraweeView(getContext());
            view.setImageURI(Uri.parse(mUrls[position % mUrls.length]));
            view.setClickable(true);
            view.setOnClickListener(CycleImageBrowser.this);
            view.setTag(position % mUrls.length);

            container.addView(view, 0);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the view that instantiateItem returned, so it can be removed directly.
            container.removeView((View) object);
        }
    }
}
