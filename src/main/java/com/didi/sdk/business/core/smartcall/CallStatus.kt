/*
 * Numeric call states; each constant carries the int value reported for it.
 */
package com.didi.sdk.business.core.smartcall

/**
 * States of a security call that are reported to the server.
 */
object CallStatus {

    enum class Status(val value: Int) {
        /** The app lacks the permission to show the call reminder. */
        NO_PERMISSION(4)
    }
}
