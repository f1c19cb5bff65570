/*
 * Handles a tap on one filter option. It closes the panel, uses conditionType to pick which of the
 * four filters is open, and stores the index that selectItem returns for the tapped FilterItem. It
 * then notifies the listener.
 */
package com.dratavia.happykids.products;

import android.view.View;

import com.dratavia.happykids.pojo.FilterItem;

class ConditionItemClickListener implements View.OnClickListener {
    final ProductConditionView condition;

    ConditionItemClickListener(ProductConditionView condition) {
        this.condition = condition;
    }

    @Override
    public void onClick(View view) {
        // The panel closes on every tap, before the selection is resolved.
        this.condition.self.setVisibility(View.GONE);
        // Each option view's tag must hold the FilterItem it shows.
        FilterItem ci = (FilterItem) view.getTag();
        // conditionType 0 is category, 1 is age, 2 is kind and 3 is scene. Any other value changes
        // no selection, but the listener below is still notified.
        if (this.condition.conditionType == 0) {
            this.condition.selectedCategory = this.condition.selectItem(
                    this.condition.categoryItems, ci);
        } else if (this.condition.conditionType == 2) {
            this.condition.selectedKind = this.condition.selectItem(
                    this.condition.kindItems, ci);
        } else if (this.condition.conditionType == 3) {
            this.condition.selectedScene = this.condition.selectItem(
                    this.condition.sceneItems, ci);
        } else if (this.condition.conditionType == 1) {
            this.condition.selectedAge = this.condition.selectItem(
                    this.condition.ageItems, ci);
        }
        if (this.condition.listener != null) {
            this.condition.listener.onConditionItemSelected();
        }
    }
}
