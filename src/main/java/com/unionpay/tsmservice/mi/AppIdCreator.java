/*
 * Package-private creator that rebuilds AppID objects from a parcel; the reading itself happens in
 * AppID's constructor.
 */
package com.unionpay.tsmservice.mi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator of AppID: reads one through AppID's Parcel constructor (appId, then appName).
 */
final class AppIdCreator implements Parcelable.Creator<AppID> {

    @Override
    public AppID createFromParcel(Parcel parcel) {
        return new AppID(parcel);
    }

    @Override
    public AppID[] newArray(int size) {
        // Returns an array of nulls of the requested size, as Parcelable.Creator requires.
        return new AppID[size];
    }
}
