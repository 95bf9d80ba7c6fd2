package com.didi.common.map.model;

/**
 * The info window shown above a marker.
 */
public class InfoWindow {
}
