/*
 * Reports action 2126, then opens the product's Android URL with an ACTION_VIEW intent started
 * from the fragment.
 */
package com.dratavia.happykids.products;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dratavia.happykids.statistics.StatisticReporter;

// 单击打开新网页
class OpenUrlClickListener implements View.OnClickListener {

    final ProductDetailFragment2 fragment;

    OpenUrlClickListener(ProductDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        StatisticReporter.reportAction(2126);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String openUrl = fragment.productDetail.getAndroid_url();
        if (!fragment.productDetail.getAndroid_url().startsWith("http")) {
            openUrl = "http://" + openUrl;
        }
        intent.setData(Uri.parse(openUrl));
        fragment.startActivity(intent);
    }
}
