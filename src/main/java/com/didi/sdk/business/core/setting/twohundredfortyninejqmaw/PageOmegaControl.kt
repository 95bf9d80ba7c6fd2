/*
 * Caches a page switch read from local storage when the object first loads, while a remote toggle
 * callback overwrites the stored value for later loads.
 */
package com.didi.sdk.business.core.setting.twohundredfortyninejqmaw

import com.didi.sdk.business.api.ApolloServiceProvider
import com.didi.sdk.business.api.ServiceProviderRegistry

/**
 * 页面omega开关控制
 */
object PageOmegaControl {
    private val pageOmegaStorage =
        ServiceProviderRegistry.getInstance().getStorage("page_omega_control")

    /**
     * 页面omega埋点开关
     */
    private val pageOmegaControl =
        pageOmegaStorage.getBoolean(pageOmegaControlKey, false)

    /**
     * Initializers run in order, so the cached value is read before this callback can write
     * storage.
     */
    init {
        // 开关值写入本地存储，下次启动时生效
        ApolloServiceProvider.getInstance()
            .getToggle("hhdriver_page_omega_control") { apolloService ->
                apolloService?.run {
                    if (allow()) {
                        pageOmegaStorage.putBoolean(pageOmegaControlKey, true)
                    } else {
                        pageOmegaStorage.putBoolean(pageOmegaControlKey, false)
                    }
                } ?: run {
                    // A null service stores false, like a disallowed toggle.
                    pageOmegaStorage.putBoolean(pageOmegaControlKey, false)
                }
            }
    }

    /**
     * 获取页面omega开关状态
     */
    fun getPageOmegaControl(): Boolean {
        // Returns the cached value, not a fresh storage read.
        return pageOmegaControl
    }

    private const val pageOmegaControlKey = "PAGE_OMEGA_CONTROL"
}
