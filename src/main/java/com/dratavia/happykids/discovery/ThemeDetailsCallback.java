/*
 * Stores a successful theme details reply on the DiscoveryDetailFragment, passes it to whichever
 * tab lists already exist, and sets the discussion count text. A failed or null reply changes
 * nothing.
 */
package com.dratavia.happykids.discovery;

import com.dratavia.happykids.pojo.ThemeDetails;
import com.dratavia.happykids.ptapi.TypedCallback;

class ThemeDetailsCallback extends TypedCallback<ThemeDetails> {

    final DiscoveryDetailFragment fragment;

    ThemeDetailsCallback(DiscoveryDetailFragment fragment) {
        this.fragment = fragment;
    }


    public void onThemeDetailsLoaded(boolean from_cache, boolean result,
                                     ThemeDetails themeDetails) {
        if (result && themeDetails != null) {
            // Kept on the fragment so ShareClickListener can use it; lists built later by getList
            // are not given it here.
            fragment.themeDetails = themeDetails;

            if (fragment.leftList != null) {
                fragment.leftList.getDetailAdapter().setThemeDetails(themeDetails);
            }

            if (fragment.rightList != null) {
                fragment.rightList.getDetailAdapter().setThemeDetails(themeDetails);
            }

            fragment.collectText.setText("共有" + themeDetails.getFound_num()
                    + "篇讨论");
        }

    }

    @Override
    public void onResult(boolean from_cache, boolean result, ThemeDetails themeDetails) {
        onThemeDetailsLoaded(from_cache, result, themeDetails);
    }
}
