/*
 * writeToParcel and the Parcel constructor mirror each other, one Bundle out and one Bundle in, so
 * a change to one needs the same change to the other.
 */
package com.unionpay.tsmservice.data;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One application on the secure element, as the TSM service sends it across Binder. Its values
 * travel in one Bundle, the only thing in the parcel; SeAppDetailCreator (readAppDetail) reads it
 * back.
 */
public class SeAppDetail implements Parcelable {
    public static final Creator CREATOR = new SeAppDetailCreator();

    private Bundle data = new Bundle();

    public SeAppDetail() {
    }

    public SeAppDetail(Parcel parcel) {
        // The class's own loader is passed so that parcelable values inside the Bundle can be
        // unmarshalled.
        Bundle read = parcel.readBundle(getClass().getClassLoader());
        // A null Bundle becomes an empty one, so getData never returns null.
        data = read != null ? read : new Bundle();
    }

    public Bundle getData() {
        // Returns the live Bundle, not a copy, so a caller's changes alter what is written.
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
