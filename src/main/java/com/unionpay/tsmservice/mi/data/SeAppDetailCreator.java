/*
 * Parcelable.Creator that rebuilds SeAppDetail objects through SeAppDetail's Parcel constructor;
 * untyped createFromParcel and newArray only forward to the typed createDetail and
 * createDetailArray, whose array holds nulls.
 */
package com.unionpay.tsmservice.mi.data;

import android.os.Parcel;
import android.os.Parcelable;

final class SeAppDetailCreator
        implements Parcelable.Creator
{
    public final Object createFromParcel(Parcel parcel) {
        return createDetail(parcel);
    }

    public final Object[] newArray(int size) {
        return createDetailArray(size);
    }

    public final SeAppDetail createDetail(Parcel parcel) {
        return new SeAppDetail(parcel);
    }

    public final SeAppDetail[] createDetailArray(int size) {
        return new SeAppDetail[size];
    }
}
