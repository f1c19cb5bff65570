/*
 * Three horizontal alignment choices, left, center and right, with no behavior attached.
 */
package com.dratavia.happykids.widgets;

public enum Alignment {
    LEFT,
    CENTER,
    RIGHT
}
