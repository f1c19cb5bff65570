package com.dratavia.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratavia.happykids.R;

/**
 * Title bar with a left, a main (title) and a right text view. Clicks on the three views are routed
 * to the action listener.
 */
public class NavigationBar extends RelativeLayout {

    /**
     * Same callbacks as NavigationActionListener, under the name some screens implement.
     */
    public interface ActionsListener extends NavigationActionListener {
    }

    View leftView;
    View mainView;
    View rightView;
    NavigationActionListener actionListener;

    public NavigationBar(Context context) {
        this(context, null);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.layout_navigation_bar, this, true);
        leftView = findViewById(R.id.navigation_left);
        mainView = findViewById(R.id.navigation_title);
        rightView = findViewById(R.id.navigation_right);

        // Indices follow the NavigationBar styleable order: left text, title, right text, left
        // icon, right icon.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NavigationBar);
        ((TextView) leftView).setText(a.getString(0));
        ((TextView) mainView).setText(a.getString(1));
        ((TextView) rightView).setText(a.getString(2));
        ((TextView) leftView).setCompoundDrawablesWithIntrinsicBounds(a.getDrawable(3), null, null, null);
        ((TextView) rightView).setCompoundDrawablesWithIntrinsicBounds(a.getDrawable(4), null, null, null);
        a.recycle();

        NavigationBarClickListener clickListener = new NavigationBarClickListener(this);
        leftView.setOnClickListener(clickListener);
        mainView.setOnClickListener(clickListener);
        rightView.setOnClickListener(clickListener);
    }

    public View getLeftView() {
        return leftView;
    }

    public View getMainView() {
        return mainView;
    }

    public View getRightView() {
        return rightView;
    }

    public void setMainTitle(String title) {
        ((TextView) mainView).setText(title);
    }

    /**
     * Must be set before any of the three views is clicked.
     */
    public void setActionListener(NavigationActionListener listener) {
        actionListener = listener;
    }
}
