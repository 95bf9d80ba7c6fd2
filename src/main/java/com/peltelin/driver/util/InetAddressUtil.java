/*
 * Converts an InetAddress into its raw address bytes by delegating to getAddress.
 */
package com.peltelin.driver.util;

import java.net.InetAddress;

/**
 * Helpers over InetAddress.
 */
public final class InetAddressUtil {

    private InetAddressUtil() {
    }

    /** The raw address bytes in network order: 4 for IPv4, 16 for IPv6. */
    public static byte[] toBytes(InetAddress address) {
        return address.getAddress();
    }
}
