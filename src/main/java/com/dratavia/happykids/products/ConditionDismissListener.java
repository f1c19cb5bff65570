/*
 * Click handler that closes the condition view's option panel (self) and leaves every filter
 * selection unchanged.
 */
package com.dratavia.happykids.products;

import android.view.View;

class ConditionDismissListener implements View.OnClickListener {
    final ProductConditionView condition;

    ConditionDismissListener(ProductConditionView condition) {
        this.condition = condition;
    }

	@Override
    public void onClick(View view) {
        this.condition.self.setVisibility(View.GONE);
	}
}
