/*
 * Carries one TSM request's values in a Bundle and moves them across a Parcel; each request type
 * subclasses it and adds nothing of its own.
 */
package com.unionpay.tsmservice.mi.request;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base of the TSM service's request parameters: the values of a request travel in one Bundle, which is
 * what goes into the parcel sent across Binder.
 */
public class RequestParams implements Parcelable {

    private Bundle params = new Bundle();

    public RequestParams() {
    }

    /**
     * Reads what writeToParcel wrote, using this class's loader for Parcelables inside; null
     * becomes an empty Bundle, as in setParams, so getParams never returns null.
     */
    protected RequestParams(Parcel parcel) {
        Bundle read = parcel.readBundle(getClass().getClassLoader());
        params = read != null ? read : new Bundle();
    }

    public Bundle getParams() {
        return params;
    }

    public void setParams(Bundle params) {
        this.params = params != null ? params : new Bundle();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeBundle(params);
    }
}
