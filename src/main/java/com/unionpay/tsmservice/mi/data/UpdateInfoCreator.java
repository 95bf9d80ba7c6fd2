/*
 * Parcelable.Creator rebuilding UpdateInfo objects through UpdateInfo's Parcel constructor; the
 * untyped createFromParcel and newArray only forward to typed createDetail and createDetailArray,
 * whose array holds nulls.
 */
package com.unionpay.tsmservice.mi.data;

import android.os.Parcel;
import android.os.Parcelable;

final class UpdateInfoCreator
        implements Parcelable.Creator
{
    public final Object createFromParcel(Parcel parcel) {
        return createDetail(parcel);
    }

    public final Object[] newArray(int size) {
        return createDetailArray(size);
    }

    public final UpdateInfo createDetail(Parcel parcel) {
        return new UpdateInfo(parcel);
    }

    public final UpdateInfo[] createDetailArray(int size) {
        return new UpdateInfo[size];
    }
}
