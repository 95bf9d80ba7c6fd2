/*
 * Wraps one DIDILocationManager in a process-wide singleton that starts and stops location updates
 * and re-requests them when the interval mode changes. A single internal listener receives every
 * fix, error and status change and passes each one on to all listeners registered with
 * addListener. Before a fix is passed on, an override provider may replace its coordinates, and at
 * most one fix per 300 ms is saved to DiLocateCache. The started flag is written only inside the
 * synchronized startLocate and stopLocate. Together with the manager's own running state, it
 * decides whether a start is skipped. Callers read positions through getCoordinate, which tries
 * the override first, then the last fix, then the cached position.
 */
package com.didi.sdk.foundation.location;

import android.util.Log;

import com.didi.sdk.business.api.AppContextHolder;
import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.CityManager;
import com.didi.sdk.business.api.CommonParams;
import com.didi.sdk.business.api.ErrorReporter;
import com.didi.sdk.business.api.LocateBridge;
import com.didi.sdk.business.api.LocateConfig;
import com.didi.sdk.business.api.TimeService;
import com.didi.sdk.foundation.protobuf.CoordinateType;
import com.didi.sdk.foundation.protobuf.SourceType;
import com.didi.sdk.tools.utils.LatLngUtil;
import com.didi.sdk.tools.utils.TextUtil;
import com.didichuxing.bigdata.dp.locsdk.Config;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class DiLocateManager {

    public static final String TAG = "LocationService -> ";

    /**
     * Holder class: INSTANCE is built the first time getInstance touches Singleton, and JVM class
     * initialization runs that construction once even under concurrent calls.
     */
    public static final class Singleton {
        public static final DiLocateManager INSTANCE = new DiLocateManager();
        private Singleton() {
        }
    }

    public static DiLocateManager getInstance() {
        return Singleton.INSTANCE;
    }

    /**
     * Fetched once when the singleton is built, so AppContextHolder must already hold the app
     * context by the first getInstance call.
     */
    public final DIDILocationManager locationManager = DIDILocationManager.getInstance(AppContextHolder.getInstance().getAppContext());

    /**
     * Field initializers run before the constructor body, and both constructor branches reassign
     * intervalMode, so this value is always replaced.
     */
    public DIDILocationUpdateOption.IntervalMode intervalMode = CommonParams.getInstance().getSwitches().isBatterySaveEnabled() ? DIDILocationUpdateOption.IntervalMode.BATTERY_SAVE : DIDILocationUpdateOption.IntervalMode.MORE_BATTERY_SAVE;
    public LocateBridge.OverrideProvider overrideProvider;
    public boolean started = false;
    /**
     * Backed by ConcurrentHashMap, so iteration during fan-out is weakly consistent: adding or
     * removing a listener inside a callback throws no ConcurrentModificationException, and a
     * listener added mid-dispatch may or may not see the current event.
     */
    public final Set<DIDILocationListener> listeners = Collections.newSetFromMap(new ConcurrentHashMap<DIDILocationListener, Boolean>());

    private DiLocateManager() {
        ErrorReporter.getInstance().info(TAG, "定位模块创建 -> sdk版本：" + locationManager.getVersion() + ", 构建分支：" + locationManager.getBuildBranch() + ", 构建版本：" + locationManager.getSessionId());
        // With smart interval off, the battery-save switch picks BATTERY_SAVE, otherwise
        // MORE_BATTERY_SAVE; with it on, the switch picks NORMAL instead, so a switched-off
        // battery saver always yields MORE_BATTERY_SAVE.
        if (!CityManager.getInstance().isSmartIntervalEnabled()) {
            intervalMode = CommonParams.getInstance().getSwitches().isBatterySaveEnabled() ? DIDILocationUpdateOption.IntervalMode.BATTERY_SAVE : DIDILocationUpdateOption.IntervalMode.MORE_BATTERY_SAVE;
        } else {
            intervalMode = CommonParams.getInstance().getSwitches().isBatterySaveEnabled() ? DIDILocationUpdateOption.IntervalMode.NORMAL : DIDILocationUpdateOption.IntervalMode.MORE_BATTERY_SAVE;
        }
    }

    public void setOverrideProvider(LocateBridge.OverrideProvider provider) {
        this.overrideProvider = provider;
    }

    /**
     * The provider's value is returned unchecked; getCoordinate hands it back as is, even with
     * coordinates that isValidLatLng would reject.
     */
    public final LocateBridge.OverrideLocation getOverrideLocation() {
        if (overrideProvider != null) {
            return overrideProvider.get();
        } else {
            return null;
        }
    }

    public final boolean isMockEnabled() {
        return false;
    }

    /**
     * The new mode is stored first so startLocate and buildLocationOption pick it up. If not
     * locating, startLocate runs, and it returns early without a LocateConfig, leaving the mode
     * only stored for a later start. While locating, updates are re-requested with the same
     * listener and a fresh option.
     */
    public synchronized void setIntervalMode(DIDILocationUpdateOption.IntervalMode newMode) {
        log("updateLocateFrequency: " + newMode);
        intervalMode = newMode;
        if (!isLocating()) {
            startLocate();
        } else {
            locationManager.setAppKey(CommonParams.getInstance().getAppKey());
            locationManager.requestLocationUpdates(locationListener, buildLocationOption(intervalMode));
        }
    }

    /** Locating can work: the location switch is on and the fine-location permission not denied. */
    public boolean isAvailable() {
        return DiLocateCache.getInstance().hasLocatePermission();
    }

    /**
     * True between startLocate and stopLocate, and also whenever the manager reports running, even
     * if it was not started through this class.
     */
    public boolean isLocating() {
        return started || locationManager.isRunning();
    }

    /**
     * Does nothing when not locating or when no LocateConfig exists; the one-shot result arrives
     * through locationListener and is passed on like any periodic fix.
     */
    public void requestLocateOnce() {
        if (isLocating()) {
            if (CityManager.getInstance().getLocateConfig() != null) {
                log("requestLocateOnce");
                String apiToken = CityManager.getInstance().getLocateConfig().getToken();
                locationManager.requestLocationUpdateOnce(locationListener, apiToken);
            }
        }
    }

    public synchronized void startLocate() {
        log("startLocate method stack" + Log.getStackTraceString(new Throwable()));
        LocateConfig config = CityManager.getInstance().getLocateConfig();
        // Checked before isLocating so a missing config leaves started false and a later call can
        // still start.
        if (config == null) {
            return;
        }
        if (isLocating()) {
            return;
        }
        // Nothing below resets the flag if a manager call throws, so only stopLocate clears it.
        started = true;

        final boolean user_honghu = config.getSourceType() == SourceType.SourceTypeHonghu;
        log("startLocate " + intervalMode + ", user_honghu: " + user_honghu);
        locationManager.setHonghuUser(user_honghu, AppContextHolder.getInstance().getAppContext());
        locationManager.setAppKey(CommonParams.getInstance().getAppKey());
        locationManager.setChannel(AppInfo.getInstance().getVersionName());
        locationManager.setUseFlp(config.isFlpEnabled());
        locationManager.setOsEnabled(config.isOsEnabled());
        locationManager.setPermissionStrategy(Config.LocatePermissonStrategy.LOCATE_IF_ALL_PERMISSION_ALLOWED);
        locationManager.setPhone(CommonParams.getInstance().getPhone());
        // Debuggable builds also force setUseOs(true) on top of the config's setOsEnabled value.
        if (AppInfo.getInstance().isDebuggable()) {
            locationManager.setUseOs(true);
        }
        locationManager.requestLocationUpdates(locationListener, buildLocationOption(intervalMode));
    }

    public final DIDILocationUpdateOption buildLocationOption(DIDILocationUpdateOption.IntervalMode mode) {
        DIDILocationUpdateOption option = new DIDILocationUpdateOption();
        option.setIntervalMode(mode);
        LocateConfig locateConfig = CityManager.getInstance().getLocateConfig();
        // The token is set only when a config exists and its token is non-empty; otherwise the
        // option carries just the interval mode.
        if (locateConfig != null && !TextUtil.isEmpty(locateConfig.getToken())) {
            option.setToken(locateConfig.getToken());
        }
        return option;
    }

    /**
     * Removes the internal listener, then clears every manager listener through reflection; the
     * listeners set here is kept, so callers registered with addListener get events again after
     * the next start.
     */
    public synchronized void stopLocate() {
        if (isLocating()) {
            log("stopLocate");
            started = false;
            locationManager.removeLocationUpdates(locationListener);
            removeAllLocationListeners();
        }
    }

    public final void removeAllLocationListeners() {
        // Calls the manager's own removeAllListeners through reflection.
        Class<? extends DIDILocationManager> managerClass = locationManager.getClass();
        // getDeclaredMethod searches only the manager's runtime class; any failure, including an
        // exception thrown inside the invoked method, is logged through logError and swallowed so
        // stopLocate still completes.
        try {
            Method removeMethod = managerClass.getDeclaredMethod("removeAllListeners");
            removeMethod.setAccessible(true);
            removeMethod.invoke(locationManager);
        } catch (Exception e) {
            logError("Failed to removeAllListenersByHook. ", e);
        }
    }

    /**
     * The only listener this class registers with the manager; lastTime is state shared across all
     * of its callbacks.
     */
    public final DIDILocationListener locationListener = new DIDILocationListener() {
        public static final long MIN_INTERVAL_MS = 300;
        public long lastTime = 0;

        @Override
        public void onLocationChanged(DIDILocation location) {
            // applyOffsetTo returns null only for a null input, so the else branch handles a null
            // fix.
            final DIDILocation newLoc = applyOffsetTo(location);
            if (newLoc != null) {
                logInfo("onLocationChanged lat = " + newLoc.getLatitude() + ", lng = " + newLoc.getLongitude() + ", localTime = " + newLoc.getLocalTime());
                // Only caching is throttled; every non-null fix still reaches all registered
                // listeners.
                cacheLocation(newLoc);
                Iterator<DIDILocationListener> iterator = listeners.iterator();
                while (iterator.hasNext()) {
                    DIDILocationListener listener = iterator.next();
                    if (listener == null) {
                        iterator.remove();
                        continue;
                    }
                    listener.onLocationChanged(newLoc);
                }
            } else {
                logInfo("onLocationChanged loc err: location is null");
                // A null fix is turned into errNo 0 with ErrInfo(-1) and routed through this
                // listener's own onLocationError, so registered listeners get an error callback
                // instead.
                onLocationError(0, new ErrInfo(-1));
            }
        }

        @Override
        public void onLocationError(int errNo, ErrInfo errInfo) {
            StringBuilder sb = new StringBuilder();
            sb.append(errNo);
            sb.append(", ");
            if (errInfo != null) {
                sb.append(errInfo.getErrNo());
                sb.append(", ");
                sb.append(errInfo.getErrMsg());
            }
            logInfo("onLocationError loc err:" + errNo + " reason:" + sb.toString());
            Iterator<DIDILocationListener> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                DIDILocationListener listener = iterator.next();
                if (listener == null) {
                    iterator.remove();
                    continue;
                }
                listener.onLocationError(errNo, errInfo);
            }
        }

        @Override
        public void onStatusUpdate(String provider, int status, String desc) {
            logInfo("onStatusUpdate: name=" + provider + ", status=" + status + ", desc=" + desc);
            Iterator<DIDILocationListener> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                DIDILocationListener listener = iterator.next();
                if (listener == null) {
                    iterator.remove();
                    continue;
                }
                listener.onStatusUpdate(provider, status, desc);
            }
        }

        public final void cacheLocation(DIDILocation location) {
            if (shouldAccept(location)) {
                DiLocateCache.getInstance().saveDriverPosition(location.getLatitude(), location.getLongitude());
            }
        }

        public final boolean shouldAccept(DIDILocation newLoc) {
            if (newLoc == null) {
                return false;
            }
            long currentTime = TimeService.getInstance().getClock().nowMillis();
            // Example: lastTime starts at 0; a fix at 1000 ms is accepted, one at 1200 ms is
            // rejected (200 < 300), and one at 1350 ms is accepted (350 since 1000).
            if (currentTime - lastTime < MIN_INTERVAL_MS) {
                return false;
            }
            // lastTime advances only on an accepted fix, so the window is measured from the last
            // saved fix, not the last received one.
            lastTime = currentTime;
            return true;
        }
    };

    public final void addListener(DIDILocationListener listener) {
        this.listeners.add(listener);
    }

    public final void removeListener(DIDILocationListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * Returns the override if the provider gives one, else the last fix (after applyOffsetTo),
     * else the DiLocateCache driver position, or null if the chosen coordinates fail
     * isValidLatLng.
     */
    public LocateBridge.OverrideLocation getCoordinate() {
        LocateBridge.OverrideLocation ol = getOverrideLocation();
        if (ol != null) {
            return ol;
        }
        DIDILocation lastLocation = getCorrectedLastLocation();
        // With neither a fix nor a cached position, lat and lng stay 0, and isValidLatLng alone
        // decides whether that is returned.
        double lng = 0;
        double lat = 0;
        if (lastLocation != null) {
            lng = lastLocation.getLongitude();
            lat = lastLocation.getLatitude();
        } else {
            // load from cache
            DiLocateCache.LocalCachedLocation cached = DiLocateCache.getInstance().getDriverPosition();
            if (cached != null) {
                lng = cached.lng;
                lat = cached.lat;
            }
        }
        if (LatLngUtil.isValidLatLng(lat, lng)) {
            return new LocateBridge.OverrideLocation(lat, lng);
        }
        return null;
    }

    public DIDILocation getLastLocation() {
        return locationManager.getLastLocation();
    }

    public DIDILocation getCorrectedLastLocation() {
        return applyOffsetTo(locationManager.getLastLocation());
    }

    /**
     * Despite the name, this replaces latitude and longitude with the override's values instead of
     * adding to them. It returns from unchanged when there is no input, no provider, an invalid
     * override, or a reflection failure. After a failure partway through, the original from is
     * returned, not the partly written object.
     */
    public final DIDILocation applyOffsetTo(DIDILocation from) {
        if (from != null && overrideProvider != null) {
            LocateBridge.OverrideLocation offset = overrideProvider.get();
            if (offset != null && LatLngUtil.isValidLatLng(offset.lat, offset.lng)) {
                // Writes go into the object from DIDILocation.copy, not into from.
                final DIDILocation newLoc = DIDILocation.copy(from);
                try {
                    // The field name is spelled as it stands in DIDILocation; a different name
                    // would throw here and fall back to returning from.
                    Field field = DIDILocation.class.getDeclaredField("longtitude");
                    field.setAccessible(true);
                    field.set(newLoc, offset.lng);

                    field = DIDILocation.class.getDeclaredField("latitude");
                    field.setAccessible(true);
                    field.set(newLoc, offset.lat);

                    return newLoc;
                } catch (Exception e) {
                    logError("Failed to modify location.", e);
                }
            }
        }
        return from;
    }

    public CoordinateType getCoordinateType() {
        LocateConfig config = CityManager.getInstance().getLocateConfig();
        // Without a LocateConfig the code 2 is used, which toCoordinateType maps to GCJ_02.
        return toCoordinateType(config != null ? config.getCoordinateType() : 2);
    }

    /**
     * 1 maps to BD_09, 2 to GCJ_02, and any other code to WGS_84.
     */
    public static CoordinateType toCoordinateType(@LocateBridge.CoordinateTypeCode int type) {
        switch (type) {
            case 1:
                return CoordinateType.BD_09;
            case 2:
                return CoordinateType.GCJ_02;
            default:
                return CoordinateType.WGS_84;
        }
    }

    public static void logError(String msg, Throwable throwable) {
        // Each message is both logged and reported through ErrorReporter.
        ErrorReporter.getInstance().error(TAG, msg, throwable);
        ErrorReporter.getInstance().reportError(TAG, msg, throwable);
    }

    public static void log(String msg) {
        // log and logInfo both route through logError with a null throwable, so plain messages
        // take the same error and report path.
        logError(msg, null);
    }

    public static void logInfo(String msg) {
        log(msg);
    }
}
