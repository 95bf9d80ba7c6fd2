/*
 * SoLoader invokes at most one of these for each load call.
 */
package com.didi.tools.ultron.loader

/**
 * Told when a library asked for with SoLoader.load is loaded, or failed to.
 */
interface LoadCallback {
    fun onSuccess()
    fun onFailure(throwable: Throwable)
}
