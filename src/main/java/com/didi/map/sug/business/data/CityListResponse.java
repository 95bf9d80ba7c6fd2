/*
 * A Serializable response holder; the nested City class is Serializable too, which Java
 * serialization needs in order to write the cities list.
 */
package com.didi.map.sug.business.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Answer of the city list request (getCities / driver city list): errno 0 and the cities.
 */
public class CityListResponse implements Serializable {
    public int errno;
    public String errmsg;
    public ArrayList<City> cities;

    public static class City implements Serializable {
        public int cityid;
        public String name;
        public double lat;
        public double lng;
    }
}
