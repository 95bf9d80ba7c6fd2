/*
 * The values DRNInstanceInfo.state takes while a page's React instance is set up.
 */
package com.didi.drn.datamodel

/** The state of a page's React instance. */
enum class DRNInstanceState {
    UNKNOWN,
    /** A prepared instance was taken. */
    PRELOAD,
    /** The host is being made. */
    CREATE,
    /** The engine is up with the base bundle. */
    READY
}
