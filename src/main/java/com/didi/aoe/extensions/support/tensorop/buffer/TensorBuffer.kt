/*
 * Holds a flat float array together with its shape.
 */
package com.didi.aoe.extensions.support.tensorop.buffer

/**
 * A tensor's values (float, row-major) with its shape.
 */
class TensorBuffer(val shape: IntArray, val buffer: FloatArray = FloatArray(shape.fold(1) { a, b -> a * b })) {
    init {
        // The product of the dimensions must equal the buffer length: shape [2,3] needs 6 floats,
        // and any other size throws IllegalArgumentException.
        require(buffer.size == shape.fold(1) { a, b -> a * b }) { "buffer size does not match shape" }
    }

    val flatSize: Int get() = buffer.size
}
