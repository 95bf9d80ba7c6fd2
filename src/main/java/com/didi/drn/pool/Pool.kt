/*
 * Contract for a pool of T whose acquire may yield null and whose release reports success as a
 * Boolean.
 */
package com.didi.drn.pool

interface Pool<T> {

    fun size(): Int

    fun acquire(): T?

    fun release(instance: T): Boolean

    fun destroy(size: Int)

}
