/*
 * writeToParcel puts out one Bundle and the Parcel constructor takes one back in the same way, so
 * the two must stay in step.
 */
package com.unionpay.tsmservice.mi.data;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One message of the TSM service, as the TSM service sends it across Binder. Its values travel in
 * one Bundle, the only thing in the parcel; MessageDetailCreator reads it back.
 */
public class MessageDetail implements Parcelable {
    public static final Creator CREATOR = new MessageDetailCreator();

    private Bundle data = new Bundle();

    public MessageDetail() {
    }

    public MessageDetail(Parcel parcel) {
        // Passing the class's loader lets parcelable values stored in the Bundle be rebuilt.
        Bundle read = parcel.readBundle(getClass().getClassLoader());
        // An absent Bundle is replaced by an empty one, so data is never null.
        data = read != null ? read : new Bundle();
    }

    public Bundle getData() {
        // Hands out the Bundle itself, so edits by the caller change what writeToParcel sends.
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
