/*
 * Orders camera sizes by pixel area, smallest first; CameraPreview uses it reversed so that its
 * size search sees the largest sizes first.
 */
package com.dratavia.happykids.microvideo;

import android.hardware.Camera;

import java.util.Comparator;

/**
 * 视频尺寸比较
 */
class CameraSizeAreaComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        return compareArea((Camera.Size) lhs, (Camera.Size) rhs);
    }

    /**
     * Compares the two areas rather than subtracting them, so the sign of the result is always
     * right.
     */
    public int compareArea(Camera.Size size0, Camera.Size size1) {
        int area0 = size0.width * size0.height;
        int area1 = size1.width * size1.height;

        if (area0 < area1)
            return -1;
        else if (area0 > area1)
            return 1;
        else
            return 0;
    }
}
