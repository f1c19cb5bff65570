/*
 * Draws the try list from KidsTryFragment2.tryItems with no header row. Each row shows a trial's
 * status, title, date, group count, introduction and up to three images, plus either an apply
 * button or a report count. Scrolling to the end asks TrialApi for the next page at the current
 * list size, and the fragment merges the result and calls refresh. A tap on a row opens the trial
 * detail and a tap on the apply button opens the apply screen; both read the item from the view's
 * tag.
 */
package com.dratavia.happykids.kidstry;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dratavia.happykids.R;
import com.dratavia.happykids.pojo.TryListItem;
import com.dratavia.happykids.ptapi.TrialApi;
import com.dratavia.happykids.cache.StringUtils;
import com.dratavia.happykids.cache.UiHelper;
import com.dratavia.widgets.LoadMoreListAdapter;
import com.dratavia.widgets.PTListView;

public class TryListAdapter extends LoadMoreListAdapter {

    /**
     * One instance of each listener serves every row, because the item comes from the tapped
     * view's tag.
     */
    View.OnClickListener applyClickListener;
    View.OnClickListener detailClickListener;
    final KidsTryFragment2 fragment;

    public TryListAdapter(KidsTryFragment2 fragment, PTListView recyclerView) {
        super(recyclerView);
        this.fragment = fragment;
        applyClickListener = new ApplyClickListener(this);
        detailClickListener = new DetailClickListener(this);
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getHeaderCount() {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        return createItemHolder(parent);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every item holder comes from createItemHolder, so it is always a TryReportHolder.
        bindItem((TryReportHolder) holder, position);
    }

    @Override
    public int getDataCount() {
        return fragment.tryItems.size();
    }

    @Override
    public void onLoadMore() {
        // The offset is the number of loaded items, so with 16 items the next request starts at
        // 16.
        TrialApi.getInstance().getTrialList(fragment.tryItems.size(), fragment);
    }

    public void bindItem(TryReportHolder holder, int position) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.itemLayout.getLayoutParams();
        lp.width = fragment.itemWidth;
        holder.itemView.setLayoutParams(lp);

        TryListItem item = fragment.tryItems.get(position);
        String status = item.getProcess_status();

        // Only statuses "2" and "3" set a drawable; any other status leaves the image untouched.
        if ("2".equals(status)) {
            holder.statusImage.setImageDrawable(fragment.statusIcons[0]);
        } else if ("3".equals(status)) {
            holder.statusImage.setImageDrawable(fragment.statusIcons[1]);
        }
        holder.titleText.setText(item.getTitle());
        holder.dateText.setText(item.getDatetime());
        holder.numsText.setText("共" + item.getProduct_nums() + "组");
        holder.detailText.setText(item.getIntroduction());
        // The image row is hidden first, so an item without images shows no image row.
        holder.iconsLayout.setVisibility(View.GONE);

        // Up to three images are shown, each with its suffix replaced by "_280x280". With 5 images
        // only the first 3 are used; with 2 images the third slot is made invisible, so it still
        // takes up its space.
        if (item.getImages() != null) {
            holder.iconsLayout.setVisibility(View.VISIBLE);
            int iconCount = item.getImages().length > 3 ? 3 : item.getImages().length;
            String[] icons = new String[iconCount];
            for (int i = 0; i < icons.length; ++i) {
                icons[i] = StringUtils.replaceSuffix(item.getImages()[i], "_280x280");
            }

            switch (icons.length) {
                case 3:
                    holder.icon1.setVisibility(View.VISIBLE);
                    holder.icon2.setVisibility(View.VISIBLE);
                    holder.icon3.setVisibility(View.VISIBLE);
                    UiHelper.setImageUrl(holder.icon1, icons[0]);
                    UiHelper.setImageUrl(holder.icon2, icons[1]);
                    UiHelper.setImageUrl(holder.icon3, icons[2]);
                    break;
                case 2:
                    holder.icon1.setVisibility(View.VISIBLE);
                    holder.icon2.setVisibility(View.VISIBLE);
                    holder.icon3.setVisibility(View.INVISIBLE);
                    UiHelper.setImageUrl(holder.icon1, icons[0]);
                    UiHelper.setImageUrl(holder.icon2, icons[1]);
                    break;
                case 1:
                    holder.icon1.setVisibility(View.VISIBLE);
                    holder.icon2.setVisibility(View.INVISIBLE);
                    holder.icon3.setVisibility(View.INVISIBLE);
                    UiHelper.setImageUrl(holder.icon1, icons[0]);
                    break;
                // An empty image array hides all three slots, while the image row itself stays
                // visible.
                case 0:
                    holder.icon1.setVisibility(View.GONE);
                    holder.icon2.setVisibility(View.GONE);
                    holder.icon3.setVisibility(View.GONE);
                    break;
            }
        }

        // Process status "2" shows the button. Audit status "1" makes it tappable for applying,
        // and audit statuses "2" and "3" mark it selected with no listener. Any other case hides
        // the button and shows the report count.
        if ("2".equals(item.getProcess_status()) && "1".equals(item.getAuditStatus())) {
            holder.btnTry.setSelected(false);
            holder.btnTry.setVisibility(View.VISIBLE);
            // ApplyClickListener reads this tag to find the trial to apply for.
            holder.btnTry.setTag(item);
            holder.btnTry.setText("免费申请");
            holder.btnTry.setOnClickListener(applyClickListener);
            holder.reportNumsText.setVisibility(View.GONE);
        } else if ("2".equals(item.getProcess_status()) && "2".equals(item.getAuditStatus())) {
            holder.btnTry.setSelected(true);
            holder.btnTry.setOnClickListener(null);
            holder.btnTry.setVisibility(View.VISIBLE);
            holder.btnTry.setText("已申请");
            holder.reportNumsText.setVisibility(View.GONE);
        } else if ("2".equals(item.getProcess_status()) && "3".equals(item.getAuditStatus())) {
            holder.btnTry.setSelected(true);
            holder.btnTry.setOnClickListener(null);
            holder.btnTry.setVisibility(View.VISIBLE);
            holder.btnTry.setText("申请通过");
            holder.reportNumsText.setVisibility(View.GONE);
        } else {
            holder.btnTry.setVisibility(View.GONE);
            holder.btnTry.setOnClickListener(null);
            // A report count of "0" hides the text, though the text is still set.
            if ("0".equals(item.getReports())) {
                holder.reportNumsText.setVisibility(View.GONE);
            } else {
                holder.reportNumsText.setVisibility(View.VISIBLE);
            }
            holder.reportNumsText.setText(item.getReports() + "篇报告");
        }
        // A selected button uses the home tab color, and the tappable button uses white.
        if (holder.btnTry.isSelected()) {
            holder.btnTry.setTextColor(fragment.getResources().getColor(R.color.home_tab_color));
        } else {
            holder.btnTry.setTextColor(Color.WHITE);
        }

        // The last row hides its divider.
        if (position == getDataCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // DetailClickListener reads this tag to open the matching trial.
        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(detailClickListener);
    }

    public TryReportHolder createItemHolder(ViewGroup parent) {
        View itemView = View.inflate(fragment.getActivity(), R.layout.list_item_try, null);
        return new TryReportHolder(fragment, itemView);
    }
}
