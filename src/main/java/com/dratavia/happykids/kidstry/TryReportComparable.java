/*
 * Sorts Discovery items by numeric type, highest first.
 */
package com.dratavia.happykids.kidstry;

import com.dratavia.happykids.pojo.Discovery;

import java.util.Comparator;

public class TryReportComparable implements Comparator<Discovery> {


    @Override
    public int compare(Discovery lhs, Discovery rhs) {
        int tl = Integer.valueOf(lhs.getType());
        int rl = Integer.valueOf(rhs.getType());
        // The signs are reversed, so types 3 and 5 return 1 and 5 sorts first.
        if (tl < rl) {
            return 1;
        } else if (tl > rl) {
            return -1;
        }
        return 0;
    }
}
