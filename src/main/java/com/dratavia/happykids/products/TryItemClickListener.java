/*
 * Opens the trial detail activity for one trial row built in bindDetail, passing the row's trial
 * id under "trial_id" after recording a stats action.
 */
package com.dratavia.happykids.products;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dratavia.happykids.kidstry.KidsTryDetailActivity;
import com.dratavia.happykids.pojo.TryListItem;
import com.dratavia.happykids.stats.StatsRecorder;

class TryItemClickListener implements View.OnClickListener {

    final ProductDetailFragment fragment;
    final TryListItem tryItem;

    TryItemClickListener(ProductDetailFragment fragment, TryListItem tryItem) {
        this.fragment = fragment;
        this.tryItem = tryItem;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The id comes from the item captured at bind time, and every rebind creates new rows with
        // new listeners.
        bundle.putString("trial_id", tryItem.getTrial_id());
        intent.putExtras(bundle);

        StatsRecorder.recordAction(2904);

        intent.setClass(fragment.getActivity(), KidsTryDetailActivity.class);
        fragment.getActivity().startActivity(intent);
    }

}
