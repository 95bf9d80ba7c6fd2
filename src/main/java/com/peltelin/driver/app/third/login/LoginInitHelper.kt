/*
 * Starts the login facade first and only then asks whether a session exists; only a signed-in
 * driver triggers the ticket refresh and the status request, each given the Application.
 */
package com.peltelin.driver.app.third.login

import android.app.Application
import com.didi.unifylogin.api.LoginInitParam
import com.didi.unifylogin.api.OneLoginFacade
import kotlin.jvm.JvmStatic

/**
 * Starts the login module: the store reads back the saved session; a signed-in driver's ticket is
 * refreshed and the business login status fetched.
 */
object LoginInitHelper {

    @JvmStatic
    fun init(app: Application) {
        OneLoginFacade.startLogin(app, LoginInitParam())
        if (OneLoginFacade.getInstance().isLoggedIn) {
            OneLoginFacade.getFunctionApi().refreshTicket(app)
            OneLoginFacade.getFunctionApi().requestBizStatus(app)
        }
    }
}
