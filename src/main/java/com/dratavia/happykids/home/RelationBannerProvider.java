/*
 * Factory that the vertical carousel calls to create page holders. Each call returns a new
 * RelationBannerCreator bound to the callback's HomeListView, so pages never share a container.
 */
package com.dratavia.happykids.home;

import com.dratavia.happykids.widgets.convenientbanner.BannerHolderCreator;

class RelationBannerProvider implements BannerHolderCreator<RelationBannerCreator> {

    final OneProductCallback parent;

    RelationBannerProvider(OneProductCallback parent) {
        this.parent = parent;
    }

    @Override
    public RelationBannerCreator createHolder() {
        return new RelationBannerCreator(parent.listView);
    }

}
