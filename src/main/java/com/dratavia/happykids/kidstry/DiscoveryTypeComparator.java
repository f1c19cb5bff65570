/*
 * Comparator that orders Discovery items by their numeric type, highest first.
 */
package com.dratavia.happykids.kidstry;

import com.dratavia.happykids.pojo.Discovery;

import java.util.Comparator;

/**
 * 发现 按类型降序排序
 */
public class DiscoveryTypeComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        // Raw Comparator: any object that is not a Discovery throws ClassCastException here.
        Discovery data1 = (Discovery) o1;
        Discovery data2 = (Discovery) o2;
        return compareByType(data1, data2);
    }

    public int compareByType(Discovery data1, Discovery data2) {
        // The type string is parsed as an int, so a non-numeric type throws NumberFormatException.
        // For types "3" and "1" the result is -1, which puts "3" first.
        int type1 = Integer.valueOf(data1.getType());
        int type2 = Integer.valueOf(data2.getType());
        if (type1 < type2) {
            return 1;
        } else if (type1 > type2) {
            return -1;
        } else {
            return 0;
        }
    }

}
