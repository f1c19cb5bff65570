/*
 * A PTListView whose DetailAdapter is built around this view; setData swaps in a new discoveries
 * list and refreshes that adapter. bindThemeDetails fills a TopicViewHolder2 with a theme's cover
 * images, "#"-prefixed title and note. For type 1 themes it also adds one inflated row per related
 * trial, each tagged with its trial id and sharing a TrialItemClickListener that opens the trial
 * detail screen. The remaining setters only store a listener, a touch flag, a video marker and a
 * ViewPager.
 */
package com.dratavia.happykids.discovery;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavia.happykids.R;
import com.dratavia.happykids.pojo.Discovery;
import com.dratavia.happykids.pojo.Pic;
import com.dratavia.happykids.pojo.ThemeDetails;
import com.dratavia.happykids.pojo.TryListItem;
import com.dratavia.happykids.ptapi.DiscoveryApi;
import com.dratavia.widgets.PTListView;

import java.util.ArrayList;

public class DiscoveryListView2 extends PTListView {

    /**
     * Defaults to 1 and is replaced only by the Activity constructor.
     */
    int mode = 1;
    ArrayList<Discovery> discoveries = new ArrayList<>();

    DiscoveryListener listener;

    DiscoveryApi apiClient;
    private DetailAdapter detailAdapter;

    Activity activity;
    private LayoutInflater layoutInflater;
    private View.OnClickListener itemClickListener = new TrialItemClickListener(this);
    private com.dratavia.happykids.widgets.Marker videoClickListener;


    /**
     * Delegates first, so the adapter is created and refreshed while mode is still 1 and activity
     * is still null; both are assigned only afterwards.
     */
    public DiscoveryListView2(Activity pActivity, int pMode) {
        this(pActivity, null, 0);
        this.mode = pMode;
        activity = pActivity;
    }


    public DiscoveryListView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layoutInflater = LayoutInflater.from(context);
        detailAdapter = new DetailAdapter(this, this);
        setAdapter(detailAdapter);
        // This first refresh runs before any setData call, while discoveries is still the empty
        // list.
        detailAdapter.refresh();
        apiClient = new DiscoveryApi();
    }


    boolean userTouchEnabled = true;

    /**
     * Shows a dialog with a single copy item; choosing it hands content to a
     * ClipboardCopyListener.
     */
    public void showCopyMenu(View anchor, final String content) {
        final String[] ACTIONS = new String[]{
                getResources().getString(R.string.menu_item_copy_text),
        };
        new AlertDialog.Builder(getContext())
                .setItems(ACTIONS, new ClipboardCopyListener(this, content))
                .show();
    }

    /**
     * 设置教育专题 相关信息
     */
    public void bindThemeDetails(TopicViewHolder2 holder, ThemeDetails bean) {


        // A null bean only hides the relations block; images, title and content keep whatever the
        // holder showed before.
        if (bean == null) {
            holder.relationsLayout.setVisibility(View.GONE);

        } else {
            //设置图片
            Pic[] coverpic = bean.getCoverpic();
            // With no cover pictures the image strip is left unchanged; otherwise each Pic's URL
            // is passed in the same order.
            if (coverpic != null && coverpic.length > 0) {
                String[] urls = new String[coverpic.length];
                for (int i = 0; i < coverpic.length; i++) {
                    urls[i] = (coverpic[i].getUrl());
                }
                holder.images.setImages(urls);
            }

            //设置标题
            holder.title.setText("#" + bean.getTitle());
            //设置描述
            holder.content.setText(bean.getNote());


            //添加相关议题
            if (bean.getType() == 1) {
                // Clears the rows from an earlier bind so a reused holder does not pile up
                // duplicates; types other than 1 leave the relation views untouched.
                holder.relations.removeAllViewsInLayout();
                TryListItem[] relationData = bean.getRelationData();
                if (layoutInflater == null) {
                    layoutInflater = LayoutInflater.from(getContext());
                }
                if (relationData != null && relationData.length > 0) {
                    holder.relationsLayout.setVisibility(View.VISIBLE);

                    for (int j = 0; j < relationData.length; j++) {
                        View v = layoutInflater.inflate(R.layout.layout_topic_details_relation, null);
                        //将子议题添加到viewrgoup
                        holder.relations.addView(v);
                        //填充数据
                        TryListItem t = relationData[j];
                        TextView text_title = (TextView) v.findViewById(R.id.text_title);
                        text_title.setText(t.getTitle());
                        // The status and report labels both start hidden, and the branches below
                        // reveal at most one of them.
                        TextView tv_status = (TextView) v.findViewById(R.id.tv_status);
                        tv_status.setVisibility(View.GONE);
                        TextView tv_reports = (TextView) v.findViewById(R.id.tv_reports);
                        tv_reports.setVisibility(View.GONE);
                        TextView text_date = (TextView) v.findViewById(R.id.text_date);
                        text_date.setText(t.getDatetime());
                        TextView text_group = (TextView) v.findViewById(R.id.text_group);
                        // For example, a product count of 4 shows "共4组".
                        text_group.setText("共" + t.getProduct_nums() + "组");
                        ImageView img_product = (ImageView) v.findViewById(R.id.img_product);
                        int repors = Integer.valueOf(t.getReports());
                        int process_status = Integer.valueOf(t.getProcess_status());
                        int status = Integer.valueOf(t.getAuditStatus());
                        /* 1.免费申请2.待审核3.申请通过 */
                        if (process_status == 3) {
                            img_product.setImageResource(R.drawable.icons_48_06);
                            if (repors > 0) {
                                tv_reports.setVisibility(View.VISIBLE);
                                tv_reports.setText(repors + "篇报告");
                            }
                        } else {

                            img_product.setImageResource(R.drawable.icons_48_05);
                            tv_status.setVisibility(View.VISIBLE);
                            // Audit status 1, 2 and 3 get their own labels; any other value leaves
                            // the label visible with the layout's default text.
                            if (status == 1) {
                                tv_status.setText("免费申请");
                            }else if (status == 2){
                                tv_status.setText("待审核");
                            }else if (status == 3){
                                tv_status.setText("申请通过");
                            }
                        }
                        // The trial id stored here is what TrialItemClickListener reads back from
                        // the tag.
                        v.setTag(t.getTrial_id());
                        v.setOnClickListener(itemClickListener);
                        // Requested after every added row so the container measures again with the
                        // new children.
                        holder.relations.requestLayout();
                    }
                } else {
                    holder.relationsLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    public DetailAdapter getDetailAdapter() {
        return detailAdapter;
    }


    public void setData(ArrayList<Discovery> data) {
        // Keeps the caller's list itself, not a copy, before refreshing the adapter.
        this.discoveries = data;
        detailAdapter.refresh();
    }

    public void setListener(DiscoveryListener listener) {
        this.listener = listener;
    }

    public void setUserTouchEnable(boolean b) {
        userTouchEnabled = b;
    }

    public void setVideoOnclickListener(com.dratavia.happykids.widgets.Marker l) {
        videoClickListener = l;
    }

    ViewPager viewPager = null;

    public void setViewPager(ViewPager v) {
        viewPager = v;
    }
}
