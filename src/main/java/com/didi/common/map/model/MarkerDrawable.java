/*
 * The marker image type; arrays of AS_GIF are passed to MarkerDelegate.setDrawables.
 */
package com.didi.common.map.model;

/**
 * What a marker draws; AS_GIF is one frame of an animated marker.
 */
public class MarkerDrawable {

    public static class AS_GIF {
    }
}
