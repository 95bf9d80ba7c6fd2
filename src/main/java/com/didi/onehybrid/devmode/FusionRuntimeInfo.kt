/*
 * Start time is fixed at construction; whiteScreen stays null until WhiteCheckUtil.check records a
 * result.
 */
package com.didi.onehybrid.devmode

/**
 * What the container knows of a page while it runs: the url it opened, when, and the outcome of the
 * white-screen check.
 */
class FusionRuntimeInfo(val url: String?) {
    val startTime: Long = System.currentTimeMillis()

    @Volatile
    var whiteScreen: Boolean? = null
}
