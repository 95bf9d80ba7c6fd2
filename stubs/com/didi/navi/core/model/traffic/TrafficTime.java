/*
 * Stand-in for the nav engine traffic time entry (com.didi.navi.core.model.traffic.TrafficTime), which is not available here. TrafficParser only counts entries, so it holds nothing.
 */
package com.didi.navi.core.model.traffic;

public class TrafficTime {
}
