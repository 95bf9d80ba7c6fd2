// Stand-in for the DiDi map renderer SDK's marker base (com.didi.map.outer.map.DMarker): a marker the map keeps in a list.
package com.didi.map.outer.map;

import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MarkerOptions;

public class DMarker {

    private static int nextId = 0;

    private final String id;
    private final DidiMap map;
    private final MarkerOptions options;
    private LatLng position;
    private boolean visible;
    private boolean infoWindowShown;
    private DidiMap.OnMarkerClickListener clickListener;

    protected DMarker(DidiMap map, MarkerOptions options) {
        synchronized (DMarker.class) {
            this.id = "marker_" + (nextId++);
        }
        this.map = map;
        this.options = options;
        this.position = options.getPosition();
        this.visible = options.isVisible();
    }

    public String getId() {
        return id;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setOnMarkerClickListener(DidiMap.OnMarkerClickListener listener) {
        this.clickListener = listener;
    }

    public DidiMap.OnMarkerClickListener getOnMarkerClickListener() {
        return clickListener;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    /** Takes the marker off its map. */
    public void remove() {
        map.removeMarker(this);
    }
}
