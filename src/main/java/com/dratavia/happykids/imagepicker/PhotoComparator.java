/*
 * Orders PhotoItems ascending by selectionOrder, so selections are listed in the order they were
 * picked; any object that is not a PhotoItem fails the cast in compare.
 */
package com.dratavia.happykids.imagepicker;

import java.util.Comparator;

class PhotoComparator implements Comparator {

    final GalleryAdapter gallery;

    PhotoComparator(GalleryAdapter galleryAdapter) {
        gallery = galleryAdapter;
    }

    public int compareOrder(PhotoItem photo1, PhotoItem photo2) {
        return photo1.selectionOrder > photo2.selectionOrder ? 1 : -1;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareOrder((PhotoItem) lhs, (PhotoItem) rhs);
    }
}
