/*
 * One step of the expand animation, mirroring HeaderCollapseRunnable. Each run grows the
 * description area by 20 px and re-posts itself through startHeaderExpand until the height reaches
 * the full text height plus the arrow height plus 20 scaled units. It then pins that height and
 * shows the up arrow on white.
 */
package com.dratavia.happykids.discovery;

import android.graphics.Color;
import android.view.ViewGroup;

import com.dratavia.happykids.R;

class HeaderExpandRunnable implements Runnable {
    final PersonalDiscoveryFragment fragment;

    HeaderExpandRunnable(PersonalDiscoveryFragment owner) {
        fragment = owner;
    }

    @Override
    public void run() {
        int height = fragment.descArea.getHeight() + 20;
        // Example: full text 200 px, arrow 30 px and scaledDensity 2 give a target of 270 px. Both
        // heights come from DescExpandClickListener's measurement.
        if (height < (int) (fragment.descFullHeight + fragment.arrowHeight + 20 * fragment.displayMetrics.scaledDensity)) {
            fragment.startHeaderExpand();
        } else {
            height = (int) (fragment.descFullHeight + fragment.arrowHeight + 20 * fragment.displayMetrics.scaledDensity);
            fragment.arrowView.setImageResource(R.drawable.btn_article_up);
            fragment.arrowView.setBackgroundColor(Color.WHITE);
        }
        ViewGroup.LayoutParams params = fragment.descArea.getLayoutParams();
        params.height = height;
        fragment.descArea.setLayoutParams(params);
        fragment.discoveryList.invalidate();
    }
}
