/*
 * Serializable through its fields: ArrayList and POI both implement Serializable, so the whole
 * answer serializes together.
 */
package com.didi.map.sug.business.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Answer of a recommendation (/mapapi/recommend): errno 0 and the recommended places.
 */
public class QueryAddressRec implements Serializable {
    public int errno;
    public String errmsg;
    public ArrayList<POI> result;
}
