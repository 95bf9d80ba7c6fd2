/*
 * Carries an application id and name across binder calls as a Parcelable. The Parcel constructor
 * reads the two strings in the order writeToParcel writes them, id then name, so both must change
 * together.
 */
package com.unionpay.tsmservice.mi;

import android.os.Parcel;
import android.os.Parcelable;

public class AppID implements Parcelable {
    /**
     * Android's Parcelable machinery looks up this public static field by the exact name CREATOR.
     */
    public static final Creator CREATOR = new AppIdCreator();
    /**
     * Starts as an empty string, but either constructor can replace it with null.
     */
    String appId = "";
    String appName = "";

    public AppID(Parcel parcel) {
        this.appId = parcel.readString();
        this.appName = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAppName() {
        return this.appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppId() {
        return this.appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public AppID(String appId, String appName) {
        this.appId = appId;
        this.appName = appName;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.appId);
        parcel.writeString(this.appName);
    }
}
