// Stand-in for the DiDi map renderer SDK's camera state (com.didi.map.outer.model.CameraState): centre, zoom, rotation, tilt.
package com.didi.map.outer.model;

public class CameraState {

    public LatLng center;
    public float zoom;
    public float rotate;
    public float skew;

    public CameraState() {
    }

    public CameraState(LatLng center, float zoom, float rotate, float skew) {
        this.center = center;
        this.zoom = zoom;
        this.rotate = rotate;
        this.skew = skew;
    }
}
