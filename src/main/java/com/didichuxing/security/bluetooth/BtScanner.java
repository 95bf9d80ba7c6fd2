/*
 * Runs one Bluetooth discovery pass at a time and hands the devices it found to every waiting
 * callback. addCallback queues a callback and starts a scan only when none is running. startScan
 * turns each found-device broadcast into a BtDeviceInfo, and a 15-second timeout stops discovery
 * and drains the queue. The queue and the scanning flag are static, so all instances share them.
 */
package com.didichuxing.security.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.LinkedList;
import java.util.List;

import dispatch.TaskDispatcher;

/**
 * 扫描蓝牙设备
 */
public class BtScanner {

    /**
     * Drained in insertion order by dispatchResults or notifyError, each of which removes every
     * entry as it calls it.
     */
    public final static List<Callback> pendingCallbacks = new LinkedList<>();
    /**
     * Set by a successful startScan and cleared by the timeout task or by removeCallback. While it
     * is true, addCallback only queues.
     */
    public static boolean scanning = false;
    public Context context;
    public BluetoothAdapter adapter;
    public Runnable timeoutTask = null;

    public BtScanner(Context context, BluetoothAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    public static String typeName(int type) {
        switch (type) {
            case BluetoothDevice.DEVICE_TYPE_CLASSIC:
                return "classic";
            case BluetoothDevice.DEVICE_TYPE_LE:
                return "le";
            case BluetoothDevice.DEVICE_TYPE_DUAL:
                return "dual";
            default:
                return "unknown";
        }
    }

    /**
     * BOND_NONE and any unrecognised value both map to "unbonded".
     */
    public static String bondStateName(int state) {
        switch (state) {
            case BluetoothDevice.BOND_BONDED:
                return "bonded";
            case BluetoothDevice.BOND_BONDING:
                return "bonding";
            default:
                return "unbonded";
        }
    }

    /**
     * When getBluetoothClass returns null, majorCls and cls keep their defaults. rssi is not set
     * here; the receiver sets it after the call.
     */
    @SuppressLint("MissingPermission")
    public static BtResult.BtDeviceInfo toDeviceInfo(DeviceWrapper device) {
        BtResult.BtDeviceInfo deviceInfo = new BtResult.BtDeviceInfo();
        deviceInfo.name = device.getName();
        deviceInfo.alias = device.getAlias();
        deviceInfo.bondState = bondStateName(device.getBondState());
        deviceInfo.address = device.getAddress();
        deviceInfo.type = typeName(device.getType());
        BluetoothClass cls = device.getBluetoothClass();
        if (cls != null) {
            deviceInfo.majorCls = cls.getMajorDeviceClass();
            deviceInfo.cls = cls.getDeviceClass();
        }
        return deviceInfo;
    }

    public void addCallback(Callback callback) {
        pendingCallbacks.add(callback);
        // A scan is already running, so this callback waits for that scan's results.
        if (scanning) return;

        try {
            // A false result or a thrown error fails every queued callback at once.
            scanning = startScan();
            if (!scanning) notifyError("perhaps due to a lack of nearby device permissions");
        } catch (Throwable throwable) {
            notifyError(throwable.toString());
        }
    }

    @SuppressLint({"MissingPermission"})
    public final boolean startScan() {
        // 发现设备广播接收
        List<BtResult.BtDeviceInfo> results = new LinkedList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            @SuppressLint("MissingPermission")
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // When discovery finds a device
                if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    if (device == null) return;
                    // RSSI defaults to 0 when the intent carries none.
                    short rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, (short) 0);
                    TaskDispatcher.post(new Runnable() {
                        @Override
                        public void run() {
                            BtResult.BtDeviceInfo deviceInfo = toDeviceInfo(new DeviceWrapper(device));
                            deviceInfo.rssi = rssi;
                            results.add(deviceInfo);
                        }
                    });
                }
            }
        };
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        context.registerReceiver(receiver, filter);

        // 开始发现设备
        boolean started = adapter.startDiscovery();
        // The receiver is registered before discovery starts. The timeout is armed only if
        // discovery actually started.
        if (started) {
            timeoutTask = new Runnable() {
                @Override
                @SuppressLint("MissingPermission")
                public void run() {
                    try {
                        // Errors here are swallowed so that results are still delivered and
                        // scanning is still reset.
                        if (adapter != null && adapter.isDiscovering()) adapter.cancelDiscovery();
                        context.unregisterReceiver(receiver);
                    } catch (Throwable ignore) {
                    }
                    // Results go out before scanning is cleared. An addCallback made inside
                    // onSuccess is therefore queued and served by this same drain loop.
                    dispatchResults(results);
                    scanning = false;
                }
            };
            TaskDispatcher.postDelayed(timeoutTask, 15000L);// 最长扫描15秒钟
        }
        return started;
    }

    /**
     * Each callback gets its own LinkedList copy, so one callback changing its list does not
     * affect the others. Null entries are skipped.
     */
    public final void dispatchResults(List<BtResult.BtDeviceInfo> results) {
        while (!pendingCallbacks.isEmpty()) {
            Callback callback = pendingCallbacks.remove(0);
            if (null != callback) callback.onSuccess(new LinkedList<>(results));
        }
    }

    public final void notifyError(String error) {
        while (!pendingCallbacks.isEmpty()) {
            Callback callback = pendingCallbacks.remove(0);
            if (null != callback) callback.onError(error);
        }
    }

    @SuppressLint("MissingPermission")
    public void removeCallback(Callback callback) {
        // Does nothing when no scan is running.
        if (callback == null || !scanning) return;

        pendingCallbacks.remove(callback);
        // Discovery is cancelled only when the last waiter leaves. If cancelDiscovery reports
        // failure, the timeout still ends the scan later.
        if (pendingCallbacks.isEmpty()) {
            boolean stopped;
            try {
                stopped = (null != adapter && adapter.cancelDiscovery());
            } catch (Throwable throwable) {
                stopped = false;
            }
            if (stopped) {
                if (timeoutTask != null) TaskDispatcher.cancel(timeoutTask);
                scanning = false;
            }
        }
    }

    public interface Callback {
        void onSuccess(List<BtResult.BtDeviceInfo> devices);

        void onError(String errorMsg);
    }
}
