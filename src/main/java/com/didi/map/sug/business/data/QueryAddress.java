/*
 * Has the same fields as QueryAddressRec and ReverseAddress; result is null until something sets
 * it, which is different from an empty list.
 */
package com.didi.map.sug.business.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Answer of a keyword search (/mapapi/textsearch): errno 0 and the matching places.
 */
public class QueryAddress implements Serializable {
    public int errno;
    public String errmsg;
    public ArrayList<POI> result;
}
