/*
 * Facade that forwards nearly every location call to a shared IDIDILocationManager delegate, which
 * initDelegate sets to DIDILocationManagerImpl's instance for a given context. Callers obtain the
 * singleton through getInstance(Context), which also resets the delegate from the application
 * context on each call. getInstance or initDelegate must run before any forwarding method, since
 * those dereference getDelegate() without a null check. A few members do more than forward:
 * setLogEnabled and applyConfig configure other SDKs directly, some setters log their argument
 * first, and addListener and removeListener repeat the one-shot request and removal calls.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ddtaxi.common.tracesdk.TraceSdk;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.DIDILocationManagerImpl;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;

import java.io.File;
import java.util.List;

import location.LocationSdk;

public class DIDILocationManager implements IDIDILocationManager {

    /**
     * Static and shared by all callers; in this class it is written only by initDelegate and read
     * through getDelegate, both of which lock on the class object.
     */
    public static IDIDILocationManager delegate;

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object: a
     * thread that sees it non-null without taking the lock also sees its construction.
     */
    public static volatile DIDILocationManager instance;

    private DIDILocationManager() {

    }

    /**
     * Logs the current call stack, captured by a fresh Throwable, at debug level. It then asks the
     * delegate to refresh its listeners only when the delegate is the concrete
     * DIDILocationManagerImpl; any other delegate type is left alone.
     */
    private void removeAllListeners() {
        LogHelper.d("DIDILocationManager removeAllListeners trace=" + Log.getStackTraceString(new Throwable()));
        IDIDILocationManager bimpl = getDelegate();
        if (bimpl instanceof DIDILocationManagerImpl) {
            ((DIDILocationManagerImpl) bimpl).postListenerRefresh();
        }
    }

    /**
     * Static, so logging can be switched on or off through LogHelper before any instance or
     * delegate exists.
     */
    public static void setLogEnabled(boolean enabled) {
        LogHelper.setEnabled(enabled);
    }


    /**
     * Returns null after an info log for a null context, instead of throwing, so callers must
     * check the result.
     */
    public static DIDILocationManager getInstance(Context context) {
        if (context == null) {
            LogHelper.i("DIDILocationManager getInstance => The context cannot be null");
            return null;
        }
        // Double-checked locking: the unsynchronized check skips the lock once the instance
        // exists, and the inner check stops two threads that both saw null from building two
        // instances.
        if (instance == null) {
            synchronized (DIDILocationManager.class) {
                if (instance == null) {
                    instance = new DIDILocationManager();
                }
            }
        }
        // Runs on every call, not only the first, replacing delegate with
        // DIDILocationManagerImpl.getInstance for the application context rather than the context
        // the caller passed.
        initDelegate(context.getApplicationContext());
        return instance;

    }


    /**
     * Static synchronized methods lock DIDILocationManager.class, the same monitor getInstance
     * uses for creation, so the assignment here and reads in getDelegate are serialized.
     */
    public static synchronized void initDelegate(@NonNull Context context) {
        delegate = DIDILocationManagerImpl.getInstance(context);
    }


    /**
     * Returns null until initDelegate has run at least once. Every forwarding method below calls
     * it afresh, so each picks up a delegate replaced by a later getInstance.
     */
    public static synchronized IDIDILocationManager getDelegate(){
        return delegate;
    }

    @Override
    public String getVersion(){
        return getDelegate().getVersion();
    }

    @Override
    public boolean isRunning() {
        return getDelegate().isRunning();
    }

    /**
     * Bypasses the delegate: sets TraceSdk's enabled flag for the given context, then initializes
     * LocationSdk with that context before setting its enabled flag. Both SDKs end up with the
     * same enable value.
     */
    public void applyConfig(boolean enable, Context cxt) {
        TraceSdk.getInstance(cxt).setEnabled(enable);
        LocationSdk.getInstance().init(cxt);
        LocationSdk.getInstance().setEnabled(enable);
    }

    @Override
    public void setOnlyOSLocationAbroad(boolean onlyOSLocationAbroad) {
        // One of a few setters that log their argument at info level before forwarding; most
        // others forward silently.
        LogHelper.i("setOnlyOSLocationAbroad " + onlyOSLocationAbroad);
        getDelegate().setOnlyOSLocationAbroad(onlyOSLocationAbroad);
    }

    @Override
    public boolean isOnlyOSLocationAbroad() {
        return getDelegate().isOnlyOSLocationAbroad();
    }

    @Override
    public void setLocateMode(Config.LocateMode locateMode){
        LogHelper.i("setLocateMode mode=" + locateMode);
        getDelegate().setLocateMode(locateMode);
    }

    @Override
    public boolean isAutoLocate(){
        return getDelegate().isAutoLocate();
    }

    @Override
    public int getLocateType() {
        return getDelegate().getLocateType();
    }

    @Override
    public int getStatus() {
        return getDelegate().getStatus();
    }

    @Override
    public String getPlatform(){
        return getDelegate().getPlatform();
    }

    @Override
    public void start(){
        getDelegate().start();
    }

    /**
     * Both arguments are marked non-null, and the facade passes them on without checking.
     */
    @Override
    public void updateReverseGeo(@NonNull final ReverseGeoResult reverseGeoResult, @NonNull String requestId) {
        getDelegate().updateReverseGeo(reverseGeoResult, requestId);
    }

    @Override
    public void setPoiInfo(String requestId, RpcPoiBaseInfo startPoiInfo,
                           RpcPoiBaseInfo endPoiInfo,
                           List<RpcPoiBaseInfo> passGeofenceInfos){

        getDelegate().setPoiInfo(requestId, startPoiInfo, endPoiInfo, passGeofenceInfos);
    }

    @Override
    public boolean isLocating() {
        return getDelegate().isLocating();
    }

    @Override
    @Nullable
    public ReverseGeoResult getReverseGeoResult(){
        return getDelegate().getReverseGeoResult();
    }

    @Override
    public DIDILocation getLastLocation() {
        return getDelegate().getLastLocation();
    }

    /**
     * Not a lasting subscription: it maps to the delegate's requestLocationUpdateOnce and returns
     * its int result unchanged. That makes it equal to calling requestLocationUpdateOnce directly
     * with requestId as the refer argument.
     */
    public int addListener(DIDILocationListener listener, String requestId) {
        return getDelegate().requestLocationUpdateOnce(listener, requestId);
    }

    @Override
    @Deprecated
    public void setCallback(Object mCallback) {
        getDelegate().setCallback(mCallback);
    }

    @Override
    public int getErrorCode() {
        return getDelegate().getErrorCode();
    }

    /**
     * Coordinate-type overload returning an android Location; the no-argument overload further
     * down returns a DIDILocation instead.
     */
    @Override
    @Nullable
    public Location getLastKnownLocation(@NonNull String coordinateType){
        return getDelegate().getLastKnownLocation(coordinateType);
    }

    @Override
    public boolean isNavRunning(){
        return getDelegate().isNavRunning();
    }

    @Override
    public int startNavLocate(DIDILocationListener listener, String requestId){
        int errCode = getDelegate().startNavLocate(listener, requestId);
        // The delegate's error code is logged at debug level and then returned as is.
        LogHelper.d("startNavLocate errCode=" + errCode);
        return errCode;
    }

    /**
     * Takes a listener and option like requestLocationUpdates, but goes to the delegate's separate
     * startLocate call and returns its result as is.
     */
    @Override
    public int startLocate(DIDILocationListener listener, DIDILocationUpdateOption option){
        return getDelegate().startLocate(listener, option);
    }

    @Override
    public boolean isUpdatesEnabled() {
        return getDelegate().isUpdatesEnabled();
    }

    @Override
    public void setAccuracy(int accuracy) {
        getDelegate().setAccuracy(accuracy);
    }

    @Override
    public void setToken(String mToken) {
        getDelegate().setToken(mToken);
    }

    @Override
    public String getDeviceId() {
        return getDelegate().getDeviceId();
    }

    @Override
    public String getSessionId() {
        return getDelegate().getSessionId();
    }

    @Override
    public void setAppKey(String key_MLD_key) {
        getDelegate().setAppKey(key_MLD_key);
    }

    @Override
    public void stop() {
        getDelegate().stop();
    }

    @Override
    @Deprecated
    public void setScene(DIDIScene scene) {
        getDelegate().setScene(scene);
    }

    /**
     * Same delegate call as removeLocationUpdates, returning its int result.
     */
    public int removeListener(DIDILocationListener listener){
        return getDelegate().removeLocationUpdates(listener);
    }

    @Override
    public void setUid(String uid) {
        getDelegate().setUid(uid);
    }

    @Override
    public void setCacheEnabled(boolean enabled) {
        getDelegate().setCacheEnabled(enabled);
    }

    @Override
    public void setOrderId(String orderId) {
        getDelegate().setOrderId(orderId);
    }

    @Override
    public boolean isTraceEnabled() {
        return getDelegate().isTraceEnabled();
    }

    @Override
    public void setDebugEnabled(boolean enable) {
        getDelegate().setDebugEnabled(enable);
    }

    @Override
    public void setUseFlp(boolean use) {
        LogHelper.i("set use flp:" + use);
        getDelegate().setUseFlp(use);
    }

    @Override
    public void setUseOs(boolean use) {
        getDelegate().setUseOs(use);
    }

    @Override
    public void setCacheDir(File cacheDir) {
        getDelegate().setCacheDir(cacheDir);
    }

    /**
     * Forwards only to the delegate; instance and delegate stay set, so later calls still reach
     * the same delegate unless getInstance replaces it.
     */
    @Override
    public void release() {
        getDelegate().release();
    }

    @Override
    public boolean isLocationEnabled() {
        return getDelegate().isLocationEnabled();
    }

    @Override
    public DIDILocationUpdateOption getUpdateOption(){
        return getDelegate().getUpdateOption();
    }

    /**
     * Logs, then forwards to the delegate's setPermissionStrategy. setLocatePermissonStrategy
     * below takes the same enum but calls a different delegate method and does not log.
     */
    @Override
    public void setPermissionStrategy(Config.LocatePermissonStrategy strategy) {
        LogHelper.i("setLocatePermissonStrategy strategy=" + strategy);
        getDelegate().setPermissionStrategy(strategy);
    }

    @Override
    public void setChannel(String channel){
        getDelegate().setChannel(channel);
    }
    @Override
    public int getStatusCode() {
        return getDelegate().getStatusCode();
    }

    @Override
    public String getBuildTime() {
        return getDelegate().getBuildTime();
    }

    @Override
    public String getBuildBranch() {
        return getDelegate().getBuildBranch();
    }

    @Override
    public void setExtraData(Object data) {
        getDelegate().setExtraData(data);
    }

    @Override
    public DIDILocation getLastKnownLocation() {
        return getDelegate().getLastKnownLocation();
    }

    @Override
    @Nullable
    public Location getLastGpsLocation(@NonNull String fromSource) {
        return getDelegate().getLastGpsLocation(fromSource);
    }

    @Override
    public boolean hasFullLocationAccess() {
        return getDelegate().hasFullLocationAccess();
    }

    @Override
    public boolean hasSecondaryLocationAccess() {
        return getDelegate().hasSecondaryLocationAccess();
    }

    @Override
    public boolean hasPrimaryLocationAccess() {
        return getDelegate().hasPrimaryLocationAccess();
    }

    @Override
    public void setPermissionCheckEnabled(boolean enabled) {
        getDelegate().setPermissionCheckEnabled(enabled);
    }

    @Override
    public boolean isSystemPermissionAllowed() {
        return getDelegate().isSystemPermissionAllowed();
    }

    @Override
    public int getLocationEnvFlags() {
        return getDelegate().getLocationEnvFlags();
    }

    @Override
    public int getSimPermissionFlags() {
        return getDelegate().getSimPermissionFlags();
    }

    @Override
    public int getSensorPermissionFlags() {
        return getDelegate().getSensorPermissionFlags();
    }

    @Override
    public void setLogTag(String tag) {
        getDelegate().setLogTag(tag);
    }

    @Override
    public void setTraceLogDir(String parent) {
        getDelegate().setTraceLogDir(parent);
    }

    @Override
    public void setLogLevel(int level) {
        getDelegate().setLogLevel(level);
    }

    @Override
    public void setVerboseLogging(boolean enabled) {
        getDelegate().setVerboseLogging(enabled);
    }

    @Override
    public String getDebugString() {
        return getDelegate().getDebugString();
    }

    @Override
    public String getLocCenterStatus() {
        return getDelegate().getLocCenterStatus();
    }

    @Override
    @Nullable
    public ReverseGeoResult getLastReverseGeoResult() {
        return getDelegate().getLastReverseGeoResult();
    }

    @Override
    public void setVersionCode(String versionCode) {
        getDelegate().setVersionCode(versionCode);
    }

    @Override
    public void setReverseGeoResult(@NonNull ReverseGeoResult reverseAddr, @NonNull String coordinateType) {
        getDelegate().setReverseGeoResult(reverseAddr, coordinateType);
    }

    @Override
    public boolean isLowConfidenceStatus() {
        return getDelegate().isLowConfidenceStatus();
    }

    @Override
    public void setProcessName(String packageName) {
        getDelegate().setProcessName(packageName);
    }

    @Override
    public void setMainProcess(boolean isMainProcess) {
        getDelegate().setMainProcess(isMainProcess);
    }

    @Override
    public void setAllSceneProcessName(String packageName) {
        getDelegate().setAllSceneProcessName(packageName);
    }

    @Override
    public void enableMockLocation(boolean enabled) {
        getDelegate().enableMockLocation(enabled);
    }

    /**
     * Shares its delegate call with addListener; only the parameter name differs.
     */
    @Override
    public int requestLocationUpdateOnce(DIDILocationListener listener, String refer) {
        return getDelegate().requestLocationUpdateOnce(listener, refer);
    }

    @Override
    public int removeLocationUpdates(DIDILocationListener listener) {
        return getDelegate().removeLocationUpdates(listener);
    }

    /**
     * Unlike requestLocationUpdateOnce, this passes an update option, which createUpdateOption can
     * obtain from the delegate.
     */
    @Override
    public int requestLocationUpdates(DIDILocationListener listener, DIDILocationUpdateOption params) {
        return getDelegate().requestLocationUpdates(listener, params);
    }

    @Override
    public DIDILocationUpdateOption createUpdateOption() {
        return getDelegate().createUpdateOption();
    }

    @Override
    public void setLocatePermissonStrategy(Config.LocatePermissonStrategy strategy) {
        getDelegate().setLocatePermissonStrategy(strategy);
    }

    @Override
    public int getFlpAllSceneDelayTime() {
        return getDelegate().getFlpAllSceneDelayTime();
    }

    /**
     * Counterpart to startNavLocate; unlike that method it logs nothing.
     */
    @Override
    public void stopNavLocate() {
        getDelegate().stopNavLocate();
    }

    @Override
    public void stopFlp() {
        getDelegate().stopFlp();
    }

    @Override
    public void startFlp() {
        getDelegate().startFlp();
    }

    @Override
    public boolean isDriftStatus() {
        return getDelegate().isDriftStatus();
    }

    @Override
    public boolean isDriftAndLowConfidenceStatus() {
        return getDelegate().isDriftAndLowConfidenceStatus();
    }

    @Override
    public void enableLocDrift(boolean useDrift) {
        getDelegate().enableLocDrift(useDrift);
    }

    @Override
    public void setLogDir(File logDir) {
        getDelegate().setLogDir(logDir);
    }

    @Override
    public void setOsEnabled(boolean enabled) {
        getDelegate().setOsEnabled(enabled);
    }

    @Override
    public void setPhone(String phone) {
        getDelegate().setPhone(phone);
    }

    /**
     * The only forwarding call that passes a Context through, handed to the delegate unchanged
     * along with the flag.
     */
    @Override
    public void setHonghuUser(boolean honghuUser, Context context) {
        getDelegate().setHonghuUser(honghuUser, context);
    }
}
