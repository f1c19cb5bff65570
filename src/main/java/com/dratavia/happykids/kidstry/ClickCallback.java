/*
 * Single-method callback that forwards a view click, used for the best-product search bar.
 */
package com.dratavia.happykids.kidstry;

import android.view.View;

public interface ClickCallback {
    void handleClick(View v);
}
