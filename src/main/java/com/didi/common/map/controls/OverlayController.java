/*
 * Declares a controller over a set of map overlays, where most per-item operations come in two
 * forms: one addressed by a MapOverlay object and one by a String id, with getIds listing the ids.
 * Per-item flags, options and clickability can be read or set, and the setters return a boolean.
 * setAllFlags and setClickable apply one value without naming an item. Every method declares
 * MapNotExistApiException.
 */
package com.didi.common.map.controls;

import com.didi.common.map.model.throwable.MapNotExistApiException;
import com.didi.common.map.model.MapOverlay;
import com.didi.common.map.model.resourceType;

import java.util.List;

public interface OverlayController extends ElementDelegate {

    boolean getItemFlagById(String overlayId) throws MapNotExistApiException;

    void setAllFlags(boolean flag) throws MapNotExistApiException;

    void removeItemById(String overlayId) throws MapNotExistApiException;

    void removeItem(MapOverlay overlay) throws MapNotExistApiException;

    void removeItems(List<MapOverlay> overlays) throws MapNotExistApiException;

    boolean getItemFlag(MapOverlay overlay) throws MapNotExistApiException;

    boolean setItemOptionById(String overlayId, resourceType options) throws MapNotExistApiException;

    boolean setItemFlag(MapOverlay overlay, boolean visible) throws MapNotExistApiException;

    boolean setItemOption(MapOverlay overlay, resourceType options) throws MapNotExistApiException;

    boolean setItemFlagById(String overlayId, boolean visible) throws MapNotExistApiException;

    boolean isClickableById(String overlayId) throws MapNotExistApiException;

    boolean isClickable(MapOverlay overlay) throws MapNotExistApiException;

    void setClickable(boolean clickable) throws MapNotExistApiException;

    List<String> getIds() throws MapNotExistApiException;
}
