package com.dratavia.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Horizontal row of TabItems. Exactly one item is active; clicking an item selects it and tells the
 * listener.
 */
public class TabBar extends LinearLayout {

    private TabItem selectedItem;
    private OnTabItemSelectedListener tabItemSelectedListener;
    private final View.OnClickListener itemClickListener = new TabBarItemClickListener(this);

    public TabBar(Context context) {
        this(context, null);
    }

    public TabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Every TabItem child declared in the layout gets the click listener.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TabItem) {
                child.setOnClickListener(itemClickListener);
            }
        }
    }

    public void setTabItemSelectedListener(OnTabItemSelectedListener listener) {
        tabItemSelectedListener = listener;
    }

    /**
     * Null until an item has been selected.
     */
    public TabItem getSelectedItem() {
        return selectedItem;
    }

    /**
     * Makes the item the active one and tells the listener. Selecting the item that is already
     * active does nothing.
     */
    public void selectItem(TabItem item) {
        if (item == null || item == selectedItem) {
            return;
        }
        if (selectedItem != null) {
            selectedItem.setActive(false);
        }
        selectedItem = item;
        item.setActive(true);
        if (tabItemSelectedListener != null) {
            tabItemSelectedListener.onTabItemSelected(item);
        }
    }

    void onTabItemClicked(TabItem item) {
        selectItem(item);
    }
}
