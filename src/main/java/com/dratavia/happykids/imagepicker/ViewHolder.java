/*
 * Caches a grid row's thumbnail and selection badge, and is stored as that row's tag.
 */
package com.dratavia.happykids.imagepicker;

import android.widget.ImageView;

public class ViewHolder {
    ImageView thumbnail;
    ImageView selectedBadge;
}
