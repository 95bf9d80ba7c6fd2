/*
 * Serves as the Parcelable.Creator for SeAppDetail: the untyped overrides delegate to typed
 * methods that rebuild a SeAppDetail from a Parcel or allocate a SeAppDetail array.
 */
package com.unionpay.tsmservice.data;

import android.os.Parcel;
import android.os.Parcelable;

final class SeAppDetailCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return readAppDetail(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return newAppDetailArray(i);
    }

    public final SeAppDetail readAppDetail(Parcel parcel) {
        return new SeAppDetail(parcel);
    }

    public final SeAppDetail[] newAppDetailArray(int i) {
        return new SeAppDetail[i];
    }
}
