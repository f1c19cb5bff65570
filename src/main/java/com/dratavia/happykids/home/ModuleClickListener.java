/*
 * Handles taps on banner images. It reads the ProductData stored in the view's tag, opens the
 * screen that the item's type selects, then records a stats event that depends on which carousel
 * the item came from. Type "1" starts KidsTryDetailActivity with trial_id, "2" opens
 * DiscoveryDetailFragment with did, "3" opens ArticleDetailFragment with id, and "4" opens
 * WebViewFragment with the link plus user parameters. Area 1 and area 2 are the values
 * HeadlineBannerCreator and RelationBannerCreator set on the item before attaching
 * listView.bannerClickListener.
 */
package com.dratavia.happykids.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.cache.StringUtils;
import com.dratavia.happykids.discovery.DiscoveryDetailFragment;
import com.dratavia.happykids.kidstry.KidsTryDetailActivity;
import com.dratavia.happykids.pojo.ProductData;
import com.dratavia.happykids.stats.StatsRecorder;

class ModuleClickListener implements View.OnClickListener {
    final HomeListView listView;
    ModuleClickListener(HomeListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        // Precondition: the tag is a non-null ProductData, as both banner creators set it.
        ProductData product = (ProductData) v.getTag();
        String type = product.getType();
        if (!TextUtils.isEmpty(type)) {
            // Integer.valueOf throws NumberFormatException for a non-numeric type. A number with
            // no case, such as 5, opens nothing but still reaches the stats step below.
            switch (Integer.valueOf(type)) {
                case 1:
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("trial_id", product.getId());
                    intent.putExtras(bundle);
                    intent.setClass(listView.getContext(), KidsTryDetailActivity.class);
                    listView.getContext().startActivity(intent);
                    break;
                case 2:
                    bundle = new Bundle();
                    bundle.putString("did", product.getId());
                    FragmentContainerActivity.startFragment(listView.getContext(), DiscoveryDetailFragment.class.getName(), bundle);
                    break;
                case 3:
                    bundle = new Bundle();
                    bundle.putString("id", product.getId());
                    FragmentContainerActivity.startFragment(listView.getContext(), ArticleDetailFragment.class.getName(), bundle);
                    break;
                case 4:
                    // Without a link, type 4 opens nothing.
                    if (product.getLink() != null) {
                        bundle = new Bundle();
                        bundle.putString("url", StringUtils.appendUserParams(product.getLink()));

                        FragmentContainerActivity.startFragment(listView.getContext(), WebViewFragment.class.getName(), bundle);
                    }
            }
        }
        int area = product.getArea();
        if (area == 1) {
            int index = product.getIndex();
            // Stays empty for a missing or unknown type and is sent that way.
            String link_type = "";
            if(!TextUtils.isEmpty(type) ){
                switch(type){
                    case "1":
                        link_type="Demo";
                        break;
                    case "2":
                        link_type="Topic";
                        break;
                    case "3":
                        link_type="Article";
                        break;
                    case "4":
                        link_type="Html";
                        break;
                }
            }
            // Only the first five top-carousel positions are recorded: index 2, for example, sends
            // 1503 with the product id and type label, while index 5 or higher sends nothing.
            switch (index) {
                case 0:
                    StatsRecorder.recordActionWithValueAndType( 1501,product.getId(),link_type);
                    break;
                case 1:
                    StatsRecorder.recordActionWithValueAndType( 1502,product.getId(),link_type);
                    break;
                case 2:
                    StatsRecorder.recordActionWithValueAndType( 1503,product.getId(),link_type);
                    break;
                case 3:
                    StatsRecorder.recordActionWithValueAndType( 1504,product.getId(),link_type);
                    break;
                case 4:
                    StatsRecorder.recordActionWithValueAndType( 1505,product.getId(),link_type);
                    break;
            }
        } else if (area == 2) {
            // Relation-carousel taps record a single action, without the id or position.
            StatsRecorder.recordAction(1602);
        }

    }
}
