/*
 * Finds the home module's provider through the SPI ServiceLoader on first use and returns that
 * same object on every later call.
 */
package com.didi.sdk.business.core.home.api

import com.didichuxing.foundation.spi.ServiceLoader

/**
 * The home module as the app reaches it: the one registered [HomeBusinessServiceProvider], loaded
 * once, so the state it holds (the SFC info) is shared by all callers. Null when none is registered.
 */
object HomeBusinessService {

    /**
     * lazy caches a null result too, so a provider missing at first use is never looked up again.
     */
    private val loaded: HomeBusinessServiceProvider? by lazy {
        ServiceLoader.load(HomeBusinessServiceProvider::class.java).get()
    }

    @JvmStatic
    fun getProvider(): HomeBusinessServiceProvider? = loaded
}
