/*
 * Bridges location data and a Bluetooth transfer channel in both directions. Outgoing phone fixes
 * are throttled and filtered, then sent as a type-1 string map. Incoming type-1 maps are parsed
 * into BluetoothLocation objects, range-checked and handed to the registered listeners.
 * Business-state changes are mapped to integer codes and sent over the same client, gated by the
 * driver recorder service and a remote flag. init must run first because it creates the client,
 * while release undoes it and nulls the client, which posted tasks check; with the transfer flag
 * off, getInstance returns a subclass whose overrides do nothing.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.os.SystemClock;

import com.didichuxing.bigdata.dp.locsdk.ApolloProxy;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.Utils;
import com.didichuxing.bigdata.dp.locsdk.biz.BizManager;
import com.didichuxing.bigdata.dp.locsdk.biz.BizState;
import com.didichuxing.bigdata.dp.locsdk.biz.BizStateListener;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import transfer.DataChangeListener;
import transfer.DriverRecorderService;
import transfer.TransferLogger;

public class BluetoothTransferManager implements DataChangeListener, BizStateListener {

    /**
     * The same keys are written by sendLocation and read back by onReceivedDataChanged, so both
     * directions share one map layout.
     */
    public final static String KEY_ACCURACY = "accuracy";
    public final static String KEY_SPEED = "speed";
    public final static String KEY_BEARING = "bearing";
    public final static String KEY_LNG = "lng";
    public final static String KEY_LAT = "lat";
    public final static String KEY_ALTITUDE = "altitude";
    public final static String KEY_SOURCE = "source";
    public final static String KEY_TIMESTAMP_LOC = "timestamp_loc";
    public final static String KEY_TIMESTAMP_MOBILE = "timestamp_mobile";


    /**
     * Both flags are read once, when the class is initialized, so later changes to the remote
     * values do not affect this process.
     */
    public static final boolean START_BLUETOOTH_TRANSFER = ApolloProxy.getInstance().isStartBluetoothTransfer();
    public static final boolean START_BLUETOOTH_TRANSFER_AT_USER_OFF = ApolloProxy.getInstance().isStartBluetoothTransferAtUserOff();

    public static boolean isBluetoothTransferEnabled() {
        return START_BLUETOOTH_TRANSFER;
    }

    public static boolean isStartBluetoothTransferAtUserOff() {
        return START_BLUETOOTH_TRANSFER_AT_USER_OFF;
    }

    /**
     * A fix arriving 830 ms or less after the last send is dropped, not queued.
     */
    public static final long minRefreshIntervalMs = 830;
    /**
     * Loaded once at class initialization; onBizStateChanged checks it for null before using it.
     */
    public static final DriverRecorderService driverRecorderService = loader.ComponentLoader.load(DriverRecorderService.class).get();
    public transfer.TransferClient transferClient;
    public Context context;
    /**
     * Holds the elapsedRealtime of the last send; starting at zero lets the first fix pass
     * whenever the device has been up more than 830 ms.
     */
    public long lastSendTime = 0;
    /**
     * Copy-on-write lets the dispatch loop iterate while listeners are added or removed, without a
     * ConcurrentModificationException.
     */
    public CopyOnWriteArrayList<BluetoothLocationListener> listeners = new CopyOnWriteArrayList<BluetoothLocationListener>();

    public interface BluetoothLocationListener {
        void onLocation(BluetoothLocation location);
    }


    public static class InstanceHolder {
        /**
         * Chosen once, when the holder class loads on the first getInstance call.
         */
        public final static BluetoothTransferManager instance = isBluetoothTransferEnabled() ? new BluetoothTransferManager() : new EmptyBluetoothTransferManagerWrapper();

        private InstanceHolder() {
        }
    }

    public static BluetoothTransferManager getInstance() {
        LogHelper.log("[Bluetooth] apollo : START_BLUETOOTH_TRANSFER = " + START_BLUETOOTH_TRANSFER, true);
        return InstanceHolder.instance;
    }


    /**
     * Does not override the two data callbacks, but since its init registers nothing, this class
     * never hooks those inherited callbacks up.
     */
    public static class EmptyBluetoothTransferManagerWrapper extends BluetoothTransferManager {

        private EmptyBluetoothTransferManagerWrapper() {
            super();
        }

        @Override
        public void onLocationUpdated(final DIDILocation location) {

        }

        @Override
        public void init(Context context) {

        }

        @Override
        public void release() {

        }

        @Override
        public synchronized void removeLocationListener(BluetoothLocationListener locationListener) {

        }

        @Override
        public synchronized void addLocationListener(BluetoothLocationListener locationListener) {


        }
    }

    /**
     * Registers this as a data listener on the shared TransferClient, routes its logs into
     * LogHelper, starts it, then subscribes to business-state changes.
     */
    public void init(Context context) {
        this.context = context;
        transferClient = transfer.TransferClient.getInstance();
        transferClient.addDataListener(this);
        transferClient.setLogger(new TransferLogger() {
            @Override
            public void log(String msg) {
                LogHelper.logMessage(msg);
            }

            @Override
            public void logVerbose(String msg) {
                LogHelper.logVerbose(msg);
            }
        });

        transferClient.start();
        BizManager.getInstance().addBizStateListener(this);

    }

    /**
     * For example, ORDER_ONTRIP maps to 4; any state not listed maps to Integer.MIN_VALUE, a
     * sentinel that onBizStateChanged drops.
     */
    public final int mapBizState(BizState bizState) {
        int did_gps_state;
        switch (bizState) {
            case USER_DRIVER_START_OFF:
                did_gps_state = 0;
                break;
            case USER_DRIVER_END_OFF:
                did_gps_state = 1;
                break;
            case ORDER_PICKUP:
                did_gps_state = 2;
                break;
            case ORDER_WAIT:
                did_gps_state = 3;
                break;
            case ORDER_ONTRIP:
                did_gps_state = 4;
                break;
            case ORDER_COMPLETE:
                did_gps_state = 5;
                break;
            case ORDER_CANCEL:
                did_gps_state = 6;
                break;
            default:
                did_gps_state = Integer.MIN_VALUE;
        }
        return did_gps_state;
    }

    @Override
    public void onBizStateChanged(BizState newBizState, String imei, String oid) {
        // The mapping runs on the caller's thread, and the send happens later on the dispatcher
        // thread.
        final int stateCode = mapBizState(newBizState);
        ThreadDispatcher.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // release may have nulled the client before this queued task runs.
                if (transferClient == null) {
                    return;
                }
                if (stateCode == Integer.MIN_VALUE) {
                    return;
                }

                // If the service or context is null, the state is sent unconditionally; if the
                // service is present but disabled, it is sent only when
                // START_BLUETOOTH_TRANSFER_AT_USER_OFF is true.
                if (getDriverRecorderService() != null && context != null) {
                    if (getDriverRecorderService().isEnabled(context)) {
                        LogHelper.logVerbose("useDriverRecorderService: true");
                    } else {
                        LogHelper.logVerbose("useDriverRecorderService: false");
                        if (!isStartBluetoothTransferAtUserOff()) {

                            LogHelper.logVerbose("START_BLUETOOTH_TRANSFER_AT_USER_OFF:" + isStartBluetoothTransferAtUserOff());
                            return;
                        }
                    }
                }
                transferClient.sendBizState(stateCode);
            }
        });
    }

    /**
     * Requires a prior init, because transferClient is dereferenced here without a null check.
     */
    public void release() {
        BizManager.getInstance().removeBizStateListener(this);
        transferClient.removeDataListener(this);
        transferClient.stop();
        transferClient = null;
        context = null;
    }

    public void onLocationUpdated(final DIDILocation location) {
        ThreadDispatcher.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // The time is taken when the task runs, not when the fix arrived. Example: with
                // the last send at 10000 ms, a task running at 10800 gives a gap of 800, which is
                // not over 830, so the fix is skipped; a task at 10900 sends it.
                long currentTime = SystemClock.elapsedRealtime();
                // 控制最小上报频率
                if (currentTime - lastSendTime > minRefreshIntervalMs) {
                    sendLocation(location);
                }
            }
        });
    }

    @Override
    public void onReceivedDataChanged(int type, Map<String, String> msg) {

        LogHelper.logVerbose("[Bluetooth] onReceivedDataChanged:" + type + " " + msg.toString());

        // Only type 1 carries a location. A missing or non-numeric value makes its valueOf call
        // throw, and the catch below drops the whole message.
        if (type == 1) {
            try {

                BluetoothLocation bl = new BluetoothLocation();
                bl.setLongitude(Float.valueOf(msg.get(KEY_LNG)));
                bl.setLatitude(Float.valueOf(msg.get(KEY_LAT)));
                bl.setAccuracy(Float.valueOf(msg.get(KEY_ACCURACY)));
                bl.setBearing(Float.valueOf(msg.get(KEY_BEARING)));
                bl.setSpeed(Float.valueOf(msg.get(KEY_SPEED)));
                bl.setAltitude(Float.valueOf(msg.get(KEY_ALTITUDE)));
                bl.setLocationTime(Long.valueOf(msg.get(KEY_TIMESTAMP_LOC)));
                bl.setMobileTime(Long.valueOf(msg.get(KEY_TIMESTAMP_MOBILE)));
                bl.setSource(Byte.valueOf(msg.get(KEY_SOURCE)));
                // Receive times are stamped locally, separately from the sender's location and
                // mobile timestamps.
                bl.setElapsedRealtime(SystemClock.elapsedRealtime());
                bl.setLocalTime(System.currentTimeMillis());

                // Rejects zero or negative longitude or latitude, and any bearing outside 0 to 360
                // inclusive.
                if (bl.getLongitude() <= 0 || bl.getLatitude() <= 0 || !bl.isValid() || bl.getBearing() < 0 || bl.getBearing() > 360) {

                    LogHelper.log("[Bluetooth] onReceivedDataChanged: location error", true);
                    return;
                }

                final BluetoothLocation location = bl;
                // Listeners are called on the dispatcher thread rather than on the transfer
                // client's callback thread.
                ThreadDispatcher.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        for (BluetoothLocationListener l : listeners) {
                            l.onLocation(location);
                        }
                    }
                });
            } catch (Exception e) {
                LogHelper.log("[Bluetooth] onReceivedDataChanged exception:" + e.getMessage(), true);
            }
        }
    }

    /**
     * Sends only when the client exists, the fix is non-null, Utils.isValidLocation accepts it,
     * its type is 1 and its source maps to something other than -1. Coordinates and altitude go
     * through Utils.formatDecimal; accuracy, bearing and speed are sent as plain String.valueOf.
     */
    public final void sendLocation(DIDILocation location) {

        if (transferClient == null) {
            return;
        }

        if (location == null) {
            return;
        }
        if (!Utils.isValidLocation(location)) {
            return;
        }
        if (location.getLocationType() != 1) {
            return;
        }
        byte source = BluetoothLocation.sourceOf(location);
        if (source == -1) {
            return;
        }

        Map<String, String> locationMap = new HashMap<String, String>();

        locationMap.put(KEY_LNG, String.valueOf(Utils.formatDecimal(location.getLongitude())));
        locationMap.put(KEY_LAT, String.valueOf(Utils.formatDecimal(location.getLatitude())));
        locationMap.put(KEY_SOURCE, String.valueOf(source));
        locationMap.put(KEY_ACCURACY, String.valueOf(location.getAccuracy()));
        locationMap.put(KEY_BEARING, String.valueOf(location.getBearing()));
        locationMap.put(KEY_SPEED, String.valueOf(location.getSpeed()));
        locationMap.put(KEY_ALTITUDE, String.valueOf(Utils.formatDecimal(location.getAltitude())));
        locationMap.put(KEY_TIMESTAMP_LOC, String.valueOf(location.getLocationTime()));
        locationMap.put(KEY_TIMESTAMP_MOBILE, String.valueOf(location.getMobileTime()));
        transferClient.sendData(1, locationMap);


        // Updated only after an actual send, so filtered-out fixes do not restart the throttle
        // window.
        lastSendTime = SystemClock.elapsedRealtime();
    }

    synchronized public void removeLocationListener(BluetoothLocationListener locationListener) {
        listeners.remove(locationListener);
    }

    /**
     * synchronized makes the contains check and the add one step, so the same listener is never
     * registered twice.
     */
    synchronized public void addLocationListener(BluetoothLocationListener locationListener) {
        if (!listeners.contains(locationListener)) {
            listeners.add(locationListener);
        }
    }


    public static DriverRecorderService getDriverRecorderService() {
        return driverRecorderService;
    }
}
