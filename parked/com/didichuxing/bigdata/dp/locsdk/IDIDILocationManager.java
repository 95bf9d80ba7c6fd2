package com.didichuxing.bigdata.dp.locsdk;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;

import java.io.File;
import java.util.List;

/**
 * Configuration, lifecycle and listener registration for the location service.
 */
public interface IDIDILocationManager {
    void setAppId(String appId);
    void setApiKey(String str);
    void setAccessKey(String str);
    void setSecretKey(String compatSecretKey);
    void setExtra(Object obj);
    void setPermissionStrategy(Config.LocatePermissonStrategy strategy);
    void setScene(DIDIScene scene);
    void setTraceId(String traceId);

    /**
     * The interval is given in milliseconds.
     */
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
    /**
     * Both the result and the session id must be non-null.
     */
    void cacheReverseGeoResult(@NonNull ReverseGeoResult result, @NonNull String locSdkSessionId);

    /**
     * Each register call returns an int status, as unregisterListener does.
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
    int getLocateMode();
    int getLocateTimeout();
    int getLocateInterval();

    String getAccessKey();
    String getSecretKey();
    String getSdkVersion();

    /**
     * May return null when no reverse-geocoding result is held.
     */
    @Nullable ReverseGeoResult getReverseGeoResult();
    /**
     * May return null for the given provider; the provider name itself must not be null.
     */
    @Nullable Location getLastKnownLocation(@NonNull String provider);
    DIDILocation getLastLocation();

    String getVersion();
}
