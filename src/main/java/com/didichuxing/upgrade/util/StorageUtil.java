/*
 * Compares the usable bytes on the data partition with a need; a need of 0 or less always passes.
 */
package com.didichuxing.upgrade.util;

import android.os.Environment;

/**
 * Free space of the data partition.
 */
public final class StorageUtil {
    private StorageUtil() {
    }

    public static boolean hasEnoughSpace(long bytes) {
        return Environment.getDataDirectory().getUsableSpace() >= bytes;
    }
}
