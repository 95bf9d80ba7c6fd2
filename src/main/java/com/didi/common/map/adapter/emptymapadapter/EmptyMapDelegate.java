/*
 * Implements MapDelegate with methods that keep nothing: both constructors discard their
 * arguments, the class has no fields, and every setter or listener registration returns without
 * effect. Each getter answers with a fixed value that never reflects earlier calls, so
 * setEnabled(true) followed by isEnabled() still yields false, and setMapTypeId(3) followed by
 * getMapTypeId() still yields 0. Most methods declare MapNotExistApiException, but no body here
 * throws it. Getters fall into three groups: empty values (a fresh list and an empty title), false
 * or 0, and null for every other object-typed result.
 */
package com.didi.common.map.adapter.emptymapadapter;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;

import com.didi.common.map.Map;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.animation.Animation;
import com.didi.common.map.model.animation.AnimationListener;
import com.didi.common.map.model.throwable.MapNotExistApiException;
import com.didi.common.map.model.OverlayOptions;
import com.didi.common.map.model.MapMarker;
import com.didi.common.map.model.resourceType;
import com.didi.common.map.model.IconType;
import com.didi.common.map.model.errResId;
import com.didi.common.map.controls.MapDelegate;
import com.didi.common.map.model.InfoWindow;
import com.didi.common.map.model.MapOverlay;
import com.didi.common.map.model.OverlayItem;

import java.util.ArrayList;
import java.util.List;

public class EmptyMapDelegate implements MapDelegate {

    /**
     * The uid, name and snippet are dropped, so none of them can be read back; getTitle() returns
     * an empty string whatever was passed here.
     */
    public EmptyMapDelegate(String uid, String name, String snippet) {

    }

    /**
     * The int type is discarded the same way as the name in the other constructor, so both
     * overloads yield objects that behave identically.
     */
    public EmptyMapDelegate(String uid, int type, String snippet) {

    }

    /**
     * A new empty ArrayList is built on each call, so a caller may add to it freely; additions are
     * never seen by this object, and two calls never return the same list.
     */
    @Override
    public List<LatLng> getPoints() throws MapNotExistApiException {
        return new ArrayList<>();
    }

    @Override
    public void setAnchor(PointF anchor) throws MapNotExistApiException {

    }

    /**
     * Nothing is recorded, so isRemoved() keeps returning false after this call.
     */
    @Override
    public void remove() throws MapNotExistApiException {

    }

    /**
     * Always false, even right after remove(); a loop waiting for this to turn true would never
     * see it change.
     */
    @Override
    public boolean isRemoved() throws MapNotExistApiException {
        return false;
    }

    /**
     * Returns null, so a caller must check before reading the error.
     */
    @Override
    public errResId getError() throws MapNotExistApiException {
        return null;
    }

    @Override
    public void setEnabled(boolean visible) throws MapNotExistApiException {

    }

    /**
     * False regardless of any earlier setEnabled call.
     */
    @Override
    public boolean isEnabled() throws MapNotExistApiException {
        return false;
    }

    /**
     * Returns null for any marker, including one just passed to setEventListener with a
     * MarkerSettingsListener, because that listener is not stored.
     */
    @Override
    public Map.MarkerSettingsListener getMarkerSettings(MapMarker marker) throws MapNotExistApiException {
        return null;
    }

    @Override
    public void destroy() throws MapNotExistApiException {

    }

    @Override
    public void setInfoWindowAdapter(Map.InfoWindowAdapter adapter, MapMarker marker) throws MapNotExistApiException {

    }

    @Override
    public void setMinZoom(float level) throws MapNotExistApiException {

    }

    @Override
    public void setZoomLimits(float minZoom, float maxZoom) throws MapNotExistApiException {

    }

    @Override
    public void setZoomLevel(int zoomLevel) throws MapNotExistApiException {

    }

    @Override
    public void setOffset(PointF offset) {

    }

    @Override
    public void setSnippet(String snippet) throws MapNotExistApiException {

    }

    @Override
    public void setInfoWindowEnabled(boolean enableInfoWindow) throws MapNotExistApiException {

    }

    /**
     * Returns null rather than an empty Rect, so a caller cannot call width() or height() on the
     * result without a null check.
     */
    @Override
    public Rect getViewport() throws MapNotExistApiException {
        return null;
    }

    /**
     * All three setEventListener overloads, and the later marker and overlay listener setters,
     * discard the listener, so it is never called from this class.
     */
    @Override
    public void setEventListener(final Map.MarkerEventListener listener, final MapMarker marker) throws MapNotExistApiException {

    }

    @Override
    public void setEventListener(final Map.MarkerSettingsListener listener, final MapMarker marker) throws MapNotExistApiException {

    }

    /**
     * Null for any marker, since no MarkerInfoListener is ever kept.
     */
    @Override
    public Map.MarkerInfoListener getMarkerInfo(final MapMarker marker) throws MapNotExistApiException {
        return null;
    }

    @Override
    public void setEventListener(final Map.MarkerInfoListener listener, final MapMarker marker) throws MapNotExistApiException {

    }

    /**
     * Null for every Position value.
     */
    @Override
    public errResId getInfoWindow(Map.InfoWindowAdapter.Position position) throws MapNotExistApiException {
        return null;
    }

    /**
     * An empty string, not null, whatever setTitle received, so string methods can be called on it
     * without a null check.
     */
    @Override
    public String getTitle() throws MapNotExistApiException {
        return "";
    }

    @Override
    public void setRotation(float rotation) throws MapNotExistApiException {

    }

    @Override
    public void setScale(float x, float y) throws MapNotExistApiException {

    }

    @Override
    public void setZIndex(int zIndex) throws MapNotExistApiException {

    }

    @Override
    public void setEventListener(final Map.MarkerListener listener, final MapMarker marker) throws MapNotExistApiException {

    }

    @Override
    public void setSize(int width, int height) throws MapNotExistApiException {

    }

    @Override
    public void setIcon(Context context, BitmapDescriptor icon) throws MapNotExistApiException {

    }

    @Override
    public void setPosition(LatLng latLng) throws MapNotExistApiException {

    }

    @Override
    public void setAnimation(Animation animation) throws MapNotExistApiException {

    }

    @Override
    public void startAnimation(AnimationListener listener) throws MapNotExistApiException {

    }

    @Override
    public void setOverlayOptions(OverlayOptions options) throws MapNotExistApiException {

    }

    @Override
    public void setResource(resourceType resource) throws MapNotExistApiException {

    }

    @Override
    public void setIcon(IconType playerType, BitmapDescriptor icon) {

    }

    @Override
    public void setTitle(String title) throws MapNotExistApiException {

    }

    @Override
    public void setDraggable(boolean flat) throws MapNotExistApiException {

    }

    @Override
    public void setVisibleFlag(boolean visible) throws MapNotExistApiException {

    }

    /**
     * False even after setVisibleFlag(true).
     */
    @Override
    public boolean isVisible() throws MapNotExistApiException {
        return false;
    }

    @Override
    public boolean isIndoorEnabled() throws MapNotExistApiException {
        return false;
    }

    /**
     * Always 0; setMapTypeId does not change it, e.g. setMapTypeId(2) then getMapTypeId() gives 0.
     */
    @Override
    public int getMapTypeId() throws MapNotExistApiException {
        return 0;
    }

    @Override
    public void setMapTypeId(int id) throws MapNotExistApiException {

    }

    @Override
    public void setStyle(String styleJson) throws MapNotExistApiException {

    }

    @Override
    public void setLocationEnabled(boolean enabled) throws MapNotExistApiException {

    }

    /**
     * No tag is stored anywhere, so this is always null.
     */
    @Override
    public Object getTag() {
        return null;
    }

    @Override
    public void setClickable(boolean clickable) throws MapNotExistApiException {

    }

    @Override
    public void setScrollEnabled(boolean enable) throws MapNotExistApiException {

    }

    /**
     * False even after setScrollEnabled(true).
     */
    @Override
    public boolean isScrollEnabled() throws MapNotExistApiException {
        return false;
    }

    @Override
    public void setRotateEnabled(boolean enabled) throws MapNotExistApiException {

    }

    /**
     * False even after setRotateEnabled(true).
     */
    @Override
    public boolean isRotateEnabled() throws MapNotExistApiException {
        return false;
    }

    /**
     * Null bounds, so callers must check before reading any edge.
     */
    @Override
    public Rect getBounds() throws MapNotExistApiException {
        return null;
    }

    /**
     * Null even after setCenterPoint, so the point passed there cannot be read back.
     */
    @Override
    public PointF getCenterPoint() throws MapNotExistApiException {
        return null;
    }

    /**
     * Null for any overlay, even one just given to setOnMarkerClickListener.
     */
    @Override
    public Map.OnMarkerClickListener getMarkerInfo(MapOverlay overlay) throws MapNotExistApiException {
        return null;
    }

    @Override
    public Map.OnInfoWindowClickListener getOnInfoWindowClickListener(MapOverlay overlay) throws MapNotExistApiException {
        return null;
    }

    @Override
    public void hideInfoWindow() throws MapNotExistApiException {

    }

    /**
     * False regardless of setInfoWindowEnabled.
     */
    @Override
    public boolean isInfoWindowEnabled() throws MapNotExistApiException {
        return false;
    }

    /**
     * Null, so no info window object is ever handed back.
     */
    @Override
    public InfoWindow getInfoWindow() throws MapNotExistApiException {
        return null;
    }

    @Override
    public void setFlat(boolean enabled) throws MapNotExistApiException {

    }

    @Override
    public void setIconForType(IconType iconType, BitmapDescriptor bitmapDescriptor) {

    }

    @Override
    public void setAnimationListener(AnimationListener listener) throws MapNotExistApiException {

    }

    @Override
    public void setOverlayItem(OverlayItem basicOverlayItem) throws MapNotExistApiException {

    }

    @Override
    public void setAngle(float rotation) throws MapNotExistApiException {

    }

    @Override
    public void setScaleFactor(float scaleX, float scaleY) throws MapNotExistApiException {

    }

    @Override
    public void setInfoWindowAdapter(Map.InfoWindowAdapter adapter, MapOverlay overlay) throws MapNotExistApiException {

    }

    @Override
    public void setOnMarkerDragListener(Map.OnMarkerDragListener map, MapOverlay overlay) throws MapNotExistApiException {

    }

    @Override
    public void setOnInfoWindowClickListener(Map.OnInfoWindowClickListener map, MapOverlay overlay) throws MapNotExistApiException {

    }

    @Override
    public void setOnMarkerLongClickListener(Map.OnMarkerLongClickListener map, MapOverlay overlay) throws MapNotExistApiException {

    }

    @Override
    public void setOnMarkerClickListener(Map.OnMarkerClickListener mapClickListener, MapOverlay overlay) throws MapNotExistApiException {

    }

    @Override
    public void setOptions(resourceType options) throws MapNotExistApiException {

    }

    @Override
    public void setCenterPoint(PointF centerPoint) throws MapNotExistApiException {

    }
}
