/*
 * One step of the description collapse animation. Each run shrinks the description area by 20 px
 * and re-posts itself through startHeaderCollapse until the height reaches 52 scaled units. It
 * then pins that height and switches the arrow to its down image on a white-shadow background.
 */
package com.dratavia.happykids.discovery;

import android.os.Build;
import android.view.ViewGroup;

import com.dratavia.happykids.R;

class HeaderCollapseRunnable implements Runnable {
    final PersonalDiscoveryFragment fragment;

    HeaderCollapseRunnable(PersonalDiscoveryFragment owner) {
        fragment = owner;
    }

    @Override
    public void run() {
        // With scaledDensity 2 the floor is 104 px. From 150 px the steps are 130 and 110; the
        // next step, 90, is below the floor, so it clamps to 104 and stops.
        int height = fragment.descArea.getHeight() - 20;
        if (height > (int) (52 * fragment.displayMetrics.scaledDensity)) {
            fragment.startHeaderCollapse();
        } else {
            height = (int) (52 * fragment.displayMetrics.scaledDensity);
            fragment.arrowView.setImageResource(R.drawable.btn_article_down);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                fragment.arrowView.setBackground(fragment.getResources().getDrawable(R.drawable.white_shadow));
            } else {
                fragment.arrowView.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.white_shadow));
            }
        }

        ViewGroup.LayoutParams params = fragment.descArea.getLayoutParams();
        params.height = height;
        fragment.descArea.setLayoutParams(params);
        // Invalidating makes the list redraw with the header at its new height.
        fragment.discoveryList.invalidate();
    }
}
