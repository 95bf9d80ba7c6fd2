// Stands in for the maker's unified JS bridge SDK (com.didichuxing.unifybridge.core.UniBridge): keeps the application and setup it was initialised with.
package com.didichuxing.unifybridge.core

import android.app.Application

object UniBridge {
    @Volatile
    private var param: InitParam? = null

    @Volatile
    var application: Application? = null
        private set

    @JvmStatic
    fun init(application: Application, initParam: InitParam) {
        this.application = application
        param = initParam
    }

    @JvmStatic
    fun isInit(): Boolean = param != null
}
