/*
 * Declares the full control surface of the location SDK: identity and build info, permission and
 * environment queries, logging setup, per-session user, order and POI data, listener registration
 * for continuous, one-shot and navigation locating, fused and OS provider switches, and drift
 * state. A block of default methods maps alias names onto these calls, so an implementer supplies
 * only the abstract methods and the aliases follow. The nested Legacy interface stands apart: it
 * does not extend the outer one, and in places it declares overlapping names with different types.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;

import java.io.File;
import java.util.List;

public interface IDIDILocationManager {

    // Implemented by DIDILocationManagerImpl; the DIDILocationManager facade forwards each one.
    String getVersion();
    String getBuildTime();
    String getBuildBranch();
    String getSessionId();
    String getDeviceId();
    void setExtraData(Object data);
    DIDILocation getLastKnownLocation();
    @Nullable Location getLastGpsLocation(@NonNull String fromSource);
    boolean isRunning();
    boolean isNavRunning();
    boolean isLocationEnabled();
    boolean hasFullLocationAccess();
    boolean hasSecondaryLocationAccess();
    boolean hasPrimaryLocationAccess();
    void setPermissionCheckEnabled(boolean enabled);
    boolean isSystemPermissionAllowed();
    int getLocationEnvFlags();
    int getSimPermissionFlags();
    int getSensorPermissionFlags();
    void setLogTag(String tag);
    void setTraceLogDir(String parent);
    void setPoiInfo(String token, RpcPoiBaseInfo lastStartPoint, RpcPoiBaseInfo startPoint, List<RpcPoiBaseInfo> endPoints);
    void setLogLevel(int level);
    void setVerboseLogging(boolean enabled);
    void setLocateMode(Config.LocateMode mode);
    String getDebugString();
    String getLocCenterStatus();
    @Nullable ReverseGeoResult getLastReverseGeoResult();
    void setVersionCode(String versionCode);
    void setReverseGeoResult(@NonNull ReverseGeoResult reverseAddr, @NonNull String coordinateType);
    boolean isLowConfidenceStatus();
    void setProcessName(String packageName);
    void setScene(DIDIScene scene);
    void setMainProcess(boolean isMainProcess);
    void setAllSceneProcessName(String packageName);
    void enableMockLocation(boolean enabled);
    /**
     * A one-shot request is keyed by a listener and a caller tag; the int results of these
     * listener calls are status codes whose values the implementation defines.
     */
    int requestLocationUpdateOnce(DIDILocationListener listener, String refer);
    int removeLocationUpdates(DIDILocationListener listener);
    /**
     * createUpdateOption builds an option to pass here, and getUpdateOption reads back the current
     * one, which isUpdatesEnabled below treats as disabled when null.
     */
    int requestLocationUpdates(DIDILocationListener listener, DIDILocationUpdateOption params);
    DIDILocationUpdateOption createUpdateOption();
    DIDILocationUpdateOption getUpdateOption();
    void setLocatePermissonStrategy(Config.LocatePermissonStrategy strategy);
    int getFlpAllSceneDelayTime();
    int startNavLocate(DIDILocationListener listener, String refer);
    void stopNavLocate();
    void stopFlp();
    void startFlp();
    boolean isDriftStatus();
    boolean isDriftAndLowConfidenceStatus();
    void enableLocDrift(boolean useDrift);
    void setLogDir(File logDir);
    void start();
    void release();
    void setUseFlp(boolean useFlp);
    void setUseOs(boolean use);
    void setOsEnabled(boolean enabled);
    void setOnlyOSLocationAbroad(boolean onlyOSLocationAbroad);
    boolean isOnlyOSLocationAbroad();
    void setAppKey(String appKey);
    void setChannel(String channel);
    void setPhone(String phone);
    void setHonghuUser(boolean honghuUser, Context context);
    void setToken(String token);
    void setAccuracy(int accuracy);
    void setUid(String uid);
    void setOrderId(String orderId);
    void setCacheEnabled(boolean enabled);
    void setCacheDir(File cacheDir);

    // Older names of the calls above, kept for the facade's callers.
    default void setPermissionStrategy(Config.LocatePermissonStrategy strategy) {
        // Alias of setLocatePermissonStrategy; Legacy declares this same name as an abstract
        // method.
        setLocatePermissonStrategy(strategy);
    }

    /**
     * Same result as getLastKnownLocation(), returned as the SDK's DIDILocation rather than an
     * Android Location.
     */
    default DIDILocation getLastLocation() {
        return getLastKnownLocation();
    }

    @Nullable
    default ReverseGeoResult getReverseGeoResult() {
        return getLastReverseGeoResult();
    }

    default void updateReverseGeo(@NonNull ReverseGeoResult reverseGeoResult, @NonNull String requestId) {
        // Alias that forwards both arguments unchanged to setReverseGeoResult.
        setReverseGeoResult(reverseGeoResult, requestId);
    }

    @Nullable
    default Location getLastKnownLocation(@NonNull String coordinateType) {
        return getLastGpsLocation(coordinateType);
    }

    default int startLocate(DIDILocationListener listener, DIDILocationUpdateOption option) {
        return requestLocationUpdates(listener, option);
    }

    /**
     * isLocating and isAutoLocate both just report isRunning, so neither separates navigation
     * state; isNavRunning does that.
     */
    default boolean isLocating() {
        return isRunning();
    }

    default boolean isAutoLocate() {
        return isRunning();
    }

    default boolean isUpdatesEnabled() {
        // A missing option counts as disabled; otherwise the option's own isEnabled flag decides.
        DIDILocationUpdateOption option = getUpdateOption();
        return option != null && option.isEnabled();
    }

    default void setCallback(Object callback) {
        setExtraData(callback);
    }

    default void setDebugEnabled(boolean enable) {
        setVerboseLogging(enable);
    }

    /**
     * stop is not a pause: it calls release.
     */
    default void stop() {
        release();
    }

    default String getPlatform() {
        return "android";
    }

    default int getLocateType() {
        // Returns the position of the current Config.LocateMode in its enum declaration, so
        // reordering the enum's constants changes these numbers.
        return Config.getLocateMode().ordinal();
    }

    default int getStatus() {
        // Returns 1 while running and 0 otherwise; getStatusCode returns the same value.
        return isRunning() ? 1 : 0;
    }

    default int getStatusCode() {
        return getStatus();
    }

    default int getErrorCode() {
        // Reads the shared static Utils.errorCode rather than state held by this manager, so every
        // implementation reports the same code.
        return Utils.errorCode;
    }

    default boolean isTraceEnabled() {
        // Read from the ApolloProxy singleton on each call rather than stored here.
        return ApolloProxy.getInstance().isTraceLogEnabled();
    }

    /**
     * The contract this interface declared in the first commit, from another SDK version; neither
     * the facade nor DIDILocationManagerImpl follows it, and nothing implements it.
     */
    interface Legacy {
    /**
     * Identifiers and keys are set with one call each here, where the outer interface uses
     * setAppKey, setToken and similar.
     */
    void setAppId(String appId);
    void setApiKey(String str);
    void setAccessKey(String str);
    void setSecretKey(String compatSecretKey);
    void setExtra(Object obj);
    void setPermissionStrategy(Config.LocatePermissonStrategy strategy);
    void setScene(DIDIScene scene);
    void setTraceId(String traceId);

    void setLocateInterval(int intervalMs);
    void setLocateMode(Config.LocateMode mode);
    void setGpsEnabled(boolean z);
    void setNetworkEnabled(boolean z);
    void setWifiScanEnabled(boolean z);
    void setLogDir(File dir);
    void setBackgroundMode(boolean enabled);
    void setForegroundMode(boolean isForeground);

    void startLocate();
    void stopLocate();
    void release();
    void cachePoiInfo(String locSdkSessionId, RpcPoiBaseInfo pickstartp, RpcPoiBaseInfo des, List<RpcPoiBaseInfo> wayPoints);
    void cacheReverseGeoResult(@NonNull ReverseGeoResult result, @NonNull String locSdkSessionId);

    /**
     * Registration comes in three forms that take a listener plus either a business name or an
     * update option; unregisterListener takes only the listener.
     */
    int registerListener(DIDILocationListener listener, String bizName);

    int registerListenerWithTag(DIDILocationListener listener, String bizName);

    int registerListenerWithOption(DIDILocationListener listener, DIDILocationUpdateOption updateOption);

    int unregisterListener(DIDILocationListener listener);

    DIDILocationUpdateOption getUpdateOption();

    boolean isInitialized();
    boolean isListening();
    boolean isRunning();
    boolean isBackgroundAllowed();
    boolean hasPoiCache();
    boolean isLogEnabled();
    boolean isMockLocationAllowed();
    boolean isGpsEnabled();

    int getStatus();
    /**
     * Locate mode comes back as a plain int here, while setLocateMode in both interfaces takes a
     * Config.LocateMode enum.
     */
    int getLocateMode();
    int getLocateTimeout();
    int getLocateInterval();

    String getAccessKey();
    String getSecretKey();
    String getSdkVersion();

    @Nullable ReverseGeoResult getReverseGeoResult();
    @Nullable Location getLastKnownLocation(@NonNull String provider);
    DIDILocation getLastLocation();

    String getVersion();
}
}
