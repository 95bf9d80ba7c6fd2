/*
 * Flags a Location as mocked by three checks in order, stopping at the first hit: the platform's
 * mock-provider flag, an exact match with the last mocked position, and a coarse fused fix.
 * checkMockLocation can record its verdict in a shared static field, so later fixes at exactly
 * that spot also count as mocked.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.location.Location;
import android.os.BaseBundle;

public class MockLocationChecker {
    public static final String fusedProvider = "fused";
    public final static String mockExtraKey = "mockLocation";
    public static final float accuracyThreshold = 200.0f;
    public static Location lastMockLocation = null;

    public static boolean isMockFusedLocation(Location l) {
        // Accuracy must exceed 200 m: a fused fix of 250 m with no extras counts as mocked, and
        // one of 200 m does not. When extras are present, their mockLocation flag decides.
        if(l != null && fusedProvider.equals(l.getProvider()) && l.getAccuracy() > accuracyThreshold){
            BaseBundle bundle = l.getExtras();
            if(bundle == null
                    || bundle.getBoolean(mockExtraKey)){
                return true;
            }
        }
        return false;
    }

    public static boolean isMockLocation(Context context, Location l) {
        return checkMockLocation(context, l, false);
    }

    public static boolean isSameAsLastMock(Location l) {
        if(lastMockLocation != null
                && l != null
                && Double.doubleToLongBits(lastMockLocation.getLatitude()) == Double.doubleToLongBits(l.getLatitude())
                && Double.doubleToLongBits(lastMockLocation.getLongitude()) == Double.doubleToLongBits(l.getLongitude())){
            return true;
        }
        return false;
    }

    public static void setLastMockLocation(Location l){
        lastMockLocation = l;
    }

    public static boolean isFromMockProvider(Location l){
        return l != null && l.isFromMockProvider();
    }

    public static boolean checkMockLocation(Context context, Location l, boolean updateLast){
        boolean isMock = isFromMockProvider(l);
        if(!isMock){
            isMock = isSameAsLastMock(l);
        }
        if(!isMock){
            isMock = isMockFusedLocation(l);
        }

        // A mocked fix is stored and a genuine one clears the memory, while a null fix leaves it
        // unchanged. isMockLocation passes false, so it never updates the memory.
        if(updateLast && l != null){
            setLastMockLocation(isMock ? l : null);
        }

        return isMock;
    }

    public static boolean isMockAllowed(Context context) {
        return false;
    }

    /**
     * The developer setting that lets apps supply mock locations (Settings.Secure
     * ALLOW_MOCK_LOCATION); false when it cannot be read.
     */
    public static boolean isMockLocationEnabled(Context context) {
        if (context == null) {
            return false;
        }
        try {
            return android.provider.Settings.Secure.getInt(context.getContentResolver(),
                    android.provider.Settings.Secure.ALLOW_MOCK_LOCATION, 0) != 0;
        } catch (Throwable e) {
            return false;
        }
    }
}
