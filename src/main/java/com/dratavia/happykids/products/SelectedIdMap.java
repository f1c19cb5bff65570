/*
 * Map of the ids of the four currently selected filter items, keyed by filter parameter name. It
 * is filled once in the constructor from ProductConditionView's arrays and selected indices, so
 * later selection changes do not show up in it.
 */
package com.dratavia.happykids.products;

import java.util.HashMap;

class SelectedIdMap extends HashMap<String, Integer> {

    final ProductConditionView view;

    SelectedIdMap(ProductConditionView view) {
        this.view = view;
        // Each selected index must lie within its array. For example, selectedCategory 2 reads
        // categoryItems[2], and an index past the end throws.
        put("age_range", Integer.valueOf(this.view.categoryItems[this.view.selectedCategory].getId()));
        put("sex", Integer.valueOf(this.view.ageItems[this.view.selectedAge].getId()));
        put("master_ability", Integer.valueOf(this.view.kindItems[this.view.selectedKind].getId()));
        put("master_scene", Integer.valueOf(this.view.sceneItems[this.view.selectedScene].getId()));
    }
}
