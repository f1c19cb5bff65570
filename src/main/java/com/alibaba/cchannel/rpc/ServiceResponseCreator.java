/*
 * Lets Android rebuild ServiceResponse objects from a Parcel by passing the Parcel to
 * ServiceResponse's Parcel constructor, and creates response arrays of the requested size.
 */
package com.alibaba.cchannel.rpc;

import android.os.Parcel;
import android.os.Parcelable;

final class ServiceResponseCreator implements Parcelable.Creator<ServiceResponse> {
    @Override
    public final ServiceResponse createFromParcel(Parcel source) {
        return new ServiceResponse(source);
    }

    @Override
    public final ServiceResponse[] newArray(int size) {
        return new ServiceResponse[size];
    }
}
