/*
 * Rebuilds a TradeResult from a Parcel by reading its two order-ID lists, and makes typed
 * TradeResult arrays for Android's Parcelable machinery.
 */
package com.alibaba.sdk.android.trade.model;

import android.os.Parcel;
import android.os.Parcelable;

final class TradeResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        TradeResult result = new TradeResult();
        // Lists must be read in the order they were written, paid orders first and then failed
        // ones; the Long class loader is used to restore the list elements.
        result.paySuccessOrders = parcel.readArrayList(Long.class.getClassLoader());
        result.payFailedOrders = parcel.readArrayList(Long.class.getClassLoader());
        return result;
    }

    @Override
    public final Object[] newArray(int size) {
        return new TradeResult[size];
    }
}
