/*
 * Plain holder of the service's return code and message, with locations starting as an empty list
 * rather than null.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the network location service: candidate fixes, best first or by confidence.
 */
public class LocationServiceResponse {
    public int ret_code;
    public String ret_msg;
    public List<location_info_t> locations = new ArrayList<>();
}
