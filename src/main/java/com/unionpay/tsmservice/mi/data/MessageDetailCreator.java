/*
 * Parcelable.Creator that rebuilds MessageDetail objects through MessageDetail's Parcel
 * constructor; the untyped createFromParcel and newArray only forward to the typed createDetail
 * and createDetailArray, whose array holds nulls.
 */
package com.unionpay.tsmservice.mi.data;

import android.os.Parcel;
import android.os.Parcelable;

final class MessageDetailCreator
        implements Parcelable.Creator
{
    public final Object createFromParcel(Parcel parcel) {
        return createDetail(parcel);
    }

    public final Object[] newArray(int size) {
        return createDetailArray(size);
    }

    public final MessageDetail createDetail(Parcel parcel) {
        return new MessageDetail(parcel);
    }

    public final MessageDetail[] createDetailArray(int size) {
        return new MessageDetail[size];
    }
}
