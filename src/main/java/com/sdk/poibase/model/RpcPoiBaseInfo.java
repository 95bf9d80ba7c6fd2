/*
 * Serializable record of a POI's display name, address and coordinate, with a toString for logs;
 * RpcPoi.isValid reads lat and lng.
 */
package com.sdk.poibase.model;

import java.io.Serializable;

/**
 * Name, address and coordinate of a POI.
 */
public class RpcPoiBaseInfo implements Serializable {
    public String displayname;
    public String address;
    public double lat;
    public double lng;

    @Override
    public String toString() {
        return "RpcPoiBaseInfo{displayname='" + displayname + "', address='" + address + "', lat=" + lat + ", lng=" + lng + '}';
    }
}
