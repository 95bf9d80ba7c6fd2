/*
 * Public mutable holder pairing a numeric id with a resId string.
 */
package com.didi.hawiinav.light.twohundredfortyninejqmaw;

public class TrafficLightResInfo {
    public long id;
    public String resId;
}
