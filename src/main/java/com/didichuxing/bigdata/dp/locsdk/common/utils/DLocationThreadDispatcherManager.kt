/*
 * Keeps a process-wide registry of named thread dispatchers behind one read-write lock. Lookups
 * take the read lock, while creation, replacement and stopAll take the write lock, so registry
 * changes never interleave.
 */
package com.didichuxing.bigdata.dp.locsdk.common.utils

import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.withLock

object DLocationThreadDispatcherManager {
    val instance: DLocationThreadDispatcherManager get() = this

    val lock = ReentrantReadWriteLock()

    private val dispatchers = mutableMapOf<String, IThreadDispatcher>()

    fun stopAll() {
        lock.writeLock().withLock {
            for (dispatcher in dispatchers.values) {
                dispatcher.stop()
            }
            dispatchers.clear()
        }
    }

    fun getDispatcher(name: String): IThreadDispatcher? {
        return lock.readLock().withLock {
            dispatchers[name]
        }
    }

    /**
     * An entry already registered under this name is overwritten without being stopped.
     */
    fun createDispatcher(name: String): IThreadDispatcher {
        return lock.writeLock().withLock {
            DLocationThreadDispatcher(name).also {
                dispatchers.put(name, it)
            }
        }
    }

    // Reuses the registered dispatcher only if it is a T; otherwise a new one replaces it.
    inline fun <reified T : IThreadDispatcher> getOrCreateDispatcher(name: String): T {
        // The write lock makes lookup-then-create atomic; the nested acquisitions succeed because
        // the lock is reentrant and a writer may also take the read lock.
        return lock.writeLock().withLock {
            getDispatcher(name) as? T ?: createDispatcher(name) as T
        }
    }
}
