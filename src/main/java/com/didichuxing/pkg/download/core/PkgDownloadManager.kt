/*
 * Holds the single provider the host installs and answers every setting from it. When the provider
 * is absent or returns nothing, it falls back to the platform context or built-in defaults.
 */
package com.didichuxing.pkg.download.core

import android.content.Context
import com.didi.sdk.business.api.AppContextProvider
import com.didichuxing.pkg.download.config.PkgConstant
import com.didichuxing.pkg.download.config.PkgDownloadProvider
import com.didichuxing.pkg.download.log.Logger

/**
 * Settings of the offline-package download: the host's provider (application, logger, update
 * host, x-env), or the defaults (release host PkgConstant.UPDATE_HOST, empty x-env).
 */
class PkgDownloadManager private constructor() {

    /**
     * Volatile so a provider set by init on one thread is seen by download threads.
     */
    @Volatile
    var provider: PkgDownloadProvider? = null
        private set

    fun init(provider: PkgDownloadProvider?) {
        this.provider = provider
    }

    /**
     * A provider whose getLogger throws is treated as having no logger.
     */
    val logger: Logger?
        get() = try { provider?.getLogger() } catch (e: Throwable) { null }

    fun getContext(): Context =
        provider?.getApplication() ?: AppContextProvider.getInstance().appContext

    fun getXenv(): String = provider?.getXenv() ?: ""

    /**
     * A null host and an empty host from the provider both fall back to the release host.
     */
    fun getUpdateHost(): String {
        val host = provider?.getUpdateHost()
        return if (host.isNullOrEmpty()) PkgConstant.UPDATE_HOST else host
    }

    companion object {
        /**
         * Created eagerly with the companion, so every caller shares one instance.
         */
        private val INSTANCE = PkgDownloadManager()

        @JvmStatic
        fun getInstance(): PkgDownloadManager = INSTANCE
    }
}
