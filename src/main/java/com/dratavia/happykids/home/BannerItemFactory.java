/*
 * Creates banner page holders: each createHolder call returns a new HeadlineBannerCreator bound to
 * the list view of the callback that built this factory.
 */
package com.dratavia.happykids.home;

import com.dratavia.happykids.widgets.convenientbanner.BannerHolderCreator;

class BannerItemFactory implements BannerHolderCreator {
    final BannerLoadCallback callback;

    BannerItemFactory(BannerLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object createHolder() {
        return createBannerItem();
    }

    public HeadlineBannerCreator createBannerItem() {
        return new HeadlineBannerCreator(callback.listView);
    }
}
