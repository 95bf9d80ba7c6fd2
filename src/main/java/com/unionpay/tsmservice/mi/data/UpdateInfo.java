/*
 * One Bundle is the whole parcel: writeToParcel writes it and the Parcel constructor reads it, so
 * both must change together.
 */
package com.unionpay.tsmservice.mi.data;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Update information of the TSM client, as the TSM service sends it across Binder. Its values
 * travel in one Bundle, the only thing in the parcel; UpdateInfoCreator reads it back.
 */
public class UpdateInfo implements Parcelable {
    public static final Creator CREATOR = new UpdateInfoCreator();

    private Bundle data = new Bundle();

    public UpdateInfo() {
    }

    public UpdateInfo(Parcel parcel) {
        // The class's loader lets parcelable values kept in the Bundle be unmarshalled.
        Bundle read = parcel.readBundle(getClass().getClassLoader());
        // A null Bundle is swapped for an empty one, so data is never null.
        data = read != null ? read : new Bundle();
    }

    public Bundle getData() {
        // Returns the live Bundle, so a caller's edits reach writeToParcel.
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeBundle(data);
    }
}
