/*
 * Provides the app's location service: it answers city, country and coordinate queries by
 * delegating to the city-id and locate-manager singletons, and it drives a periodic locate loop.
 * setAuditInfo picks a loop interval based on whether background reporting is enabled, then
 * schedules startLocate repeatedly. Each startLocate runs a chain of gating checks before starting
 * the manager. Fixes arrive through onLocationChanged, are cached in latestLocation and passed to
 * registered LocationCallbacks, and a failed check there stops locating and reschedules the loop.
 * This object is registered with the manager as a listener only while at least one
 * LocationCallback exists.
 */
package com.didi.sdk.foundation.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.AppState;
import com.didi.sdk.business.api.AuditInfo;
import com.didi.sdk.business.api.CityManager;
import com.didi.sdk.business.api.CommonParams;
import com.didi.sdk.business.api.ErrorReporter;
import com.didi.sdk.business.api.Lifecycle;
import com.didi.sdk.business.api.LocationService;
import com.didi.sdk.business.api.ProcessInfo;
import com.didi.sdk.foundation.protobuf.CoordinateType;
import com.didi.sdk.tools.utils.Schedulers;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.PermissionSwitchUtils;

import java.util.concurrent.ScheduledFuture;

import com.didi.sdk.foundation.apollo.ServiceAnnotations.ServiceRegistration;

@ServiceRegistration(LocationService.class)
public class LocationServiceProviderImpl implements LocationService, DIDILocationListener, Lifecycle.Callbacks.ProcessObserver {

    public static final String logTag = "LocationService -> ";

    public AuditInfo auditInfo;

    /**
     * Loop periods. They are used as the schedule period and are compared against millisecond
     * timestamps in isLocationFresh.
     */
    public static final long foregroundInterval = 3000L;
    public static final long backgroundInterval = 36000L;
    /**
     * Period used by startLoopCheck. setAuditInfo replaces it, and it also serves as the initial
     * delay when onLocationChanged reschedules the loop and as the base of the freshness
     * threshold.
     */
    public long loopLocInterval = foregroundInterval;

    /**
     * Handle of the running periodic task, or null when no loop is scheduled. stopLoopCheck
     * cancels it and clears it.
     */
    public ScheduledFuture<?> loopFuture;

    /**
     * Request code passed to startActivityForResult for both the location-settings intent and the
     * general-settings fallback.
     */
    public static final int locationSettingsRequestCode = 100;

    public final KfLocateStatusDispatcher statusDispatcher = new KfLocateStatusDispatcher();
    public final KfLocationDispatcher locationDispatcher = new KfLocationDispatcher();

    /**
     * Cache of the last fix. While it is valid, checkLocationAllowed refuses new starts, and new
     * callbacks have it replayed to them. stopLocate clears it.
     */
    public final KfLocationInMemory latestLocation = new KfLocationInMemory();

    /**
     * Maps 1 to BD_09 and 2 to GCJ_02. Any other value, including 0, falls through to WGS_84.
     */
    public static CoordinateType toCoordinateType(@CoordinateMode int coordinateType) {
        if (coordinateType == 1) {
            return CoordinateType.BD_09;
        } else if (coordinateType == 2) {
            return CoordinateType.GCJ_02;
        }

        return CoordinateType.WGS_84;
    }

    /**
     * Sends the message and optional throwable to the shared error reporter, tagged with logTag.
     */
    public static void logError(final String message, Throwable e) {
        ErrorReporter.getInstance().reportError(logTag, message, e);
        ErrorReporter.getInstance().reportError(logTag, message, e);
    }

    /**
     * Info messages go through the same reporting path with a null throwable.
     */
    public static void logInfo(String message) {
        logError(message, null);
    }

    @Override
    public String getCountryId() {
        return CityIdUtil.getInstance().getCountry();
    }

    @Override
    public String getCountryName() {
        return CityIdUtil.getInstance().getCountry();
    }

    @Nullable
    @Override
    public String getCityId() {
        return CityIdUtil.getInstance().getCityId();
    }

    @Nullable
    @Override
    public int getCityIdNumber() {
        // A null, empty or non-numeric city id makes parseInt throw, and the result stays 0. For
        // example, "abc" gives 0.
        int cityId = 0;
        try {
            cityId = Integer.parseInt(getCityId());
        } catch (Exception e) {
        }
        return cityId;
    }

    @Override
    public String getCityName() {
        return CityIdUtil.getInstance().getCityName();
    }

    @Override
    public String getCountyId() {
        return CityIdUtil.getInstance().getCountyId();
    }

    @Override
    public int getCountyIdNumber() {
        // Same fallback as the city id: any parse failure yields 0.
        int countyId = 0;
        try {
            countyId = Integer.parseInt(getCountyId());
        } catch (Exception e) {
        }
        return countyId;
    }

    @Nullable
    @Override
    public LocationResult getLocation() {
        DIDILocation loc = DiLocateManager.getInstance().getCorrectedLastLocation();
        // Returns null when the manager has no corrected last fix; otherwise the fix is wrapped.
        if (loc == null) {
            return null;
        }

        return new KfLocation(loc);
    }

    @Nullable
    @Override
    public Coordinate getCoordinate() {
        return DiLocateManager.getInstance().getCoordinate();
    }

    @Override
    public double getLatitude() {
        Coordinate coordinate = getCoordinate();
        // A missing coordinate is reported as 0.0.
        if (coordinate == null) {
            return 0.0;
        }

        return coordinate.lat;
    }

    @Override
    public double getLongitude() {
        Coordinate coordinate = getCoordinate();
        if (coordinate == null) {
            return 0.0;
        }

        return coordinate.lng;
    }

    @Override
    public int getLocationSwitchState() {
        // Maps the platform switch types to 0 through 4 in the order listed. Any other value gives
        // -1.
        switch (PermissionSwitchUtils.getLocationSwitchType(AppState.getInstance().getAppContext())) {
            case LOCATION_SWITCH_CLOSE:
                return 0;
            case LOCATION_SWITCH_GPS_ONLY:
                return 1;
            case LOCATION_SWITCH_NETWORK_ONLY:
                return 2;
            case WIFI_SCAN_DISABLED:
                return 3;
            case NORMAL_LOC_SWITCH:
                return 4;
            default:
                return -1;
        }
    }

    @Override
    public int getCoordinateType() {
        AuditInfo info = CityManager.getInstance().getAuditInfo();
        // With no audit info this defaults to 2, which toCoordinateType maps to GCJ_02.
        return info == null ? 2 : info.getCoordinateType();
    }

    @Nullable
    @Override
    public AuditInfo getAuditInfo() {
        return auditInfo;
    }

    @Override
    public void setAuditInfo(AuditInfo auditInfo) {
        this.auditInfo = auditInfo;
        // Registering as an audit listener is what makes onAuditStateChanged fire for this object.
        CommonParams.getInstance().getAuditor().addAuditListener(this);

        // Reporting mode loops every 3000 and otherwise every 36000. The loop then restarts with
        // no initial delay.
        if (isReportEnabled()) {
            loopLocInterval = foregroundInterval;

        } else {
            loopLocInterval = backgroundInterval;
        }

        startLoopCheck(0L);
    }

    public final void startLoopCheck(long initialDelay) {
        // Cancels any existing loop first, so repeated calls replace the schedule rather than
        // stacking extra periodic tasks.
        stopLoopCheck();

        logInfo("startLoopCheckLoc mLoopLocInterval = " + loopLocInterval);

        // Each tick calls startLocate, which runs the gating checks again.
        loopFuture = Schedulers.schedulePeriodically(this::startLocate, initialDelay, loopLocInterval);
    }

    public final void stopLoopCheck() {
        if (loopFuture != null) {
            try {
                // cancel(true) may interrupt a tick that is running. The finally block clears the
                // field even if logging throws.
                logInfo("stopLoopCheckLoc " + loopFuture.cancel(true));

            } finally {
                loopFuture = null;
            }
        }
    }

    @Override
    public boolean isAvailable() {
        return DiLocateManager.getInstance().isAvailable();
    }

    @Override
    public boolean isLocating() {
        return DiLocateManager.getInstance().isLocating();
    }

    @Override
    public void startLocate() {
        // A failed check also stops locating and clears the cached fix. When the check failed only
        // because that cache was valid, the next tick can therefore pass.
        if (!checkLocationAllowed()) {
            logInfo("Cancel to startLocate.");
            stopLocate();
            return;
        }

        DiLocateManager.getInstance().startLocate();
        // Status listeners are notified only after the manager has been asked to start.
        statusDispatcher.dispatchStart();

    }

    @Override
    public void requestLocateOnce() {
        if (!checkLocationAllowed()) {
            logInfo("Cancel to requestLocateOnce.");
            stopLocate();
            return;
        }

        DiLocateManager.getInstance().requestLocateOnce();
    }

    @Override
    public void setLocationInterval(long interval) {
        // Walks HIGH_FREQUENCY, NORMAL and LOW_FREQUENCY, keeping the first mode whose interval is
        // at least the requested one. The comparison is a strict >, so a request equal to NORMAL's
        // interval stays NORMAL. Past LOW_FREQUENCY, audited users get BATTERY_SAVE and others get
        // MORE_BATTERY_SAVE.
        DIDILocationUpdateOption.IntervalMode intervalMode = DIDILocationUpdateOption.IntervalMode.HIGH_FREQUENCY;
        if (interval > intervalMode.getInterval()) {
            intervalMode = DIDILocationUpdateOption.IntervalMode.NORMAL;
            if (interval > intervalMode.getInterval()) {
                intervalMode = DIDILocationUpdateOption.IntervalMode.LOW_FREQUENCY;
                if (interval > intervalMode.getInterval()) {
                    intervalMode = CommonParams.getInstance().getAuditor().isAudited()
                            ? DIDILocationUpdateOption.IntervalMode.BATTERY_SAVE : DIDILocationUpdateOption.IntervalMode.MORE_BATTERY_SAVE;
                }
            }
        }

        DiLocateManager.getInstance().setIntervalMode(intervalMode);
    }

    @Override
    public void stopLocate() {
        // Stops the manager, drops the cached fix, then clears the status dispatcher's listeners.
        DiLocateManager.getInstance().stopLocate();
        latestLocation.clear();
        statusDispatcher.removeListener();
    }

    @Override
    public void requestCityId(CityIdCallback cityIdCallback) {
        CityIdUtil.getInstance().resolveCityId(cityIdCallback);
    }

    @Override
    public void addLocateStatusListenerAndDispatch(LocateStatusListener listener) {
        statusDispatcher.addListener(listener);
        // A listener added while locating is already running gets a start dispatch at once instead
        // of waiting for the next start.
        if (isLocating()) {
            statusDispatcher.dispatchStart();
        }
    }

    @Override
    public void removeLocateStatusListener(LocateStatusListener listener) {
        statusDispatcher.removeListener(listener);
    }

    @Override
    public void addCityListener(CityListener listener) {
        CityIdUtil.getInstance().addCityListener(listener);
    }

    @Override
    public void removeCityListener(CityListener listener) {
        CityIdUtil.getInstance().removeCityListener(listener);
    }

    @Override
    public void addLocationEventListener(LocationEventListener listener) {
        DiLocateManager.getInstance().addListener(listener);
    }

    @Override
    public void addLocationCallback(LocationCallback listener) {
        // Registers this with the manager only on the change from zero callbacks to one, so it is
        // never added twice.
        boolean isEmpty = !locationDispatcher.hasListeners();
        locationDispatcher.addListener(listener);
        if (isEmpty) {
            DiLocateManager.getInstance().addListener(this);
        }

        // Replays a still-valid cached fix so a new callback does not wait for the next update.
        if (latestLocation.isLocationValid()) {
            locationDispatcher.notifyLocationChanged(latestLocation.getLatestLocation());
        }
    }

    @Override
    public void removeLocationCallback(LocationCallback listener) {
        locationDispatcher.removeListener(listener);
        // Unregisters from the manager when the last callback leaves, which pairs with the
        // registration in addLocationCallback.
        if (!locationDispatcher.hasListeners()) {
            DiLocateManager.getInstance().removeListener(this);
        }
    }

    @Override
    public void gotoLocationSettings(final Context context, @Nullable final Runnable runOnAllOfFailed) {
        // Uses the context if it is an Activity, otherwise the top activity. With neither, it
        // returns without running runOnAllOfFailed.
        Activity activity = context instanceof Activity ? (Activity) context : AppState.getInstance().getTopActivity();
        if (activity == null) {
            return;
        }

        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Tries the location-source settings screen first. If that throws, it reuses the same
        // intent with the general settings action.
        try {
            activity.startActivityForResult(intent, locationSettingsRequestCode);
        } catch (Exception E1) {
            intent.setAction(Settings.ACTION_SETTINGS);
            try {
                activity.startActivityForResult(intent, locationSettingsRequestCode);
            } catch (Exception E2) {
                // When both launches fail, the caller's runnable takes priority; a warning is
                // logged only when no runnable was given.
                if (runOnAllOfFailed != null) {
                    runOnAllOfFailed.run();
                } else {
                    ErrorReporter.getInstance().warn("Failed to gotoLocateTogglePage. ", E2);
                }
            }
        }
    }

    /**
     * Registered as a push listener. Every push, whether or not it succeeded, starts locating
     * through CityManager unless locating is already running.
     */
    @ServiceRegistration(PushService.OnPushListener.class)
    public static class LocOnStartPushListener implements PushService.OnPushListener {
        @Override
        public void onPush(boolean success) {
            // 1、开启定位
            if (!CityManager.getInstance().isLocating()) {
                CityManager.getInstance().startLocate();
            }
        }
    }

    @Override
    public void onLocationChanged(DIDILocation didiLocation) {
        // The fix is cached and dispatched before the stop decision, so callbacks receive it even
        // when locating then stops.
        KfLocation location = new KfLocation(didiLocation);

        latestLocation.save(location);

        locationDispatcher.notifyLocationChanged(location);

        // Reporting mode uses isLocationFresh; otherwise the full checkLocationAllowed runs.
        // Either failure stops locating and restarts the loop with one full interval of delay, for
        // example 3000 in reporting mode.
        if (this.isReportEnabled()) {
            if (!isLocationFresh(location)) {
                logInfo("onLocationChanged -> loc disable -> stop!!");
                stopLocate();
                startLoopCheck(loopLocInterval);
            }
            return;
        }
        if (!checkLocationAllowed()) {
            logInfo("onLocationChanged -> loc disable -> stop!!");
            stopLocate();
            startLoopCheck(loopLocInterval);
        }
    }

    /**
     * Returns false outside the main process and true for driver or passenger roles. Unaudited
     * users get false. Otherwise it is true only when the fix is older than the interval minus
     * 1000. For example, with an interval of 3000, a fix taken 2500 ago gives 2500 > 2000, which
     * is true.
     */
    public final boolean isLocationFresh(KfLocation location) {
        if (!ProcessInfo.getInstance().isMainProcess()) {
            logInfo("loc disable. (illegal process)");
            return false;
        }

        AuditInfo auditInfo = CityManager.getInstance().getAuditInfo();
        if (auditInfo != null && auditInfo.getRole() != null) {
            if (auditInfo.getRole().isDriver() || auditInfo.getRole().isPassenger()) {
                return true;
            }
        }

        if (!CommonParams.getInstance().getAuditor().isAudited()) {
            logInfo("loc disable. (not audited)");
            return false;
        }

        if (System.currentTimeMillis() - location.getTime() > loopLocInterval - 1000L) {
            return true;
        }

        return false;
    }

    @Override
    public void onLocationError(int errCode, ErrInfo errInfo) {
        // A null ErrInfo is forwarded as a null error object.
        locationDispatcher.notifyLocationError(errCode, errInfo == null ? null : new LocationError(errInfo.getErrMsg()));
    }

    @Override
    public void onStatusUpdate(String provider, int status, String msg) {
        locationDispatcher.notifyError(provider, status, msg);
    }

    @Override
    public void onAuditStateChanged(boolean isAudited) {
        // Only the change to audited starts locating. Losing audit does nothing here.
        if (isAudited) {
            logInfo("start locate.(driver audited)");
            startLocate();
        }
    }

    @Override
    public boolean isReportEnabled() {
        return LocationReportControlApollo.INSTANCE.getBackgroundLocationReportApollo();
    }

    public final boolean checkLocationAllowed() {
        // Checks run in order, and the first failure returns false. A driver or passenger role
        // returns true early, skipping the audit, background, cache and activity checks below.
        if (!ProcessInfo.getInstance().isMainProcess()) {
            logInfo("loc disable. (illegal process)");
            return false;
        }

        AuditInfo auditInfo = CityManager.getInstance().getAuditInfo();
        if (auditInfo != null && auditInfo.getRole() != null) {
            if (auditInfo.getRole().isDriver() || auditInfo.getRole().isPassenger()) {
                return true;
            }
        }

        if (!CommonParams.getInstance().getAuditor().isAudited()) {
            logInfo("loc disable. (not audited)");
            return false;
        }

        // Background reporting lifts the foreground requirement.
        if (!isReportEnabled() && !ProcessInfo.getInstance().isForeground()) {
            logInfo("loc disable. (run on background)");
            return false;
        }

        // A valid cached fix blocks a new start. stopLocate, which callers run on failure, clears
        // it so a later tick can succeed.
        if (latestLocation.isLocationValid()) {
            logInfo("loc disable. (mLatestLoc is valid: " + latestLocation + ") ");
            return false;
        }

        FragmentActivity activity = AppState.getInstance().getTopActivity();
        // Activities annotated with LocationDisabled block locating while they are on top.
        if (activity != null && activity.getClass().isAnnotationPresent(LocationDisabled.class)) {
            logInfo("loc disable. (current top activity don't allow location)");
            return false;
        }

        return true;
    }
}
