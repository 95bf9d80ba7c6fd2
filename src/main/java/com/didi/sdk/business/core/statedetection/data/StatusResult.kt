/*
 * Singletons, so callers compare with == or use a when over the four cases. toString gives each
 * plain name.
 */
package com.didi.sdk.business.core.statedetection.data

/**
 * State of one listening check as the screen shows it: Loading while the check runs, Success once
 * the pushed result (and the common data, when asked for) is there, Failure when the check request
 * fails, Timeout when no result was pushed in time.
 */
sealed class StatusResult {
    /**
     * Each object overrides toString, so printing gives its name instead of the default
     * class-and-hash text.
     */
    object Loading : StatusResult() {
        override fun toString() = "Loading"
    }

    object Success : StatusResult() {
        override fun toString() = "Success"
    }

    object Failure : StatusResult() {
        override fun toString() = "Failure"
    }

    object Timeout : StatusResult() {
        override fun toString() = "Timeout"
    }
}
