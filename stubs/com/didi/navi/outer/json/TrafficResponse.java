/*
 * Stand-in for the nav engine traffic answer (com.didi.navi.outer.json.TrafficResponse), which is not available here. Raw JSON body with its charset name, or the already parsed event/time lists.
 */
package com.didi.navi.outer.json;

import com.didi.navi.core.model.traffic.TrafficEvent;
import com.didi.navi.core.model.traffic.TrafficTime;

import java.util.List;

public class TrafficResponse {
    public byte[] body;
    public String charset = "UTF-8";
    public List<TrafficEvent> routeEvents;
    public List<TrafficTime> trafficTimes;
}
