/*
 * Initialises the offline package manager with the Application once at start; it keeps no state of
 * its own.
 */
package com.peltelin.driver.app.third.resource

import android.app.Application
import com.didichuxing.pkg.download.OfflinePkgMgr

/**
 * Sets up the app's downloaded resources at start: the offline packages of web pages, so pages can
 * be served from them.
 */
object ResourceInitHelper {

    @JvmStatic
    fun init(app: Application) {
        OfflinePkgMgr.getInstance().init(app)
    }
}
