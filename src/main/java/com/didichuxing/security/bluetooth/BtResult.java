/*
 * Carries either the devices a scan found or an error text. Both classes are Serializable, so a
 * whole result can be put into a Bundle or Intent extra.
 */
package com.didichuxing.security.bluetooth;

import java.io.Serializable;
import java.util.List;

/**
 * Result of a Bluetooth environment scan: the devices found, or the error.
 */
public class BtResult implements Serializable {

    public List<BtDeviceInfo> devices;
    public String error;

    /** One device found by the scan. */
    public static class BtDeviceInfo implements Serializable {
        public String name;
        public String alias;
        /** "bonded", "bonding" or "unbonded". */
        public String bondState;
        public String address;
        /** "classic", "le", "dual" or "unknown". */
        public String type;
        public int majorCls;
        public int cls;
        public int rssi;
    }
}
