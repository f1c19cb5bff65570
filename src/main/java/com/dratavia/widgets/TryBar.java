/*
 * Bar inflated from layout_try_bar holding an icon list, a text area and a number label. setData
 * stores the labels, shows the number, registers a fresh TryBarLayoutListener on the view tree and
 * requests a layout, so the listener runs after the next layout pass when sizes are known.
 */
package com.dratavia.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavia.happykids.R;

public class TryBar extends LinearLayout {

    final String tag = TryBar.class.getSimpleName();
    LinearLayout iconList;
    int iconMargin = 0;
    int iconWidth = 0;
    int iconHeight = 0;
    LinearLayout textArea;
    int textPadding = 0;
    String[] labels ;
    private TextView numberText;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * Each call replaces the previous TryBarLayoutListener, so repeated setData calls keep only one.
     */
    private void observeLayout() {
        final ViewTreeObserver vto = getViewTreeObserver();
        if (layoutListener != null) {
            vto.removeGlobalOnLayoutListener(layoutListener);
        }
        layoutListener = new TryBarLayoutListener(this);
        vto.addOnGlobalLayoutListener(layoutListener);
    }

    public TryBar(Context context) {
        this(context, null);
    }

    public TryBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TryBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_try_bar, this, true);
        iconList = (LinearLayout) findViewById(R.id.icon_list);
        textArea = (LinearLayout) findViewById(R.id.text_area);
        numberText = (TextView) findViewById(R.id.text_num);
        // Dimension truncated to whole pixels.
        iconMargin = (int) getResources().getDimension(R.dimen.margin_small);
    }

    public void setData(String[] labels,String number) {
        this.labels = labels;
        numberText.setText(number);
        observeLayout();
        requestLayout();
    }


}
