package com.didi.flp.v3

/**
 * Shared FLP state.
 */
object Utils {
    /**
     * Path of the last ephemeris file that loaded; empty until one has.
     */
    @JvmField
    @Volatile
    var sLastSuccessEphemerisFilePath: String = ""
}
