/*
 * A plain Serializable holder; errno, errmsg and result default to 0, null and null until they are
 * assigned.
 */
package com.didi.map.sug.business.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Answer of a reverse geocoding (/mapapi/reversegeo): errno 0 and the places at the point, nearest first.
 */
public class ReverseAddress implements Serializable {
    public int errno;
    public String errmsg;
    public ArrayList<POI> result;
}
