package com.didi.common.map.model;

/**
 * What a projection reports about the part of the map on screen.
 */
public class MapProjection {
}
