/*
 * View holder for a topic header row. The constructor looks up the picture browser, title, content
 * and relation views, then styles the two tabs by the owning list view's mode. In mode 1 the left
 * tab is highlighted with its indicator shown, and only the right tab gets a click handler, which
 * moves the pager to page 1. Mode 2 mirrors this, with the left tab moving the pager to page 0.
 * Other mode values leave the tabs unstyled and without click handlers.
 */
package com.dratavia.happykids.discovery;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavia.happykids.R;
import com.dratavia.happykids.widgets.ImageBrowser;

class TopicViewHolder2 extends android.support.v7.widget.RecyclerView.ViewHolder {

    final DiscoveryListView2 owner;
    ImageBrowser images = null;
    TextView title = null;
    TextView content = null;
    LinearLayout relations = null;
    LinearLayout relationsLayout = null;

    private TextView tabLeft = null;
    private TextView tabRight = null;
    private View indicatorLeft = null;
    private View indicatorRight = null;

    public TopicViewHolder2(DiscoveryListView2 listView, View convertView) {
        super(convertView);

        owner = listView;
        images = (ImageBrowser) convertView.findViewById(R.id.topic_title_pics);

        title = (TextView) convertView.findViewById(R.id.topic_title);
        content = (TextView) convertView.findViewById(R.id.topic_content);
        relationsLayout = (LinearLayout) convertView.findViewById(R.id.relations_layout);
        relations = (LinearLayout) convertView.findViewById(R.id.relations);
        content = (TextView) convertView.findViewById(R.id.topic_content);

        tabLeft = (TextView) convertView.findViewById(R.id.tab_left_1);
        tabRight = (TextView) convertView.findViewById(R.id.tab_right_1);

        indicatorLeft = convertView.findViewById(R.id.tab_indicator_1);
        indicatorRight = convertView.findViewById(R.id.tab_indicator_2);

        // Indicators are only ever made visible here, so the inactive one depends on the layout's
        // default. The highlighted tab gets no listener.
        if (listView.mode == 1) {
            tabLeft.setTextColor(listView.getResources().getColor(R.color.product_tab_color_enabled));
            tabRight.setTextColor(listView.getResources().getColor(R.color.sub_text_color));
            indicatorLeft.setVisibility(View.VISIBLE);
            tabRight.setOnClickListener(new ProductTabClickListener(this, listView));
        }
        else if (listView.mode == 2) {
            tabRight.setTextColor(listView.getResources().getColor(R.color.product_tab_color_enabled));
            tabLeft.setTextColor(listView.getResources().getColor(R.color.sub_text_color));
            indicatorRight.setVisibility(View.VISIBLE);
            tabLeft.setOnClickListener(new NoteTabClickListener(this, listView));
        }

    }
}
