/*
 * Opens the product description screen inside the container activity, copying product fields from
 * the fragment's loaded detail into the argument bundle. The like count is passed as a string, and
 * the likers' icon URLs go in a parallel array.
 */
package com.dratavia.happykids.products;

import android.os.Bundle;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.pojo.ProductDetail.Info;
import com.dratavia.happykids.stats.StatsRecorder;

class ZanListClickListener implements View.OnClickListener {

    final ProductDetailFragment fragment;

    ZanListClickListener(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        StatsRecorder.recordAction(2901);
        Bundle bundle = new Bundle();
        bundle.putString("spid", fragment.detail.getSpid());
        bundle.putString("age_max", fragment.detail.getAge_max());
        bundle.putString("age_min", fragment.detail.getAge_min());
        bundle.putString("product_type", fragment.detail.getProduct_type());
        bundle.putString("sex", fragment.detail.getSex());
        bundle.putString("master_ability", fragment.detail.getMaster_ability());

        Info[] zanInfo = fragment.detail.getZanUserInfo();
        bundle.putString("zanCount", String.valueOf(fragment.detail.getZanCount()));
        // zanIcons keeps one slot per entry and leaves null where an entry or its icon is missing;
        // for example, three entries whose second lacks an icon give [url1, null, url3]. With no
        // entries the key is left out.
        if (zanInfo != null && zanInfo.length > 0) {
            String[] zanIcons = new String[zanInfo.length];
            for (int i = 0; i < zanInfo.length; i++) {
                if (zanInfo[i] != null && zanInfo[i].getUserIcon() != null) {
                    zanIcons[i] = zanInfo[i].getUserIcon().getUrl();
                }
            }
            bundle.putStringArray("zanIcons", zanIcons);

        }
        FragmentContainerActivity.startFragment(fragment.getActivity(), ProductDescriptionFragment.class.getName(),
                bundle);
    }

}
