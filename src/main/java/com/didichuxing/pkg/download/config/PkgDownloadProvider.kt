/*
 * Contract the host business implements to supply the application, logger, an optional HTTP
 * adapter, city, token, update host, environment tag and poll interval.
 */
package com.didichuxing.pkg.download.config

import android.app.Application
import com.didichuxing.foundation.provider.annotation.ProviderInterface
import com.didichuxing.pkg.download.http.IHttpAdapter
import com.didichuxing.pkg.download.log.Logger

/**
 * 业务侧提供通用配置
 */
@ProviderInterface
interface PkgDownloadProvider {

    fun getApplication(): Application

    fun getLogger(): Logger

    /**
     * Nullable, so callers must cope with no adapter.
     */
    fun getHttpAdapter(): IHttpAdapter?

    fun getCityId(): String?

    fun getToken(): String?

    fun getUpdateHost(): String?

    fun getXenv(): String

    fun pollInterval(): Int?
}
