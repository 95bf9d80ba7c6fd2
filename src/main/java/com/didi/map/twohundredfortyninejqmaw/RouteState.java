/*
 * Mutable snapshot of the route and navigation state: position, motion, distances, road and city
 * names, indices and camera values. Fields are public and written directly. copyFrom transfers one
 * snapshot into another, and setPosition fills the coordinates from a LatLng. Many fields start at
 * -1, and routeType starts at STATE_UNKNOWN, so a reader can tell a value that has not been set
 * from a real zero.
 */
package com.didi.map.twohundredfortyninejqmaw;

import com.didi.hawaii.utils.HWSystem;
import com.didi.map.outer.model.LatLng;

/**
 * Mutable state model.
 */
public class RouteState {
    public static final int STATE_UNKNOWN = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 2;

    public int routeType = STATE_UNKNOWN;
    public double latitude = 0.0;
    public double longitude = 0.0;
    public double bearing = 0.0;
    public double speed = 0.0;
    @Deprecated
    public double accuracy = 0.0;
    public double distance = 0.0;
    public double remainingDistance = 0.0;
    public int segmentIndex = 0;
    public String roadName = null;
    public String cityName = null;
    public String nextRoadName = null;
    public long elapsedTime = 0;
    /**
     * Stamped once, at construction time, from HWSystem.currentTime; copyFrom overwrites it with
     * the source's timestamp.
     */
    public long timestamp = HWSystem.currentTime();
    public float zoomLevel = -1.0f;
    public float heading = -1.0f;
    public int guideIndex = -1;
    public int sectionIndex = 0;
    public int lanePosition = -1;
    public double maxDistance = -1.0;
    public double maxSpeed = -1.0;
    public float tilt = -1.0f;
    public float cameraDistance = -1.0f;
    public int flags = -1;

    /**
     * Copies each field except accuracy and sectionIndex, which keep this object's own values. The
     * strings are shared by reference, and a null argument throws NullPointerException.
     */
    public void copyFrom(RouteState other) {
        this.routeType = other.routeType;
        this.latitude = other.latitude;
        this.longitude = other.longitude;
        this.bearing = other.bearing;
        this.speed = other.speed;
        this.distance = other.distance;
        this.segmentIndex = other.segmentIndex;
        this.cityName = other.cityName;
        this.roadName = other.roadName;
        this.nextRoadName = other.nextRoadName;
        this.remainingDistance = other.remainingDistance;
        this.elapsedTime = other.elapsedTime;
        this.guideIndex = other.guideIndex;
        this.heading = other.heading;
        this.zoomLevel = other.zoomLevel;
        this.lanePosition = other.lanePosition;
        this.timestamp = other.timestamp;
        this.maxDistance = other.maxDistance;
        this.maxSpeed = other.maxSpeed;
        this.tilt = other.tilt;
        this.cameraDistance = other.cameraDistance;
        this.flags = other.flags;
    }

    /**
     * Convenient setter for LatLng.
     */
    public void setPosition(LatLng latLng) {
        this.latitude = latLng.latitude;
        this.longitude = latLng.longitude;
    }
}
