package com.didi.common.map.model;

/**
 * The element delegate's answer for its info window or its error; an {@link InfoWindow}.
 */
public class errResId extends InfoWindow {
}
