/*
 * Three layout choices, inside, outside and solo, as plain constants without behavior.
 */
package com.dratavia.happykids.widgets;

public enum LayoutMode {
    INSIDE,
    OUTSIDE,
    SOLO
}
