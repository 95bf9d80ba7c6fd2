/*
 * Wraps one vendor MapAdapter and forwards camera and projection calls to it unchanged, while
 * remembering which MapVendor the adapter belongs to. Callers build a CameraUpdate with
 * CameraUpdateFactory and pass it to moveCamera or animateCamera. The adapter owns the camera
 * state, so getCameraPosition reads back whatever the adapter keeps. The nested interfaces are
 * listener types that the element delegates accept.
 */
package com.didi.common.map;

import com.didi.common.map.controls.MapAdapter;
import com.didi.common.map.controls.ProjectionDelegate;
import com.didi.common.map.model.CameraPosition;
import com.didi.common.map.model.CameraUpdate;

/**
 * Vendor-neutral map: hands camera moves and projection to the vendor's {@link MapAdapter}, and names
 * the listener types the element delegates take.
 */
public class Map {

    /**
     * Set once in the constructor; every camera and projection call goes through it.
     */
    private final MapAdapter adapter;
    private final MapVendor vendor;

    public Map(MapAdapter adapter, MapVendor vendor) {
        this.adapter = adapter;
        this.vendor = vendor;
    }

    public MapVendor getMapVendor() {
        return vendor;
    }

    public ProjectionDelegate getProjectionDelegate() {
        return adapter.getProjectionDelegate();
    }

    /**
     * Forwards straight to the adapter, because the Map keeps no camera state of its own.
     */
    public void moveCamera(CameraUpdate update) {
        adapter.moveCamera(update);
    }

    /**
     * How completion and cancellation are reported depends on the adapter; EmptyMap, for example,
     * finishes at once and calls onFinish.
     */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        adapter.animateCamera(update, durationMs, callback);
    }

    public void stopAnimation() {
        adapter.stopAnimation();
    }

    public CameraPosition getCameraPosition() {
        return adapter.getCameraPosition();
    }

    /** Told when an animated camera move ends or is stopped. */
    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    /** Makes the info window of a marker; Position says where it sits. */
    public interface InfoWindowAdapter {
        enum Position {
            TOP,
            BOTTOM,
            LEFT,
            RIGHT
        }
    }

    /**
     * These empty interfaces declare no callbacks; they only give listener arguments a type.
     */
    public interface MarkerEventListener {
    }

    public interface MarkerInfoListener {
    }

    public interface MarkerListener {
    }

    public interface MarkerSettingsListener {
    }

    public interface OnInfoWindowClickListener {
    }

    public interface OnMarkerClickListener {
    }

    public interface OnMarkerDragListener {
    }

    public interface OnMarkerLongClickListener {
    }

    /** Listener type a marker delegate takes together with its EventOptions. */
    public interface mdDecoDeType {
    }
}
