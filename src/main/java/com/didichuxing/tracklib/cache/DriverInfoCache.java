/*
 * Copies the driver id, token, business type, data source and region codes out of an
 * ITrackerContext, optionally along with a previous token. It derives a driver key from the id
 * plus a business prefix. save writes the country and coordinate codes to shared preferences under
 * hashed, per-driver keys with encoded values. The two unchanged checks read those values back and
 * compare them with the loaded ones, so both depend on driverId having been set by a load.
 */
package com.didichuxing.tracklib.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.didichuxing.tracklib.AppSource;
import com.didichuxing.tracklib.Country;
import com.didichuxing.tracklib.GPSCoordinate;
import com.didichuxing.tracklib.ITrackerContext;
import com.didichuxing.tracklib.TokenProvider;
import com.didichuxing.tracklib.util.KeyHasher;
import com.didichuxing.tracklib.util.TrackerUtils;
import com.kuaidadi.dss.codec.StringCodec;

/**
 * Holds the driver info taken from the tracker context and persists country and coordinate per driver id.
 */
public class DriverInfoCache {
    private String driverId = null;

    private String token;
    private String previousToken;
    /**
     * Stays -1 until a non-null context is loaded.
     */
    private int bizType = -1;
    private String country;
    private String coordinate = null;
    private int dataSourceType;
    /**
     * Stays empty unless a load sees both the hitchhiking app source and business type. No branch
     * sets it back to empty, so a later load for another case keeps the prefix.
     */
    private String bizPrefix = "";


    public void load(ITrackerContext context) {
        loadWithPrevious(context,null);
    }

    public void loadWithPrevious(ITrackerContext context, TokenProvider previousToken) {
        // With a null context every field keeps its earlier value; only the previous token can
        // still change.
        if (null != context) {
            token = context.getToken();
            driverId = context.getDriverId();
            bizType = context.getBizType();
            dataSourceType = context.getDataSourceType();

            Country country = context.getCountry();
            // A null country or coordinate leaves the earlier code in place instead of clearing
            // it.
            if (null != country) {
                this.country = country.getCode();
            }
            GPSCoordinate gpsCoordinate = context.getGPSCoordinate();
            if (null != gpsCoordinate) {
                coordinate = gpsCoordinate.getCode();
            }

            // Hitchhiking drivers get a "C" prefix on their driver key
            if (context.getAppSource() == AppSource.DIDI_HITCHHIKING && bizType == TrackerConstants.BizTypes.BIZ_TYPE_HITCHHIKING) {
                bizPrefix = "C";
            }
        }
        if (null != previousToken) {
            this.previousToken = previousToken.getToken();
        }
    }

    public String getToken() {
        return token;
    }

    public String getDriverKey() {
        if (TextUtils.isEmpty(bizPrefix)) {
            // Example: driverId "123" with prefix "C" gives "C123". With no prefix the raw id is
            // returned, which is null if nothing was loaded.
            return driverId;
        } else {
            return bizPrefix + driverId;
        }
    }

    public String getPreviousToken() {
        return previousToken;
    }

    public int getBizType() {
        return bizType;
    }

    public String getCountry() {
        return country;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public int getDataSourceType() {
        return dataSourceType;
    }

    public void save(Context context) {
        SharedPreferences.Editor editor = TrackerUtils.getEditor(context);

        // Empty codes are skipped, so a value stored earlier for that driver is left in place
        // rather than removed.
        if (!TextUtils.isEmpty(country)) {
            // Keys use the bare driverId, not getDriverKey, so the prefixed and unprefixed forms
            // of one id share stored values.
            editor.putString(KeyHasher.hash(driverId + TrackerConstants.DRIVER_COUNTRY_KEY),
                    StringCodec.encode(country));
        }
        if (!TextUtils.isEmpty(coordinate)) {
            editor.putString(KeyHasher.hash(driverId + TrackerConstants.DRIVER_COORDINATE_KEY),
                    StringCodec.encode(coordinate));
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // no result or failure comes back.
        editor.apply();
    }

    private String readStoredCountry(Context context) {
        return StringCodec.decode(TrackerUtils.getPreferences(context).getString(
                KeyHasher.hash(driverId + TrackerConstants.DRIVER_COUNTRY_KEY), null));
    }

    private String readStoredCoordinate(Context context) {
        return StringCodec.decode(TrackerUtils.getPreferences(context).getString(
                KeyHasher.hash(driverId + TrackerConstants.DRIVER_COORDINATE_KEY), null));
    }

    public boolean isCountryUnchanged(Context context) {
        // TextUtils.equals treats two nulls as equal, and null against a non-null string as
        // different.
        return TextUtils.equals(country, readStoredCountry(context));
    }

    public boolean isCoordinateUnchanged(Context context) {
        return TextUtils.equals(coordinate, readStoredCoordinate(context));
    }
}
