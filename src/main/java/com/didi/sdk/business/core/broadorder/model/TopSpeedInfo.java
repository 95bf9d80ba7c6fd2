/*
 * Moves an immutable oid, push token and scene between Android components. writeToParcel and the
 * Parcel constructor must keep one order (oid, pushToken, then scene), or the values read back
 * shifted.
 */
package com.didi.sdk.business.core.broadorder.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the serving page gets with a grabbed broadcast order: its oid and push token and the scene
 * it was won in, as the caller names it.
 */
public class TopSpeedInfo implements Parcelable {

    public final String oid;

    public final String pushToken;

    public final int scene;

    public TopSpeedInfo(String oid, String pushToken, int scene) {
        this.oid = oid;
        this.pushToken = pushToken;
        this.scene = scene;
    }

    protected TopSpeedInfo(Parcel in) {
        oid = in.readString();
        pushToken = in.readString();
        scene = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(oid);
        dest.writeString(pushToken);
        dest.writeInt(scene);
    }

    @Override
    public int describeContents() {
        // 0 means nothing in the parcel is a file descriptor.
        return 0;
    }

    /**
     * Android finds this public static field by its name to rebuild the object, so it must keep
     * that name and those modifiers.
     */
    public static final Creator<TopSpeedInfo> CREATOR = new Creator<TopSpeedInfo>() {
        @Override
        public TopSpeedInfo createFromParcel(Parcel in) {
            return new TopSpeedInfo(in);
        }

        @Override
        public TopSpeedInfo[] newArray(int size) {
            return new TopSpeedInfo[size];
        }
    };
}
