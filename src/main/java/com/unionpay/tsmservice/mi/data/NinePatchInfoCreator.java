/*
 * Parcelable.Creator that rebuilds NinePatchInfo objects through NinePatchInfo's Parcel
 * constructor; the untyped createFromParcel and newArray only forward to the typed createDetail
 * and createDetailArray, whose array holds nulls.
 */
package com.unionpay.tsmservice.mi.data;

import android.os.Parcel;
import android.os.Parcelable;

final class NinePatchInfoCreator
        implements Parcelable.Creator
{
    public final Object createFromParcel(Parcel parcel) {
        return createDetail(parcel);
    }

    public final Object[] newArray(int size) {
        return createDetailArray(size);
    }

    public final NinePatchInfo createDetail(Parcel parcel) {
        return new NinePatchInfo(parcel);
    }

    public final NinePatchInfo[] createDetailArray(int size) {
        return new NinePatchInfo[size];
    }
}
