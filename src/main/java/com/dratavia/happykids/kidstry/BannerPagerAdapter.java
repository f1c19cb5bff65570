/*
 * Pager adapter for the ranking banners. Each page inflates an image view from its URL and, when
 * the fragment already holds the banner array, attaches a BannerClickListener for the banner at
 * the same index. URLs and banners line up because BannerLoadCallback builds the URL list from the
 * banner array in order.
 */
package com.dratavia.happykids.kidstry;

import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratavia.happykids.R;
import com.dratavia.happykids.pojo.Banner;
import com.dratavia.happykids.cache.StringUtils;
import com.dratavia.widgets.PTDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 横幅    banner
 */
class BannerPagerAdapter extends PagerAdapter {
    final RankingListFragment fragment;
    /**
     * Never null after construction, because setImageUrls substitutes an empty list.
     */
    private List<String> imageUrls;

    public BannerPagerAdapter(RankingListFragment fragment, List<String> imageUrls) {
        this.fragment = fragment;
        setImageUrls(imageUrls);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the item view itself, as returned by instantiateItem.
        container.removeView((View) object);
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls == null ? new ArrayList<String>() : imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity check works because instantiateItem returns the inflated view as the page key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.fragment_kids_ranking_banner_item, container, false);
        PTDraweeView icon = (PTDraweeView) itemView.findViewById(R.id.image_banner);

        // The stored URL is passed through StringUtils.replaceSuffix with "_1200x600". A null
        // result leaves the image unset.
        String imageUrl = StringUtils.replaceSuffix(imageUrls.get(position), "_1200x600");
        if (imageUrl != null) {
            icon.setImageURI(Uri.parse(imageUrl));
        }

        // Clicks are wired only when the banner array is present and non-empty. Otherwise the page
        // shows the image but ignores taps.
        if (this.fragment.banners != null && this.fragment.banners.length > 0) {
            Banner banner = this.fragment.banners[position];
            icon.setOnClickListener(new BannerClickListener(this, position, banner));
        }
        // The page must be added to the container before it is returned, as PagerAdapter expects.
        container.addView(itemView);
        return itemView;
    }
}
