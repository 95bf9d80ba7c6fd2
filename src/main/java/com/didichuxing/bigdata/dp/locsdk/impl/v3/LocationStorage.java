/*
 * Process-wide singleton, created lazily by InstanceHolder, whose volatile fields let any thread
 * read the latest value. Locations go through saveLastLocation, which also appends to a bounded
 * history. The raw GPS location and the POI end points are copied on the way in, and the GPS
 * location again on the way out, so callers holding the passed or returned objects do not share
 * them with the store.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.location.Location;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;

import java.util.ArrayList;
import java.util.List;

/**
 * In-memory store of the SDK's latest data: the last delivered fixes, the last raw GPS fix, the last
 * reverse-geo answer, the POIs of the current trip and the current business state.
 */
public class LocationStorage {

    public static class InstanceHolder {
        public static final LocationStorage instance = new LocationStorage();

        private InstanceHolder() {
        }
    }

    public static LocationStorage getInstance() {
        return InstanceHolder.instance;
    }

    public static final int MAX_RECENT_LOCATIONS = 20;

    public volatile DIDILocation lastLocation;
    // The last delivered fixes, oldest first
    public final java.util.LinkedList<DIDILocation> recentLocations = new java.util.LinkedList<>();
    public volatile Location lastGpsLocation;
    public volatile ReverseGeoResult reverseGeoResult;
    public volatile String reverseGeoTag;
    public volatile String poiToken;
    public volatile RpcPoiBaseInfo lastStartPoint;
    public volatile RpcPoiBaseInfo startPoint;
    public volatile List<RpcPoiBaseInfo> endPoints = new ArrayList<>();
    public volatile String bizInfo = "";
    public volatile int bizCode = -1;

    private LocationStorage() {
    }

    public DIDILocation getLastLocation() {
        return lastLocation;
    }

    public void saveLastLocation(DIDILocation location) {
        if (location != null) {
            lastLocation = location;
            // The history is guarded by its own monitor, the same lock getRecentLocations takes,
            // so a copy never sees a half-trimmed list.
            synchronized (recentLocations) {
                recentLocations.add(location);
                // Trims from the front once the size passes MAX_RECENT_LOCATIONS; the 21st entry
                // drops the oldest, keeping 20.
                while (recentLocations.size() > MAX_RECENT_LOCATIONS) {
                    recentLocations.removeFirst();
                }
            }
        }
    }

    public List<DIDILocation> getRecentLocations() {
        synchronized (recentLocations) {
            // Returns a snapshot copy, so later saves do not change the returned list.
            return new ArrayList<>(recentLocations);
        }
    }

    /**
     * A copy of the last GPS fix, so the caller (named by fromSource in the logs) cannot change the
     * stored one; null before the first fix.
     */
    public Location getGpsLocation(String fromSource) {
        Location gps = lastGpsLocation;
        return gps != null ? new Location(gps) : null;
    }

    public void saveGpsLocation(Location location) {
        if (location != null) {
            // Location's copy constructor detaches the stored value from the caller's object. Null
            // input keeps the previous value.
            lastGpsLocation = new Location(location);
        }
    }

    public ReverseGeoResult getReverseGeoResult() {
        return reverseGeoResult;
    }

    public void saveReverseGeoResult(ReverseGeoResult result, String tag) {
        this.reverseGeoResult = result;
        this.reverseGeoTag = tag;
    }

    public void savePoiInfo(String token, RpcPoiBaseInfo lastStartPoint, RpcPoiBaseInfo startPoint,
                            List<RpcPoiBaseInfo> endPoints) {
        this.poiToken = token;
        this.lastStartPoint = lastStartPoint;
        this.startPoint = startPoint;
        // A null list is stored as an empty one, and any other list is copied, so later changes to
        // the caller's list are not seen here.
        this.endPoints = endPoints != null ? new ArrayList<>(endPoints) : new ArrayList<RpcPoiBaseInfo>();
    }

    public void saveBizInfo(String bizInfo, int bizCode) {
        this.bizInfo = bizInfo;
        this.bizCode = bizCode;
    }
}
