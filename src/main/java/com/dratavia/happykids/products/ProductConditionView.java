/*
 * Panel that lists one set of product filter options at a time (category, age, kind or scene),
 * chosen by conditionType. Filter data is fetched from ProductApi through ConditionFilterCallback.
 * The selected index of each set is kept alongside the selected flags on the FilterItems. A tap on
 * the panel itself goes to ConditionDismissListener, and each row's tag carries its FilterItem for
 * ConditionItemClickListener. The selected ids and names are read back through SelectedIdMap and
 * SelectedNameMap.
 */
package com.dratavia.happykids.products;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavia.happykids.R;
import com.dratavia.happykids.pojo.FilterItem;

import java.util.HashMap;

public class ProductConditionView extends LinearLayout{

    ProductConditionView self;
    OnSelectConditionItemListener listener;
    private Context context;
    FilterItem[] categoryItems = new FilterItem[0];
    FilterItem[] ageItems = new FilterItem[0];
    FilterItem[] sceneItems = new FilterItem[0];
    FilterItem[] kindItems = new FilterItem[0];

    /**
     * Indices into the matching item arrays; they start at -1 and are set by restoreSelections.
     */
    int selectedCategory = -1;
    int selectedAge = -1;
    int selectedKind = -1;
    int selectedScene = -1;

    /**
     * 0 shows categories, 1 ages, 2 kinds and 3 scenes; any other value shows no rows.
     */
    int conditionType = 0;
    /**
     * Ids to preselect in the scene and kind sets; -1 means no preset.
     */
    private int defaultScene = -1;
    private int defaultKind = -1;

    public ProductConditionView(Context context) {
        super(context);
        init(context);
    }

    public ProductConditionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProductConditionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Returns the index of the first item flagged as selected, or 0 when no item is flagged or the
     * array is empty, so the first item acts as the default.
     */
    int findSelectedIndex(FilterItem[] items){
        int index = 0;
        for (FilterItem filterItem : items) {
            if(filterItem.getSelected() == 1){
                return index;
            }
            index++;
        }
        return 0;
    }

    /**
     * Sets the flag on each item whose string id equals the number and clears it on all others.
     * Returns the last matching index, or -1 when no id matches.
     */
    int selectById(FilterItem[] items, int id){
        int index = -1;
        int i = 0;
        for (FilterItem filterItem : items) {
            if(filterItem.getId().equals(String.valueOf(id))){
                filterItem.setSelected(1);
                index = i;
            }else {
                filterItem.setSelected(0);
            }
            i++;
        }
        return index;
    }

    /**
     * Returns the matching index; when nothing matches, every flag is cleared and 0 is returned.
     */
    int selectItem(FilterItem[] items, FilterItem item){
        int index = 0;
        int i = 0;
        for (FilterItem filterItem : items) {
            if(filterItem.getId() == item.getId()){
                filterItem.setSelected(1);
                index = i;

            }else {
                filterItem.setSelected(0);
            }
            i++;
        }
        return index;
    }

    public void refresh(){
        getFilterParams();
    }

    void init(Context context){
        // An alpha of 102 out of 255 makes the background about 40% opaque. The view must already
        // have a background drawable at this point.
        getBackground().setAlpha(102);
        this.context = context;
        self = this;
        self.setOnClickListener(new ConditionDismissListener(this));
    }

    void addItemView(FilterItem item){
        // Inflating against this view with attach set to false gives the row layout params from
        // this LinearLayout; the row is added at the end of the method.
        View rb_item = LayoutInflater.from(context).inflate(R.layout.fragment_product_list_filter_condition_item, this, false);
        TextView text = (TextView) rb_item.findViewById(R.id.text_condition);
        ImageView btn_ico = (ImageView) rb_item.findViewById(R.id.btn_select);
        text.setText(item.getName());
        if (item.getSelected() == 1) {
            text.setTextColor(getResources().getColor(R.color.button_normal_color));
            btn_ico.setImageResource(R.drawable.btn_tick_sel);
            btn_ico.setVisibility(View.VISIBLE);
        } else {
            text.setTextColor(getResources().getColor(R.color.text_color_gray));
            btn_ico.setVisibility(View.GONE);
        }
        rb_item.setTag(item);
        rb_item.setOnClickListener(new ConditionItemClickListener(self));
        addView(rb_item);
    }

    void restoreSelections(){
       selectedCategory = findSelectedIndex(categoryItems);
       selectedAge = findSelectedIndex(ageItems);
        // With a default kind id, that item is forced to be selected, and a result of -1 or 0
        // falls back to findSelectedIndex. For example, if default 7 is not in the list,
        // selectById clears all flags and returns -1, and findSelectedIndex then returns 0.
        if(defaultKind > -1) {
            selectedKind = selectById(kindItems, defaultKind);
            if(selectedKind <= 0){
                selectedKind = findSelectedIndex(kindItems);
            }
        }else{
            selectedKind = findSelectedIndex(kindItems);
        }
        if(defaultScene > -1) {
            selectedScene = selectById(sceneItems, defaultScene);
            if(selectedScene <= 0){
                selectedScene = findSelectedIndex(sceneItems);
            }
        }else{
            selectedScene = findSelectedIndex(sceneItems);
        }
    }

    void rebuildItems(){
        // Old rows are removed first so that switching types never mixes options from two sets.
        removeAllViews();
        FilterItem[] items = new FilterItem[0];
        if(conditionType == 0){
            items = categoryItems;
        }else if(conditionType == 2){
            items = kindItems;
        }else if(conditionType == 3){
            items = sceneItems;
        }else if(conditionType == 1){
            items = ageItems;
        }
        if(items == null || items.length == 0)
            return;
        for (FilterItem item : items) {
            addItemView(item);
        }
    }

    void getFilterParams(){
        com.dratavia.happykids.ptapi.ProductApi.getInstance().fetchFilterParams(new ConditionFilterCallback(self));
    }

    public HashMap<String, Integer> getSelectedCondition(){
        return new SelectedIdMap(self);
    }

    public HashMap<String, String> getSelectedConditionText(){
        return new SelectedNameMap(self);
    }

    public void setConditionType(int type) {
        this.conditionType = type;
        rebuildItems();
    }

    public void setOnSelectConditionItemListener(OnSelectConditionItemListener listener) {
        this.listener = listener;
    }

    public void setDefaultKind(int i){
        defaultKind = i;
    }

    public void setDefaultScene(int i){
        defaultScene = i;
    }
}
