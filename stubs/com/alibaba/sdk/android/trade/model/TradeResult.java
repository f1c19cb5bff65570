/*
 * Stand-in for the Alibaba trade SDK's com.alibaba.sdk.android.trade.model.TradeResult (orders paid or
 * failed in a trade); parcelled through the checkout's TradeResultCreator.
 */
package com.alibaba.sdk.android.trade.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TradeResult implements Parcelable {
	public static final Parcelable.Creator CREATOR = new TradeResultCreator();

	public List<Long> paySuccessOrders;
	public List<Long> payFailedOrders;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(paySuccessOrders);
		dest.writeList(payFailedOrders);
	}
}
