package com.didi.aoe.extensions.support.util

import android.graphics.Bitmap
import android.os.Build

/**
 * Returns the allocation byte count of the bitmap.
 *
 * If [API level][Build.VERSION.SDK_INT] of a device is smaller than
 * [Build.VERSION_CODES.KITKAT], the returned value will be equal to
 * [Bitmap.getByteCount].
 *
 * @see Bitmap.getAllocationByteCount
 * @see Bitmap.getByteCount
 */
public fun Bitmap.getCompatAllocationByteCount(): Int =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) allocationByteCount else byteCount
