/*
 * Two process-wide values sit in volatile fields, so a write on one thread shows in reads on
 * others: the init time in epoch milliseconds (0 until init runs) and the degraded flag (false
 * until it is set).
 */
package com.didiglobal.lolly

/**
 * State of the HTTP DNS manager: when it was initialised and whether it has been degraded (a DNS
 * worker failure turns it off, so lookups go to the system resolver).
 */
object HttpDnsManager {
    @Volatile
    private var degraded = false

    @Volatile
    private var initTime = 0L

    @JvmStatic
    fun init() {
        initTime = System.currentTimeMillis()
    }

    @JvmStatic
    fun setDegraded(value: Boolean) {
        degraded = value
    }

    @JvmStatic
    fun isDegraded(): Boolean = degraded

    @JvmStatic
    fun getInitTime(): Long = initTime
}
