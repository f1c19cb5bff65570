/*
 * Fills a ProductConditionView's four option arrays from the loaded FilterParams. It then restores
 * the saved selections, rebuilds the option views and notifies the listener, in that order.
 */
package com.dratavia.happykids.products;

import com.dratavia.happykids.pojo.FilterParams;
import com.dratavia.happykids.ptapi.TypedCallback;

class ConditionFilterCallback extends TypedCallback {
    final ProductConditionView view;

    ConditionFilterCallback(ProductConditionView view) {
        this.view = view;
    }

    public void onFilterLoaded(boolean cached, boolean result, FilterParams res) {
        // A failed load or a null result keeps the previous arrays and does not notify the
        // listener.
        if (result && res != null) {
            // The pairing is categoryItems with age_range and ageItems with sex. SelectedIdMap and
            // SelectedNameMap use these same key pairs.
            this.view.categoryItems = res.getAge_range();
            this.view.kindItems = res.getMaster_ability();
            this.view.sceneItems = res.getMaster_scene();
            this.view.ageItems = res.getSex();
            this.view.restoreSelections();
            this.view.rebuildItems();
            if (this.view.listener != null) {
                this.view.listener.onConditionItemSelected();
            }
        }
    }

    @Override
    public void handleResult(boolean cached, boolean result, Object res) {
        // TypedCallback is used raw here, so the result is cast; anything other than FilterParams
        // would throw ClassCastException.
        onFilterLoaded(cached, result, (FilterParams) res);
    }
}
