/*
 * Stand-in for the maker's map SDK (one-word package geo), not available here: a point on the map
 * taken from a location fix.
 */
package geo;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

public final class LocationPoint {

    public final double latitude;
    public final double longitude;

    public LocationPoint(DIDILocation location) {
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
    }
}
