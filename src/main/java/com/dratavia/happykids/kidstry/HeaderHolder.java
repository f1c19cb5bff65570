/*
 * Plain holder pairing a header TextView with the TryReportFragment given at construction.
 */
package com.dratavia.happykids.kidstry;

import android.widget.TextView;

class HeaderHolder {
    final TryReportFragment outer;

    HeaderHolder(TryReportFragment outer) {
        this.outer = outer;
    }

    public TextView headerText;
}
