/*
 * Gives the Prism tool the app's package name and Omega host, then initialises it, with both
 * setters running before init.
 */
package com.peltelin.driver.app.third.twohundredfortyninehmogalbmr

import android.app.Application

import com.didi.sdk.business.api.DriverUrlService
import com.xiaojuchefu.prism.tool.Prism

object PrismInitHelper {

    @JvmStatic
    fun init(app: Application) {
        Prism.setPackageName(app.packageName)
        Prism.setOmegaHost(DriverUrlService.getInstance().getOmegaHost())
        Prism.init(app)
    }
}
