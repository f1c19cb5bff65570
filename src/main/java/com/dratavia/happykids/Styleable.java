package com.dratavia.happykids;

/**
 * Attribute sets read by the app's own views; each index is the attribute's position in the
 * matching declare-styleable.
 */
public class Styleable {
    /** SettingItem: 0 icon, 1 text, 2 dividerMode. */
    public static final int[] SettingItem = R.styleable.SettingItem;
    /** StarView: 0 grade. */
    public static final int[] StarView = R.styleable.StarView;
}
