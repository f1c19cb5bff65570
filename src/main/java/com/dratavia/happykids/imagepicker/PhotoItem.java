/*
 * One gallery photo: its file path, selection flag and pick order.
 */
package com.dratavia.happykids.imagepicker;

public class PhotoItem {
    public String path;
    public boolean selected;
    public int selectionOrder;
    public long dateAdded;
}
