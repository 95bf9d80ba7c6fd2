/*
 * Declares the per-element operations a map delegate exposes: placement and appearance (position,
 * anchor, icon, size, scale, rotation, z-index), info window handling, listener registration,
 * gesture and layer switches, animation, zoom limits, and lifecycle queries such as isRemoved and
 * destroy. It adds these to ElementDelegate, so an implementation must supply both sets. All but
 * three methods declare the checked MapNotExistApiException, so callers must catch it or declare
 * it. The listener setters take the target MapOverlay or MapMarker alongside the listener, pairing
 * each listener with the element it applies to.
 */
package com.didi.common.map.controls;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;

import com.didi.common.map.Map;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.IconType;
import com.didi.common.map.model.InfoWindow;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.animation.Animation;
import com.didi.common.map.model.animation.AnimationListener;
import com.didi.common.map.model.throwable.MapNotExistApiException;
import com.didi.common.map.model.OverlayItem;
import com.didi.common.map.model.MapOverlay;
import com.didi.common.map.model.resourceType;
import com.didi.common.map.model.errResId;
import com.didi.common.map.model.MapMarker;
import com.didi.common.map.model.OverlayOptions;

import java.util.List;

public interface MapDelegate extends ElementDelegate {

    Rect getViewport() throws MapNotExistApiException;

    /**
     * Overloaded with the no-argument getInfoWindow further down; this form selects by
     * InfoWindowAdapter.Position.
     */
    InfoWindow getInfoWindow(Map.InfoWindowAdapter.Position position) throws MapNotExistApiException;

    /**
     * Overloaded by parameter type: a MapOverlay yields an OnMarkerClickListener here, while the
     * MapMarker form further down yields a MarkerInfoListener.
     */
    Map.OnMarkerClickListener getMarkerInfo(MapOverlay overlay) throws MapNotExistApiException;

    void setAnchor(PointF anchor) throws MapNotExistApiException;

    /**
     * The other setIcon overload, taking an IconType, needs no Context and declares no checked
     * exception.
     */
    void setIcon(Context context, BitmapDescriptor bitmapDescriptor) throws MapNotExistApiException;

    void setSize(int width, int height) throws MapNotExistApiException;

    /**
     * setScaleFactor has the same parameter list, as setAngle has with setRotation, so an
     * implementer supplies each method separately.
     */
    void setScale(float scaleX, float scaleY) throws MapNotExistApiException;

    void setRotation(float rotation) throws MapNotExistApiException;

    Map.OnInfoWindowClickListener getOnInfoWindowClickListener(MapOverlay overlay) throws MapNotExistApiException;

    void setPosition(LatLng latLng) throws MapNotExistApiException;

    void hideInfoWindow() throws MapNotExistApiException;

    boolean isInfoWindowEnabled() throws MapNotExistApiException;

    boolean isIndoorEnabled() throws MapNotExistApiException;

    void setInfoWindowEnabled(boolean enabled) throws MapNotExistApiException;

    InfoWindow getInfoWindow() throws MapNotExistApiException;

    void setVisibleFlag(boolean visible) throws MapNotExistApiException;

    void setTitle(String title) throws MapNotExistApiException;

    Rect getBounds() throws MapNotExistApiException;

    void setScrollEnabled(boolean enabled) throws MapNotExistApiException;

    PointF getCenterPoint() throws MapNotExistApiException;

    void setFlat(boolean enabled) throws MapNotExistApiException;

    void setZIndex(int level) throws MapNotExistApiException;

    void setMapTypeId(int type) throws MapNotExistApiException;

    boolean isScrollEnabled() throws MapNotExistApiException;

    void setRotateEnabled(boolean enabled) throws MapNotExistApiException;

    boolean isRotateEnabled() throws MapNotExistApiException;

    /**
     * One of the three members with no throws clause, so a caller needs no handler for
     * MapNotExistApiException here; setOffset and setIcon(IconType, BitmapDescriptor) are the
     * other two.
     */
    void setIconForType(IconType iconType, BitmapDescriptor bitmapDescriptor);

    void setStyle(String style) throws MapNotExistApiException;

    void setAnimationListener(AnimationListener listener) throws MapNotExistApiException;

    void setOverlayItem(OverlayItem basicOverlayItem) throws MapNotExistApiException;

    void setAngle(float rotation) throws MapNotExistApiException;

    void setScaleFactor(float scaleX, float scaleY) throws MapNotExistApiException;

    void setAnimation(Animation animation) throws MapNotExistApiException;

    void setDraggable(boolean enabled) throws MapNotExistApiException;

    void setLocationEnabled(boolean enabled) throws MapNotExistApiException;

    void setSnippet(String s) throws MapNotExistApiException;

    /**
     * Overloaded with a MapMarker version further down; which one runs depends on the declared
     * type of the second argument.
     */
    void setInfoWindowAdapter(Map.InfoWindowAdapter adapter, MapOverlay overlay) throws MapNotExistApiException;

    void setOnMarkerDragListener(Map.OnMarkerDragListener map, MapOverlay overlay) throws MapNotExistApiException;

    void setOnInfoWindowClickListener(Map.OnInfoWindowClickListener map, MapOverlay overlay) throws MapNotExistApiException;

    void setOnMarkerLongClickListener(Map.OnMarkerLongClickListener map, MapOverlay overlay) throws MapNotExistApiException;

    void setOnMarkerClickListener(Map.OnMarkerClickListener mapClickListener, MapOverlay overlay) throws MapNotExistApiException;

    /**
     * setResource further down takes the same resourceType parameter.
     */
    void setOptions(resourceType options) throws MapNotExistApiException;

    void setCenterPoint(PointF centerPoint) throws MapNotExistApiException;

    List<LatLng> getPoints() throws MapNotExistApiException;

    // Element-level members the delegates implement (EmptyMapDelegate).

    boolean isRemoved() throws MapNotExistApiException;

    errResId getError() throws MapNotExistApiException;

    void setEnabled(boolean visible) throws MapNotExistApiException;

    boolean isEnabled() throws MapNotExistApiException;

    Map.MarkerSettingsListener getMarkerSettings(MapMarker marker) throws MapNotExistApiException;

    void destroy() throws MapNotExistApiException;

    void setInfoWindowAdapter(Map.InfoWindowAdapter adapter, MapMarker marker) throws MapNotExistApiException;

    void setMinZoom(float level) throws MapNotExistApiException;

    void setZoomLimits(float minZoom, float maxZoom) throws MapNotExistApiException;

    void setZoomLevel(int zoomLevel) throws MapNotExistApiException;

    void setOffset(PointF offset);

    /**
     * Four setEventListener overloads differ only in listener type; Java picks one at compile time
     * from the listener's declared type, not its runtime class.
     */
    void setEventListener(Map.MarkerEventListener listener, MapMarker marker) throws MapNotExistApiException;

    void setEventListener(Map.MarkerSettingsListener listener, MapMarker marker) throws MapNotExistApiException;

    Map.MarkerInfoListener getMarkerInfo(MapMarker marker) throws MapNotExistApiException;

    void setEventListener(Map.MarkerInfoListener listener, MapMarker marker) throws MapNotExistApiException;

    String getTitle() throws MapNotExistApiException;

    void setEventListener(Map.MarkerListener listener, MapMarker marker) throws MapNotExistApiException;

    /**
     * Unlike setAnimationListener, this takes the listener as part of the start call itself.
     */
    void startAnimation(AnimationListener listener) throws MapNotExistApiException;

    void setOverlayOptions(OverlayOptions options) throws MapNotExistApiException;

    void setResource(resourceType resource) throws MapNotExistApiException;

    void setIcon(IconType playerType, BitmapDescriptor icon);

    boolean isVisible() throws MapNotExistApiException;

    int getMapTypeId() throws MapNotExistApiException;

    /**
     * OverlayController declares the same setClickable signature, so a class implementing both
     * interfaces satisfies both with one method.
     */
    void setClickable(boolean clickable) throws MapNotExistApiException;
}
