/*
 * Installs the upgrade manager configuration. An external configuration from `ServiceFactory`
 * wins, and otherwise `UpgradeConfigImpl` is used.
 */
package com.peltelin.driver.app.third.upgrade

import android.app.Application
import com.didi.sdk.business.api.ServiceFactory
import com.didi.sdk.business.api.UpgradeManager
import com.didi.sdk.business.api.upgrade.SimpleUpgradeConfigAdapter
import kotlin.jvm.JvmStatic

object UpgradeInitHelper {

    const val API_HOST = "https://apm.driver.example"

    @JvmStatic
    fun init(app: Application) {
        val upgradeConfig = ServiceFactory.getInstance()
            .getUpgradeConfig(app)

        if (upgradeConfig != null) {
            // 使用外部提供的升级配置
            UpgradeManager.getInstance().setConfig(upgradeConfig)
            return
        }

        // 使用默认参数
        UpgradeManager.getInstance().setConfig(UpgradeConfigImpl())
    }

    /**
     * Overrides only the host with `API_HOST`, and every other setting comes from
     * `SimpleUpgradeConfigAdapter`.
     */
    private class UpgradeConfigImpl : SimpleUpgradeConfigAdapter() {

        override fun getHost(): String {
            return API_HOST
        }
    }

}
