// Stand-in for the DiDi map renderer (com.didi.map.outer.map.DidiMap). No drawing: it keeps the host view,
// the markers, the camera and the event listeners the code hands it.
package com.didi.map.outer.map;

import android.view.ViewGroup;

import com.didi.map.outer.model.CameraState;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MarkerOptions;
import com.didi.map.outer.model.preloadWidth;

import java.util.ArrayList;
import java.util.List;

public class DidiMap {

    private final ViewGroup host;
    private final List<DMarker> markers = new ArrayList<>();
    private final List<MapEventListener> eventListeners = new ArrayList<>();
    private CameraState camera = new CameraState(new LatLng(0, 0), 0f, 0f, 0f);

    public DidiMap(ViewGroup host) {
        this.host = host;
    }

    /** The view the map draws in; overlays such as labels are added to it. */
    public ViewGroup v() {
        return host;
    }

    public preloadWidth addMarker(MarkerOptions options) {
        preloadWidth marker = new preloadWidth(this, options);
        markers.add(marker);
        return marker;
    }

    public void removeMarker(DMarker marker) {
        markers.remove(marker);
    }

    public List<DMarker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public CameraState getCamera() {
        return camera;
    }

    public void moveCamera(CameraState state) {
        if (state != null) {
            camera = state;
        }
    }

    public void addMapEventListener(MapEventListener listener) {
        if (listener != null && !eventListeners.contains(listener)) {
            eventListeners.add(listener);
        }
    }

    public void removeMapEventListener(MapEventListener listener) {
        eventListeners.remove(listener);
    }

    public List<MapEventListener> getMapEventListeners() {
        return new ArrayList<>(eventListeners);
    }

    /** Tapping a marker: the marker's listener gets it first. */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(DMarker marker);

        boolean handleMarkerClick(preloadWidth marker);
    }

    /** Told of map gestures and camera changes. */
    public interface MapEventListener {
    }

    /** Screen padding (and points) a camera fit must keep in view. */
    public static class ViewBounds {
        public List<LatLng> points;
        public int left;
        public int top;
        public int right;
        public int bottom;
    }
}
