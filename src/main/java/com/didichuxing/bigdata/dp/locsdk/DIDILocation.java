/*
 * Holds one fix and converts to and from the platform Location, fused-provider, plugin and
 * Bluetooth fix types. Each factory fills in coordinates, motion and timing, then sets provider,
 * source, trace source and localTime according to where the fix came from. elapsedRealtime falls
 * back to the current boot clock when the input has none. Instances are shared by reference, so
 * copy gives a caller its own instance with a separate extras bundle. isEffective, distanceTo and
 * toLocation only read the stored fields.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.location.Location;
import android.os.Bundle;
import android.os.SystemClock;

import com.didichuxing.bigdata.dp.locsdk.common.DLocation;
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.BluetoothLocation;
import com.didi.flp.data_structure.FLPLocation;
import com.didichuxing.bigdata.dp.locsdk.trace.data.ETraceSource;

/**
 * A fix as the location SDK hands it to its listeners.
 * <p>
 * The fields {@code longtitude} and {@code latitude} keep their names: callers shift a copied fix
 * by setting them through reflection.
 */
public class DIDILocation {
    public static final String PROVIDER_GPS = "gps";
    public static final String PROVIDER_NLP = "nlp";
    public static final String PROVIDER_LBS = "lbs";
    public static final String PROVIDER_FUSED = "fused";
    public static final String PROVIDER_BLUETOOTH = "bluetooth";

    public static final String COORDINATE_TYPE_WGS84 = "wgs84";
    public static final String COORDINATE_TYPE_GCJ02 = "gcj02";

    /** source: satellite chain (GPS / fused) */
    public static final int SOURCE_GPS = 0;
    /** source: network chain (NLP) */
    public static final int SOURCE_NLP = 1;
    /** source: a driving recorder over Bluetooth */
    public static final int SOURCE_BLUETOOTH = 2;

    /** a fix measured by this phone */
    public static final int LOCATION_TYPE_PHONE = 1;
    /** a fix received from a Bluetooth device */
    public static final int LOCATION_TYPE_BLUETOOTH = 2;

    private double longtitude;
    private double latitude;
    private double altitude;
    private float accuracy;
    private float speed;
    private float bearing;
    /**
     * The defaults describe a phone GPS fix in WGS84. Factories override provider and source
     * according to origin, but none of them changes coordinateType; only setCoordinateType does.
     */
    private String provider = PROVIDER_GPS;
    private int source = SOURCE_GPS;
    private ETraceSource traceSource = ETraceSource.gps;
    private String coordinateType = COORDINATE_TYPE_WGS84;
    private int locationType = LOCATION_TYPE_PHONE;
    private int errorCode = 0;
    /** fix time of the provider */
    private long time;
    /** wall-clock time at which the fix reached the SDK */
    private long localTime;
    /** SystemClock.elapsedRealtime() of the fix, in ms */
    private long elapsedRealtime;
    /**
     * Never null after construction, and copy keeps it non-null.
     */
    private Bundle extras = new Bundle();
    private DidiWifiLocation wifiLocation;

    public DIDILocation() {
    }

    // ---- factories ----

    /**
     * Builds a fix from an OS fix; null when the wrapper holds none.
     */
    public static DIDILocation create(OSLocationWrapper wrapper, ETraceSource traceSource, int source) {
        // A null wrapper, or a wrapper with no Location, gives null, so callers must check the
        // result.
        if (wrapper == null || wrapper.getLocation() == null) {
            return null;
        }
        Location l = wrapper.getLocation();
        DIDILocation loc = fromAndroidLocation(l);
        loc.traceSource = traceSource;
        loc.source = source;
        // Only the nlp trace source maps to PROVIDER_NLP; every other trace source reports
        // PROVIDER_GPS.
        loc.provider = traceSource == ETraceSource.nlp ? PROVIDER_NLP : PROVIDER_GPS;
        // A wrapper timestamp of 0 or below is treated as missing and replaced by the current
        // time.
        loc.localTime = wrapper.getTimestamp() > 0 ? wrapper.getTimestamp() : System.currentTimeMillis();
        return loc;
    }

    /**
     * Same as {@link #create}; a null wrapper gives null.
     */
    public static DIDILocation fromWrapper(OSLocationWrapper wrapper, ETraceSource traceSource, int source) {
        return create(wrapper, traceSource, source);
    }

    /**
     * A GPS fix of the OS location manager.
     */
    public static DIDILocation fromOSLocationWrapper(OSLocationWrapper wrapper) {
        // Always labels the fix as a satellite fix with ETraceSource.gps and SOURCE_GPS, whatever
        // the wrapper came from.
        return create(wrapper, ETraceSource.gps, SOURCE_GPS);
    }

    /**
     * An output of the fused provider.
     */
    public static DIDILocation fromFLPLocation(FLPLocation flpLocation) {
        if (flpLocation == null) {
            return null;
        }
        // FLPLocation is passed where a Location is expected, so it goes through the same field
        // and extras copying as an OS fix.
        DIDILocation loc = fromAndroidLocation(flpLocation);
        loc.provider = PROVIDER_FUSED;
        loc.source = SOURCE_GPS;
        loc.traceSource = ETraceSource.gps;
        // localTime is stamped with the current time, not taken from the fused fix.
        loc.localTime = System.currentTimeMillis();
        return loc;
    }

    /**
     * An output of a location plugin (fused provider, VDR); its plugin source name is kept in the
     * extras under "source".
     */
    public static DIDILocation fromDLocation(DLocation d) {
        if (d == null) {
            return null;
        }
        DIDILocation loc = new DIDILocation();
        loc.latitude = d.getLatitude();
        loc.longtitude = d.getLongitude();
        loc.altitude = d.getAltitude();
        loc.accuracy = d.getAccuracy();
        loc.bearing = d.getBearing();
        loc.speed = d.getSpeed();
        loc.time = d.getTime();
        // A plugin elapsed time of 0 or below falls back to the current boot clock.
        loc.elapsedRealtime = d.getElapsedRealtime() > 0 ? d.getElapsedRealtime() : SystemClock.elapsedRealtime();
        loc.provider = PROVIDER_FUSED;
        loc.source = SOURCE_GPS;
        loc.traceSource = ETraceSource.gps;
        loc.localTime = System.currentTimeMillis();
        // Skipping null keeps a missing plugin source out of the extras instead of storing a null
        // string.
        if (d.getSource() != null) {
            loc.extras.putString("source", d.getSource());
        }
        return loc;
    }

    /**
     * A fix of a driving recorder received over Bluetooth.
     */
    public static DIDILocation fromBluetoothLocation(BluetoothLocation b) {
        if (b == null) {
            return null;
        }
        DIDILocation loc = new DIDILocation();
        loc.latitude = b.getLatitude();
        loc.longtitude = b.getLongitude();
        loc.altitude = b.getAltitude();
        loc.accuracy = b.getAccuracy();
        loc.bearing = b.getBearing();
        loc.speed = b.getSpeed();
        // The device's own timestamp becomes the fix time, while localTime below records when the
        // phone received it.
        loc.time = b.getTimestamp();
        loc.elapsedRealtime = b.getElapsedRealtime() > 0 ? b.getElapsedRealtime() : SystemClock.elapsedRealtime();
        loc.localTime = System.currentTimeMillis();
        loc.provider = PROVIDER_BLUETOOTH;
        loc.source = SOURCE_BLUETOOTH;
        loc.traceSource = ETraceSource.gps;
        // Only this factory sets LOCATION_TYPE_BLUETOOTH; every other fix keeps
        // LOCATION_TYPE_PHONE.
        loc.locationType = LOCATION_TYPE_BLUETOOTH;
        loc.extras.putByte("didi_bt_loc_source", b.getSourceType());
        return loc;
    }

    /**
     * A field-by-field copy with its own extras bundle; null gives null.
     */
    public static DIDILocation copy(DIDILocation from) {
        if (from == null) {
            return null;
        }
        DIDILocation loc = new DIDILocation();
        loc.longtitude = from.longtitude;
        loc.latitude = from.latitude;
        loc.altitude = from.altitude;
        loc.accuracy = from.accuracy;
        loc.speed = from.speed;
        loc.bearing = from.bearing;
        loc.provider = from.provider;
        loc.source = from.source;
        loc.traceSource = from.traceSource;
        loc.coordinateType = from.coordinateType;
        loc.locationType = from.locationType;
        loc.errorCode = from.errorCode;
        loc.time = from.time;
        loc.localTime = from.localTime;
        loc.elapsedRealtime = from.elapsedRealtime;
        // A new Bundle wraps the old entries, so adding or removing extras on the copy leaves the
        // original's bundle untouched; the values inside are not deep-copied.
        loc.extras = from.extras != null ? new Bundle(from.extras) : new Bundle();
        // wifiLocation is shared by reference between the original and the copy.
        loc.wifiLocation = from.wifiLocation;
        return loc;
    }

    private static DIDILocation fromAndroidLocation(Location l) {
        DIDILocation loc = new DIDILocation();
        loc.latitude = l.getLatitude();
        loc.longtitude = l.getLongitude();
        loc.altitude = l.getAltitude();
        loc.accuracy = l.getAccuracy();
        loc.speed = l.getSpeed();
        loc.bearing = l.getBearing();
        loc.time = l.getTime();
        // Location reports boot time in nanoseconds; for example, 12,345,678,900,000 ns becomes
        // 12,345,678 ms. A value of 0 or below falls back to the current time.
        long elapsedNanos = l.getElapsedRealtimeNanos();
        loc.elapsedRealtime = elapsedNanos > 0 ? elapsedNanos / 1000000L : SystemClock.elapsedRealtime();
        // putAll copies the entries into this fix's own bundle, so later additions to the source
        // extras do not show up here.
        if (l.getExtras() != null) {
            loc.extras.putAll(l.getExtras());
        }
        return loc;
    }

    // ---- behaviour ----

    /**
     * A fix without error whose coordinates are numbers inside the valid range and not (0, 0).
     */
    public boolean isEffective() {
        // Any non-zero error code rejects the fix before the coordinates are looked at.
        if (errorCode != 0) {
            return false;
        }
        if (Double.isNaN(latitude) || Double.isNaN(longtitude)) {
            return false;
        }
        // Only the exact pair (0, 0) is rejected; (0, 10) or (10, 0) passes.
        if (latitude == 0 && longtitude == 0) {
            return false;
        }
        // The bounds are inclusive, so latitude 90 or longitude -180 passes, while infinite values
        // fail.
        return Math.abs(latitude) <= 90 && Math.abs(longtitude) <= 180;
    }

    /**
     * Distance in meters to another fix; 0 for null.
     */
    public float distanceTo(DIDILocation other) {
        // A null other yields 0 meters, which a caller cannot tell apart from two identical
        // points.
        if (other == null) {
            return 0;
        }
        float[] results = new float[1];
        // Runs the platform distance computation on the raw coordinates, whatever coordinateType
        // they are in.
        Location.distanceBetween(latitude, longtitude, other.latitude, other.longtitude, results);
        return results[0];
    }

    /**
     * The fix as an android Location of this fix's provider.
     */
    public Location toLocation() {
        // The provider string, for example "fused", becomes the Location's provider;
        // coordinateType, source and errorCode are not carried over.
        Location l = new Location(provider);
        l.setLatitude(latitude);
        l.setLongitude(longtitude);
        l.setAltitude(altitude);
        l.setAccuracy(accuracy);
        l.setSpeed(speed);
        l.setBearing(bearing);
        l.setTime(time);
        // Converts back to nanoseconds; for example, 12,345,678 ms becomes 12,345,678,000,000 ns.
        l.setElapsedRealtimeNanos(elapsedRealtime * 1000000L);
        // The Location gets its own copy of the extras, so changes to it do not reach this fix.
        l.setExtras(new Bundle(extras));
        return l;
    }

    // ---- getters ----

    public double getLongitude() {
        return longtitude;
    }

    public double getLatitude() {
        return latitude;
    }

    /** Latitude, under the name obfuscated callers use. */
    public double twohundredfortyninelnmksj() {
        return latitude;
    }

    /** Longitude, under the name obfuscated callers use. */
    public double twohundredfortynineifsyiz() {
        return longtitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public float getSpeed() {
        return speed;
    }

    public float getBearing() {
        return bearing;
    }

    public String getProvider() {
        return provider;
    }

    public int getSource() {
        return source;
    }

    public ETraceSource getTraceSource() {
        return traceSource;
    }

    public String getCoordinateType() {
        return coordinateType;
    }

    public int getLocationType() {
        return locationType;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public long getTime() {
        return time;
    }

    /** Fix time of the provider (same as {@link #getTime()}). */
    public long getLocationTime() {
        return time;
    }

    public long getLocalTime() {
        return localTime;
    }

    /** Wall-clock time the phone received the fix (same as {@link #getLocalTime()}). */
    public long getMobileTime() {
        return localTime;
    }

    /** Wall-clock time the phone received the fix, used to order fixes. */
    public long getTimestamp() {
        return localTime;
    }

    public long getElapsedRealtime() {
        return elapsedRealtime;
    }

    public Bundle getExtras() {
        // Returns the live bundle, so callers can add extras to this fix in place.
        return extras;
    }

    /** The extras bundle (same as {@link #getExtras()}). */
    public Bundle getExtra() {
        return extras;
    }

    public DidiWifiLocation getWifiLocation() {
        return wifiLocation;
    }

    // ---- setters used by the SDK ----

    public void setWifiLocation(DidiWifiLocation wifiLocation) {
        this.wifiLocation = wifiLocation;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setCoordinateType(String coordinateType) {
        this.coordinateType = coordinateType;
    }

    public void setProvider(String provider) {
        // Changes only the provider; source and traceSource keep their values and may no longer
        // match it.
        this.provider = provider;
    }

    public void setLocalTime(long localTime) {
        this.localTime = localTime;
    }

    @Override
    public String toString() {
        return "DIDILocation{lat=" + latitude + ", lng=" + longtitude + ", acc=" + accuracy
                + ", speed=" + speed + ", bearing=" + bearing + ", provider=" + provider
                + ", source=" + source + ", coord=" + coordinateType + ", time=" + time
                + ", localTime=" + localTime + ", err=" + errorCode + "}";
    }
}
