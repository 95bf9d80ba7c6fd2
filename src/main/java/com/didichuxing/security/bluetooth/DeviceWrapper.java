/*
 * Wraps one BluetoothDevice and passes each getter straight to it, so every value is whatever the
 * platform reports at the time of the call.
 */
package com.didichuxing.security.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.os.Build;

/**
 * Reads a Bluetooth device; the alias exists from Android 11 on and is null before.
 */
@SuppressLint("MissingPermission")
public class DeviceWrapper {

    private final BluetoothDevice device;

    public DeviceWrapper(BluetoothDevice device) {
        this.device = device;
    }

    /**
     * The missing-permission lint check is silenced, so the app must hold the Bluetooth permission
     * itself; without it these platform calls can throw SecurityException.
     */
    public String getName() {
        return device.getName();
    }

    public String getAlias() {
        // getAlias needs API 30; the version check keeps older devices from calling a method they
        // lack.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? device.getAlias() : null;
    }

    public int getBondState() {
        return device.getBondState();
    }

    public String getAddress() {
        return device.getAddress();
    }

    public int getType() {
        return device.getType();
    }

    public BluetoothClass getBluetoothClass() {
        return device.getBluetoothClass();
    }
}
