/*
 * A small synchronized queue of ready React hosts: release stores one while there is room, and
 * acquire hands out the oldest.
 */
package com.didi.drn.impl

import com.didi.drn.pool.Pool
import com.facebook.react.ReactHost

/** The React hosts prepared ahead of pages (one at most); a page takes one, once. */
class PrepareReactInstancePool(private val maxSize: Int = 1) : Pool<ReactHost> {
    private val hosts = ArrayDeque<ReactHost>()

    @Synchronized
    override fun size(): Int = hosts.size

    @Synchronized
    override fun acquire(): ReactHost? = hosts.removeFirstOrNull()

    @Synchronized
    override fun release(instance: ReactHost): Boolean {
        // When the pool is full, release returns false and the host is not stored.
        if (hosts.size >= maxSize) return false
        hosts.addLast(instance)
        return true
    }

    @Synchronized
    override fun destroy(size: Int) {
        // Destroys up to size hosts from the front: holding 1, destroy(3) destroys 1, and 0 or
        // less does nothing.
        repeat(minOf(size, hosts.size)) { hosts.removeFirst().destroy("Prepared host pool trimmed", null) }
    }

    fun acquireReactHost(): ReactHost? = acquire()

    fun releasePrepareReactInstance(host: ReactHost) {
        release(host)
    }
}
