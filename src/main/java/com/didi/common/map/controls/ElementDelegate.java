/*
 * The shared base of the marker, overlay and route delegates; remove may throw the unchecked
 * MapNotExistApiException.
 */
package com.didi.common.map.controls;

import com.didi.common.map.model.throwable.MapNotExistApiException;

/**
 * What every element placed on a map (marker, overlay, route, the element-level map delegate) can do:
 * be taken off the map, and carry the caller's tag.
 */
public interface ElementDelegate {

    void remove() throws MapNotExistApiException;

    Object getTag();
}
