/*
 * Keeps the server config current. refresh requests it, checks the reply, and on success saves the
 * data object through the cache, then notifies the registered listeners, and last the caller's
 * RefreshListener. getConfig returns a view over the same cache, so listeners see the new values
 * once save has run.
 */
package com.didi.sdk.business.config

import com.didi.sdk.business.api.AppConfig
import com.didi.sdk.business.api.ConfigServiceProvider
import com.didi.sdk.business.api.ErrorReporter
import com.didi.sdk.business.config.api.BizServerConfigBiz
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.google.gson.JsonParser
import java.util.concurrent.CopyOnWriteArraySet

/**
 * 服务端配置的管理：[getConfig] 是读缓存的配置；[refresh] 通过 [BizServerConfigBiz] 向
 * driver API（AppConfig.getBaseUrl，受 host 设置影响）的 [PATH] 拉取配置，
 * 应答 errno 为 0 且带 data 对象时写入缓存，并通知配置监听者。
 * 服务加载器每次查找都会新建 provider，所以监听者在进程内共享：任一实例的刷新都通知到全部监听者。
 */
class BizServerConfigManager @JvmOverloads constructor(
    private val cache: BizServerConfigCache = BizServerConfigCache()
) : ConfigServiceProvider.ConfigStore {

    companion object {
        const val PATH = "dGetConfig/index"
        private const val TAG = "BizServerConfigManager -> "

        /**
         * A CopyOnWriteArraySet lets a listener add or remove itself while forEach is notifying,
         * without a ConcurrentModificationException; adding the same listener twice keeps one
         * entry.
         */
        private val listeners = CopyOnWriteArraySet<ConfigServiceProvider.ConfigHolder.ConfigListener>()
    }

    private val config = CachedBizServerConfig(cache)

    fun getConfig(): BizServerConfig = config

    fun addListener(listener: ConfigServiceProvider.ConfigHolder.ConfigListener?) {
        listener?.let { listeners.add(it) }
    }

    fun removeListener(listener: ConfigServiceProvider.ConfigHolder.ConfigListener?) {
        listener?.let { listeners.remove(it) }
    }

    override fun refresh(listener: ConfigServiceProvider.ConfigStore.RefreshListener?) {
        BizServerConfigBiz.doGetConfig(AppConfig.getInstance().baseUrl, PATH, object : NetRequestCallback<String> {
            override fun onReceiveResponse(id: String?, value: String?) {
                val root = runCatching { JsonParser.parseString(value).asJsonObject }.getOrNull()
                // A missing or non-primitive errno becomes -1, so a reply without it counts as a
                // failure; {"errno":0} without a data object also fails below.
                val errno = root?.get("errno")?.takeIf { it.isJsonPrimitive }?.asInt ?: -1
                val data = root?.get("data")?.takeIf { it.isJsonObject }?.asJsonObject
                if (errno != 0 || data == null) {
                    ErrorReporter.getInstance().info(TAG, "配置拉取失败：errno = $errno")
                    listener?.onRefreshed(false)
                    return
                }
                // Saved before notifying, so listeners that read config get the new values.
                cache.save(data)
                ErrorReporter.getInstance().info(TAG, "配置已更新")
                listeners.forEach { it.onConfigChanged(config) }
                listener?.onRefreshed(true)
            }

            // A transport failure never touches the cache; the previously saved config stays in
            // use.
            override fun onReceiveError(id: String?, error: BaseNetResponse?) {
                ErrorReporter.getInstance().info(TAG, "配置拉取失败：${error?.errmsg}")
                listener?.onRefreshed(false)
            }
        })
    }
}
