/*
 * A Serializable place holder with public fields. toString prints every field, quoting the text
 * ones, so a null name shows as displayname='null' while numbers print unquoted, for example
 * lat=39.9.
 */
package com.didi.map.sug.business.data;

import java.io.Serializable;

/**
 * One place as the sug server answers it (search, reverse geocoding, recommendation).
 */
public class POI implements Serializable {
    public String poi_id;
    public String displayname;
    public String address;
    public double lat;
    public double lng;
    public int city_id;
    public String city_name;

    @Override
    public String toString() {
        return "POI{" + "poi_id='" + poi_id + '\'' + ", displayname='" + displayname + '\'' + ", address='" + address + '\''
                + ", lat=" + lat + ", lng=" + lng + ", city_id=" + city_id + ", city_name='" + city_name + '\'' + '}';
    }
}
