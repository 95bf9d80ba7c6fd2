/*
 * Answers whether locating may proceed by reading the app location permissions, the system
 * location switch, and which of the GPS and network providers are on. A lazily created singleton
 * holds one flag that can turn permission enforcement off. Every system call is wrapped, so a
 * failure reads as not granted or not enabled instead of throwing. isAppPermissionGranted and
 * isSystemPermissionAllowed honour the flag. The level, flag and switch-type queries always read
 * the real device state, and getStopInfo joins two of them into a short string.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * Location permission and system switch state of the device, as the SDK checks it before locating.
 */
public class PermissionSwitchUtils {

    /** Kind of the system location switch setting. */
    public enum LocationSwitchType {
        /** location switched off */
        LOCATION_SWITCH_CLOSE,
        /** device only (GPS without network location) */
        LOCATION_SWITCH_GPS_ONLY,
        /** battery saving (network location without GPS) */
        LOCATION_SWITCH_NETWORK_ONLY,
        /** location on, but Wi-Fi off and Wi-Fi scanning not always available */
        WIFI_SCAN_DISABLED,
        /** location on with GPS and network */
        NORMAL_LOC_SWITCH
    }

    /** permission flag bits: which location permissions are granted */
    public static final int FLAG_FINE_GRANTED = 1;
    public static final int FLAG_COARSE_GRANTED = 2;

    /** While false, permission checks are not enforced and every check passes. */
    private volatile boolean permissionSwitchEnabled = true;

    private PermissionSwitchUtils() {
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialisation makes that creation thread-safe.
     */
    private static class Holder {
        static final PermissionSwitchUtils instance = new PermissionSwitchUtils();
    }

    public static PermissionSwitchUtils getInstance() {
        return Holder.instance;
    }

    /**
     * Any Throwable from the permission check counts as not granted.
     */
    private static boolean granted(Context ctx, String permission) {
        try {
            return ContextCompat.checkSelfPermission(ctx, permission) == PackageManager.PERMISSION_GRANTED;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * A null manager, or a provider query that throws, counts as disabled.
     */
    private static boolean providerEnabled(LocationManager lm, String provider) {
        try {
            return lm != null && lm.isProviderEnabled(provider);
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Returns null for a null context or a failed lookup. The callers below treat null as location
     * off.
     */
    private static LocationManager locationManager(Context ctx) {
        if (ctx == null) {
            return null;
        }
        try {
            return (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        } catch (Throwable e) {
            return null;
        }
    }

    /** The app holds ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION. */
    public boolean isAppPermissionGranted(Context ctx) {
        if (!permissionSwitchEnabled) {
            return true;
        }
        // With enforcement on, a null context cannot be checked and so fails.
        if (ctx == null) {
            return false;
        }
        // Either permission is enough, so coarse alone passes.
        return granted(ctx, "android.permission.ACCESS_FINE_LOCATION")
                || granted(ctx, "android.permission.ACCESS_COARSE_LOCATION");
    }

    /** The system location switch is on. */
    public boolean isSystemPermissionAllowed(Context ctx) {
        if (!permissionSwitchEnabled) {
            return true;
        }
        // Only the switch is read here; this says nothing about the app permission.
        return !isLocationSwitchOff(ctx);
    }

    /** The system location switch is off (neither GPS nor network location enabled). */
    public boolean isLocationSwitchOff(Context ctx) {
        LocationManager lm = locationManager(ctx);
        // No location service means location is treated as off, so getSwitchLevel gives 0 and
        // getLocationSwitchType gives CLOSE.
        if (lm == null) {
            return true;
        }
        // On API 28 and above, the single master switch is read directly. If that call throws, the
        // per-provider check below decides.
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                return !lm.isLocationEnabled();
            } catch (Throwable e) {
                // fall through to the provider check
            }
        }
        // Off only when both GPS and network are disabled; either one on means on.
        return !providerEnabled(lm, LocationManager.GPS_PROVIDER)
                && !providerEnabled(lm, LocationManager.NETWORK_PROVIDER);
    }

    /**
     * The location mode level: 0 off, 1 device only, 2 battery saving, 3 high accuracy.
     */
    public int getSwitchLevel(Context ctx) {
        LocationManager lm = locationManager(ctx);
        // lm is fetched first because the provider queries below need it. Off, or no service,
        // gives 0.
        if (lm == null || isLocationSwitchOff(ctx)) {
            return 0;
        }
        boolean gps = providerEnabled(lm, LocationManager.GPS_PROVIDER);
        boolean network = providerEnabled(lm, LocationManager.NETWORK_PROVIDER);
        if (gps && network) {
            return 3;
        }
        if (network) {
            return 2;
        }
        // gps only gives 1, network only gives 2. Location reported on with neither provider
        // enabled (possible on API 28+ when both provider queries throw) falls back to 0.
        return gps ? 1 : 0;
    }

    /**
     * Bits of the granted location permissions: FLAG_FINE_GRANTED | FLAG_COARSE_GRANTED, so 3 means
     * both, 1 precise only, 2 approximate only, 0 none.
     */
    public static int getPermissionFlag(Context ctx) {
        if (ctx == null) {
            return 0;
        }
        int flag = 0;
        if (granted(ctx, "android.permission.ACCESS_FINE_LOCATION")) {
            flag |= FLAG_FINE_GRANTED;
        }
        if (granted(ctx, "android.permission.ACCESS_COARSE_LOCATION")) {
            flag |= FLAG_COARSE_GRANTED;
        }
        return flag;
    }

    /** The kind of the system location switch setting. */
    public static LocationSwitchType getLocationSwitchType(Context ctx) {
        PermissionSwitchUtils utils = getInstance();
        // A null context returns CLOSE before the switch is read. The switch check also gives
        // CLOSE when there is no location service.
        if (ctx == null || utils.isLocationSwitchOff(ctx)) {
            return LocationSwitchType.LOCATION_SWITCH_CLOSE;
        }
        LocationManager lm = locationManager(ctx);
        boolean gps = providerEnabled(lm, LocationManager.GPS_PROVIDER);
        boolean network = providerEnabled(lm, LocationManager.NETWORK_PROVIDER);
        // Single-provider modes are classified first. Wi-Fi scan state is therefore checked only
        // when both providers are on, or when location is on but neither provider reports enabled.
        if (gps && !network) {
            return LocationSwitchType.LOCATION_SWITCH_GPS_ONLY;
        }
        if (!gps && network) {
            return LocationSwitchType.LOCATION_SWITCH_NETWORK_ONLY;
        }
        if (!isWifiScanAvailable(ctx)) {
            return LocationSwitchType.WIFI_SCAN_DISABLED;
        }
        return LocationSwitchType.NORMAL_LOC_SWITCH;
    }

    /**
     * Available when Wi-Fi is on, or when it is off but scanning is always available. A missing
     * manager or any failure counts as unavailable.
     */
    private static boolean isWifiScanAvailable(Context ctx) {
        try {
            WifiManager wm = (WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wm == null) {
                return false;
            }
            if (wm.isWifiEnabled()) {
                return true;
            }
            return wm.isScanAlwaysAvailable();
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Why locating stops, as handed to the fused provider: the granted-permission bits plus the
     * switch level, e.g. "flag=3,level=0" for a switched-off device with both permissions.
     */
    public String getStopInfo(Context ctx) {
        // Both parts read device state directly and ignore the enforcement flag.
        return "flag=" + getPermissionFlag(ctx) + ",level=" + getSwitchLevel(ctx);
    }

    public boolean isPermissionSwitchEnabled(Context ctx) {
        return permissionSwitchEnabled;
    }

    /**
     * With false, both permission checks above return true without querying the system.
     */
    public void setPermissionSwitch(boolean enable) {
        permissionSwitchEnabled = enable;
    }

    /** Back to enforcing permission checks. */
    public void resetState() {
        permissionSwitchEnabled = true;
    }
}
