/*
 * Stand-in for the maker's native fused location provider (flp.FlpProvider), whose native engine is
 * not available here. It keeps the state it is given and passes every fix it is given (GPS fixes
 * through updateLocation, Bluetooth recorder fixes through dispatchFlpLocation) straight back to
 * its StatusListener, as a fused provider with no extra sources would.
 */
package flp;

import android.content.Context;
import android.location.Location;

import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation;

public class FlpProvider {

    public static volatile FlpProvider instance;

    public Context context;
    public LogCallback logCallback;
    public StatusListener statusListener;
    public FlpNavi.NaviListener naviListener;
    public Object config;
    public boolean started;
    public int gpsStatus;
    public int gpsMode;
    public long gpsSequence;
    public Object stopInfo;
    public long extendInfoTime;
    public String extendInfo;
    public int bizCode = -1;
    public String bizImei;
    public String bizInfo;
    public DidiWifiLocation wifiLocation;
    public int naviStopInfo = -1;

    private FlpProvider(Context context) {
        this.context = context;
    }

    public static FlpProvider getInstance() {
        return instance;
    }

    public static FlpProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (FlpProvider.class) {
                if (instance == null) {
                    instance = new FlpProvider(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void setLogCallback(LogCallback callback) {
        this.logCallback = callback;
    }

    public void setStatusListener(StatusListener listener) {
        this.statusListener = listener;
    }

    public void setNaviListener(FlpNavi.NaviListener listener) {
        this.naviListener = listener;
    }

    public void setConfig(Object config) {
        this.config = config;
    }

    public void start() {
        started = true;
        log("FlpProvider start");
    }

    public void stop() {
        started = false;
        log("FlpProvider stop");
    }

    /**
     * A GPS fix from the phone; handed back as the fused result while the provider runs.
     */
    public void updateLocation(Location location) {
        dispatch(location);
    }

    /**
     * A fix from another source (the Bluetooth recorder); handed back like a GPS fix.
     */
    public void dispatchFlpLocation(Location location) {
        dispatch(location);
    }

    public void setGpsStatus(int status, int mode) {
        this.gpsStatus = status;
        this.gpsMode = mode;
    }

    public void setGpsSequence(long sequence) {
        this.gpsSequence = sequence;
    }

    public void setStopInfo(Object stopInfo) {
        this.stopInfo = stopInfo;
    }

    public void setExtendInfo(long time, String info) {
        this.extendInfoTime = time;
        this.extendInfo = info;
    }

    public void setBizCode(int bizCode, String imei, String bizInfo) {
        this.bizCode = bizCode;
        this.bizImei = imei;
        this.bizInfo = bizInfo;
    }

    public void updateWifiLocation(DidiWifiLocation wifiLocation) {
        this.wifiLocation = wifiLocation;
    }

    public int getNaviStopInfo() {
        return naviStopInfo;
    }

    public void setNaviStopInfo(int value) {
        this.naviStopInfo = value;
    }

    private void dispatch(Location location) {
        StatusListener listener = statusListener;
        if (!started || listener == null || location == null) {
            return;
        }
        listener.onLocationChanged(new Location(location));
    }

    private void log(String msg) {
        LogCallback callback = logCallback;
        if (callback != null) {
            callback.log(msg);
        }
    }
}
