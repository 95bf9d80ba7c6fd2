/*
 * Builds key-report RPC service proxies. The comment and car-circle getters are plain aliases of
 * getRpcService, so all three behave the same.
 */
package com.didi.sdk.keyreport

import android.content.Context
import com.didichuxing.foundation.rpc.RpcService
import com.didichuxing.foundation.rpc.RpcServiceFactory

/**
 * Makes the key-report RPC services (annotated RpcService interfaces) on a base URL through the
 * RPC library; hosts follow the net layer's host setting.
 */
object ServiceFactory {

    @JvmStatic
    fun <T : RpcService> getRpcService(context: Context, service: Class<T>, baseUrl: String): T =
        RpcServiceFactory(context.applicationContext ?: context).newRpcService(service, baseUrl)

    @JvmStatic
    fun <T : RpcService> getCommentService(context: Context, service: Class<T>, baseUrl: String): T =
        getRpcService(context, service, baseUrl)

    @JvmStatic
    fun <T : RpcService> getCarCircleService(context: Context, service: Class<T>, baseUrl: String): T =
        getRpcService(context, service, baseUrl)
}
