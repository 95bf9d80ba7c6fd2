/*
 * Holds process-wide locating settings in static fields that any thread can read and change:
 * locate mode, fused-provider use, stat collection, the permission strategy, the navigation
 * listener and one shared GpsConfig. The scalar fields are volatile, so a setter's write is seen
 * by other threads without locking. Nothing here ties the settings to one another; each one is
 * read and written on its own.
 */
package com.didichuxing.bigdata.dp.locsdk;

/**
 * Process-wide settings of the location SDK.
 */
public class Config {

    /** How GPS is run when the fused provider is not used. */
    public enum LocateMode {
        HIGH_ACCURACY,
        SAVE_GPS_POWER
    }

    /** Which permissions must be granted before locating starts. */
    public enum LocatePermissonStrategy {
        LOCATE_INGORE_PERMISSION,
        LOCATE_IF_APP_PERMISSON_ALLOWED,
        LOCATE_IF_SYSTEM_PERMISSON_ALLOWED,
        LOCATE_IF_ALL_PERMISSION_ALLOWED
    }

    /** GPS parameters handed to the GPS/FLP unifier. */
    public static class GpsConfig {
        /** minimum time between GPS updates, ms */
        public long minTime = 1000L;
        /** minimum distance between GPS updates, m */
        public float minDistance = 0f;
    }

    private static volatile LocateMode locateMode = LocateMode.HIGH_ACCURACY;
    private static volatile boolean useFlp = true;
    private static volatile boolean statEnabled = true;
    /**
     * One shared instance handed out by getGpsConfig. Its fields are plain, so one caller's edits
     * are seen by all callers and are not synchronized.
     */
    private static final GpsConfig gpsConfig = new GpsConfig();

    public static volatile LocatePermissonStrategy locatePermissionStrategy =
            LocatePermissonStrategy.LOCATE_IF_ALL_PERMISSION_ALLOWED;

    /** The listener of the running navigation locate, if any. */
    public static volatile DIDILocationListener navLocationListener;

    public static LocateMode getDefaultLocateMode() {
        // Always HIGH_ACCURACY, whatever setLocateMode has stored.
        return LocateMode.HIGH_ACCURACY;
    }

    public static LocateMode getLocateMode() {
        return locateMode;
    }

    public static void setLocateMode(LocateMode mode) {
        // A null mode is ignored and the previous mode is kept.
        if (mode != null) {
            locateMode = mode;
        }
    }

    public static boolean isUseFlp() {
        return useFlp;
    }

    public static void setUseFlp(boolean use) {
        useFlp = use;
    }

    public static boolean isStatEnabled() {
        return statEnabled;
    }

    public static void setStatEnabled(boolean enabled) {
        statEnabled = enabled;
    }

    public static GpsConfig getGpsConfig() {
        return gpsConfig;
    }
}
