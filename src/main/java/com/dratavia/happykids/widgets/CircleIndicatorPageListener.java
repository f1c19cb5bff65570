package com.dratavia.happykids.widgets;

import android.support.v4.view.cz;

class CircleIndicatorPageListener extends cz {
    final CircleIndicator indicator;

    CircleIndicatorPageListener(CircleIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void a(int i) {
        super.a(i);
        // In SOLO mode the indicator jumps with offset 0 here. Other modes follow the continuous
        // offset in the three-argument override.
        if(indicator.mode == LayoutMode.SOLO){
            indicator.scrollIndicatorTo(i, 0.0f);
        }
    }

    @Override
    public void a(int i, float v, int i2) {
        super.a(i, v, i2);
        if(indicator.mode != LayoutMode.SOLO){
            indicator.scrollIndicatorTo(i, v);
        }
    }
}
