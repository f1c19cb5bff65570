/*
 * A settings row built from XML attributes: an optional icon, a label, and a divider mode that
 * chooses whether the top and bottom dividers show. The constructor reads the attributes, inflates
 * setting_item into itself and applies them once. After that only the badge indicator changes,
 * through showIndicator, hideIndicator and setIndicatorSize.
 */
package com.dratavia.happykids.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavia.happykids.R;
import com.dratavia.happykids.Styleable;
import com.dratavia.widgets.NotificationBadge;

public class SettingItem extends FrameLayout {

    private final Drawable icon;
    private final String text;
    private final View root;
    private final ImageView indicator;
    private final ImageView indicator2;
    private final int dividerMode;


    public SettingItem(Context context) {
        this(context, null);
    }

    public SettingItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Attributes are read by index 0, 1 and 2 for icon, text and divider mode, so their order
        // in Styleable.SettingItem must match. A missing divider mode defaults to 0, which means
        // no dividers.
        final TypedArray a = getContext().obtainStyledAttributes(attrs, Styleable.SettingItem);
        icon = a.getDrawable(0);
        text = a.getString(1);
        dividerMode = a.getInt(2, 0);
        a.recycle();

        // Passing this as root attaches the inflated layout to this FrameLayout and returns it, so
        // root is this view.
        root = LayoutInflater.from(context).inflate(R.layout.setting_item, this);
        ImageView viewIcon = (ImageView) root.findViewById(R.id.setting_icon);
        indicator = (ImageView) root.findViewById(R.id.setting_indicator);
        indicator2 = (ImageView) root.findViewById(R.id.setting_indicator_2);

        TextView viewText = (TextView) root.findViewById(R.id.setting_text);
        View v1 = root.findViewById(R.id.divider_top);
        View v2 = root.findViewById(R.id.divider_bottom);
        viewIcon.setImageDrawable(icon);
        viewText.setText(text);
        // Both indicators start hidden until a caller shows one.
        indicator.setVisibility(GONE);
        indicator2.setVisibility(GONE);
        // Without an icon attribute, the icon view is set GONE so it takes no space in the row.
        if(icon==null){
            viewIcon.setVisibility(GONE);
        }

        // 0: no dividers, 1: top divider only, 2: bottom divider only, anything else: both
        switch(dividerMode){
            case 0:
                v1.setVisibility(GONE);
                v2.setVisibility(GONE);
                break;
            case 1:
                v2.setVisibility(GONE);
                break;
            case 2:
                v1.setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    public void showIndicator(){
        NotificationBadge badge = new NotificationBadge(getContext(), true, 3);
        indicator.setImageDrawable(badge);
        indicator.setVisibility(View.VISIBLE);
    }

    public void hideIndicator(){
        NotificationBadge badge = new NotificationBadge(getContext(), true, 3);
        indicator.setImageDrawable(badge);
        indicator.setVisibility(View.GONE);
    }

    /**
     * A count of 0 or less hides the badge, and a positive count shows it with that number.
     * indicator2 is hidden here, and nothing in this class makes it visible.
     */
    public void setIndicatorSize(int count){
        NotificationBadge badge = new NotificationBadge(getContext());
        badge.setCount(count);
        indicator.setImageDrawable(badge);
        indicator.setVisibility(count>0?View.VISIBLE:View.GONE);
        indicator2.setVisibility(View.GONE);
    }
}
