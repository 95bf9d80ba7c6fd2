/*
 * A read-only facade over DRNEngine: every property and call delegates on each access, so nothing
 * is cached here.
 */
package com.didi.drn

import android.app.Application

/** The DRN engine's state as the container code reads it (the engine is [DRNEngine]). */
object DRN {
    val sApplication: Application? get() = DRNEngine.getApplication()

    val mApplication: Application? get() = DRNEngine.getApplication()

    @JvmStatic
    fun isEngineInit(): Boolean = DRNEngine.isEngineInit()

    @JvmStatic
    fun isDevSupport(): Boolean = DRNEngine.isDevSupport()
}
