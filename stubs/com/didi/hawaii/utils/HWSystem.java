/*
 * Stand-in for the hawaii SDK system clock helper (com.didi.hawaii.utils.HWSystem), which is not
 * available here. Wall-clock milliseconds.
 */
package com.didi.hawaii.utils;

public final class HWSystem {
    private HWSystem() {
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }
}
