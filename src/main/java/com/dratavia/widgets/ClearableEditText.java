/*
 * EditText that shows a clear icon in its right compound-drawable slot while it is focused and
 * holds text. Tapping that icon empties the field and notifies the OnActionListener. The view
 * registers itself as its own touch and focus listener through super. Its overridden setters only
 * store external listeners, which it forwards to. Visibility is tracked solely by whether slot 2
 * holds a drawable.
 */
package com.dratavia.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class ClearableEditText extends EditText implements
        View.OnFocusChangeListener, View.OnTouchListener,
        OnEditTextInputListener {
    private Drawable clearIcon;
    private OnActionListener clearListener;
    private View.OnFocusChangeListener focusListener;
    private View.OnTouchListener touchListener;

    public ClearableEditText(Context context) {
        super(context);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Index 2 is the right-hand drawable, which may be set from XML. When it is absent, a
        // system drawable is used instead.
        clearIcon = getCompoundDrawables()[2];

        if (clearIcon == null) {
            // The layout editor takes the plain getDrawable path, while runtime picks the drawable
            // for the device's density.
            if (isInEditMode()) {
                clearIcon = getResources().getDrawable(
                        android.R.drawable.presence_offline);
            } else {
                clearIcon = getResources().getDrawableForDensity(
                        android.R.drawable.presence_offline,
                        getResources().getDisplayMetrics().densityDpi);
            }
        }
        // setCompoundDrawables draws a drawable with its own bounds, so without these bounds the
        // icon would have no size.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(),
                clearIcon.getIntrinsicHeight());
        setClearIconVisible(false);
        // Calling super bypasses the overridden setters below. That makes this view the real
        // listener, while callers' listeners are only stored and forwarded to.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        // The watcher is given this view in both positions.
        addTextChangedListener(new ClearTextWatcher(this, this));
    }

    @Override
    public void onTextEntered(EditText view, String text) {
        // Visibility updates only while focused, so text set while unfocused never reveals the
        // icon.
        if (isFocused()) {
            setClearIconVisible(!TextUtils.isEmpty(text));
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            setClearIconVisible(!TextUtils.isEmpty(getText()));
        } else {
            setClearIconVisible(false);
        }
        if (focusListener != null) {
            focusListener.onFocusChange(view, hasFocus);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean state = false;
        // The hit area is the strip of icon width inside the right padding. For example, with
        // width 400, padding 20 and a 48-pixel icon, any x above 332 counts, but only while the
        // icon is shown.
        if ((getCompoundDrawables()[2] != null)
                && (event.getX() > getWidth() - getPaddingRight()
                - clearIcon.getIntrinsicWidth())) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                setText("");
                if (clearListener != null) {
                    clearListener.onAction();
                }
            }
            // Every event in the icon strip is consumed, including DOWN, so the UP that clears the
            // text is delivered. Clearing happens only on UP.
            state = true;
        } else {
            // Returning false when no listener is set lets EditText's own touch handling, such as
            // cursor placement, run.
            state = touchListener == null ? false : touchListener.onTouch(
                    view, event);
        }

        return state;
    }

    protected void setClearIconVisible(boolean visible) {
        // This returns early when the slot already matches, so drawables are not reset on every
        // keystroke.
        if (visible == (getCompoundDrawables()[2] != null)) {
            return;
        }
        Drawable right = visible ? clearIcon : null;
        // The left, top and bottom drawables are kept as they are.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    public void setListener(OnActionListener clearListener) {
        this.clearListener = clearListener;
    }

    @Override
    public void setOnFocusChangeListener(
            View.OnFocusChangeListener onFocusChangeListener) {
        // The listener is stored instead of being passed to super, which would replace this view
        // as the focus listener and stop the icon updates.
        focusListener = onFocusChangeListener;
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener onTouchListener) {
        touchListener = onTouchListener;
    }
}
