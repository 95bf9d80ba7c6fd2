/*
 * Process-wide cache from order id to the last trip detail. put ignores a null or empty id and a
 * null detail, get returns null for such ids, and a later put for the same order replaces the
 * earlier detail.
 */
package com.peltelin.driver.order_serving.serving.util

import com.peltelin.driver.order_serving.tripend.pojo.TripEndDetail
import java.util.concurrent.ConcurrentHashMap

/**
 * The trip details (fees, texts) the server last sent, kept per order so the trip screens can show
 * them again without a request; cleared once the details are final.
 */
object TripDetailUtil {

    /**
     * ConcurrentHashMap lets callers on different threads read and write without extra locking. It
     * rejects null keys and values, which put guards against.
     */
    private val details = ConcurrentHashMap<String, TripEndDetail>()

    @JvmStatic
    fun put(oid: String?, detail: TripEndDetail?) {
        if (oid.isNullOrEmpty() || detail == null) {
            return
        }
        details[oid] = detail
    }

    @JvmStatic
    fun get(oid: String?): TripEndDetail? = if (oid.isNullOrEmpty()) null else details[oid]

    /** Forgets the details of the order; a null or empty id forgets all. */
    @JvmStatic
    fun clear(oid: String?) {
        if (oid.isNullOrEmpty()) {
            details.clear()
        } else {
            details.remove(oid)
        }
    }
}
