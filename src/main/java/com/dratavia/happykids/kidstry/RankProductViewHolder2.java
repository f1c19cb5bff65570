/*
 * Holds the views of one ranked product row in RankDetailActivity: icon, rank number, title, like
 * count, content, type and age range. All views are looked up once in the constructor from the row
 * layout. Binding code in the detail adapter then fills them per product.
 */
package com.dratavia.happykids.kidstry;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dratavia.happykids.R;

class RankProductViewHolder2 extends RecyclerView.ViewHolder {
    final RankDetailActivity activity;
    SimpleDraweeView icon = null;
    TextView rankNo = null;
    TextView title = null;
    TextView zanCount = null;
    TextView content = null;
    TextView type = null;
    TextView ageRange = null;

    /**
     * Each field starts as null and is replaced by the matching view from itemView.
     */
    public RankProductViewHolder2(RankDetailActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        this.icon = (SimpleDraweeView) itemView.findViewById(R.id.produt_icon);
        this.rankNo = (TextView) itemView.findViewById(R.id.tv_rankno);
        this.title = (TextView) itemView.findViewById(R.id.tv_ranktitle);
        this.zanCount = (TextView) itemView.findViewById(R.id.tv_rankzan);
        this.content = (TextView) itemView.findViewById(R.id.tv_rankcontent);
        this.type = (TextView) itemView.findViewById(R.id.tv_ranktype);
        this.ageRange = (TextView) itemView.findViewById(R.id.tv_rankagerange);
    }
}
