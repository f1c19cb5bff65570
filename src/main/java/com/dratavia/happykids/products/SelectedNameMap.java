/*
 * Map of the display names of the four selected filter items, under the same keys as
 * SelectedIdMap. It is read once at construction, so it does not follow later selection changes.
 */
package com.dratavia.happykids.products;

import java.util.HashMap;

class SelectedNameMap extends HashMap<String, String> {
    final ProductConditionView view;

    SelectedNameMap(ProductConditionView view) {
        this.view = view;
        put("age_range", this.view.categoryItems[this.view.selectedCategory].getName());
        // ageItems goes under "sex", matching the pairing set in ConditionFilterCallback.
        put("sex", this.view.ageItems[this.view.selectedAge].getName());
        put("master_ability", this.view.kindItems[this.view.selectedKind].getName());
        put("master_scene", this.view.sceneItems[this.view.selectedScene].getName());
    }
}
