/*
 * RecyclerView holder for one trial row. The constructor resolves every child view by id once, so
 * binding code can reuse these fields instead of searching the row again, and it keeps the
 * KidsTryFragment2 passed in as adapter.
 */
package com.dratavia.happykids.kidstry;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavia.happykids.R;
import com.dratavia.happykids.widgets.SquaredPTDrawablee;

public class TryReportHolder extends RecyclerView.ViewHolder {
    ImageView statusImage;
    TextView titleText;
    TextView dateText;
    TextView numsText;
    Button btnTry;
    TextView detailText;
    TextView reportNumsText;
    SquaredPTDrawablee icon1;
    SquaredPTDrawablee icon2;
    SquaredPTDrawablee icon3;
    View divider;
    LinearLayout iconsLayout;
    LinearLayout itemLayout;
    
    final KidsTryFragment2 adapter;

    public TryReportHolder(KidsTryFragment2 adapter, View itemView) {
        // Hands the row view to RecyclerView.ViewHolder, which stores it as itemView.
        super(itemView);
        this.adapter = adapter;
        // Each lookup assumes the row layout contains that id. A missing id leaves the field null,
        // and casting null succeeds, so the failure only shows when the field is used.
        statusImage = (ImageView) itemView.findViewById(R.id.try_status);
        titleText = (TextView) itemView.findViewById(R.id.try_title);
        dateText = (TextView) itemView.findViewById(R.id.try_date);
        numsText = (TextView) itemView.findViewById(R.id.try_nums);
        btnTry = (Button) itemView.findViewById(R.id.btn_try);
        detailText = (TextView) itemView.findViewById(R.id.try_detail);
        reportNumsText = (TextView) itemView.findViewById(R.id.try_report_nums);
        icon1 = (SquaredPTDrawablee) itemView.findViewById(R.id.try_icon1);
        icon2 = (SquaredPTDrawablee) itemView.findViewById(R.id.try_icon2);
        icon3 = (SquaredPTDrawablee) itemView.findViewById(R.id.try_icon3);
        divider = itemView.findViewById(R.id.divider);
        iconsLayout = (LinearLayout) itemView.findViewById(R.id.ll_try_icons);
        itemLayout = (LinearLayout) itemView.findViewById(R.id.try_item_layout);
    }
}
