/*
 * Static entry points that forward to singleton services for the app context, login-state listener
 * registration and logging. @JvmStatic and @JvmOverloads let Java callers reach them without
 * naming the companion and without passing a throwable.
 */
package com.didi.sdk.foundation.tts

import android.content.Context
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.AppContextProvider as ContextProviderService
import com.didi.sdk.business.api.DriverInfoServiceProvider
import com.didi.sdk.business.api.LoginStateRegistry

/**
 * 组件对外依赖的统一入口：应用上下文、登录态监听与日志。
 */
class SpiDepsApi {

    /**
     * Each method calls getInstance() at the moment it is called, so nothing here is cached.
     */
    companion object {

        /**
         * @return 应用级 [Context]
         */
        @JvmStatic
        fun getAppContext(): Context = ContextProviderService.getInstance().appContext

        /**
         * 注册登录态变化监听器。
         */
        @JvmStatic
        fun addLoginStateChangedListener(listener: DriverInfoServiceProvider.LoginStateChangedListener) {
            LoginStateRegistry.getInstance().addLoginStateChangedListener(listener)
        }

        /**
         * 调试日志；[throwable] 不会被输出。
         */
        @JvmStatic
        @JvmOverloads
        fun logDebug(msg: String?, throwable: Throwable? = null): Unit = AppLogger.getInstance().debug(msg)

        /**
         * 警告级日志，连同 [throwable] 一起输出。
         */
        @JvmStatic
        @JvmOverloads
        fun logWarning(msg: String?, throwable: Throwable? = null): Unit = AppLogger.getInstance().warn(msg, throwable)
    }
}
