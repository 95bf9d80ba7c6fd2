/*
 * Gson fills the four fields from their keys, and the class serves as the map Poi by returning lat
 * and lng. An empty one, as BaseBroadOrder gives for a missing place, reads 0,0 with a null name
 * and address.
 */
package com.didi.sdk.business.core.broadorder.model;

import com.didi.sdk.business.api.MapServiceProvider;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A place of a broadcast order (start, end or a stop on the way), as the order answers carry it.
 */
public class BroadOrderPoi implements MapServiceProvider.Poi, Serializable {

    @SerializedName("lat")
    public double lat;

    @SerializedName("lng")
    public double lng;

    @SerializedName("name")
    public String name;

    @SerializedName("address")
    public String address;

    @Override
    public double getLatitude() {
        return lat;
    }

    @Override
    public double getLongitude() {
        return lng;
    }
}
