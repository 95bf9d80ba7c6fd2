/*
 * Reads HHDriverApplication's static instance each time. That instance is set first thing in
 * attachBaseContext.
 */
package com.peltelin.driver.app

import android.app.Application

/**
 * The application, for code that holds no context.
 */
object ApplicationHolder {

    @JvmStatic
    val application: Application
        get() = HHDriverApplication.getInstance()
}
