/*
 * Gives networking code static, Java-callable access to app-wide services. Logging goes to the
 * ErrorReporter singleton, key-value storage comes from ServiceProviderRegistry, and the base URL
 * comes from AppConfig. Context, version, languages, the tips text and the debug flag are read
 * from or written to NetRequestManager's initCallBack. Both registries are fetched lazily on first
 * use; NetRequestManager is looked up on every call.
 */
package com.didi.sdk.foundation.net

import android.content.Context
import com.didi.sdk.business.api.AppConfig
import com.didi.sdk.business.api.ErrorReporter
import com.didi.sdk.business.api.ServiceProviderRegistry

class NetSpiDepsApi {
    companion object {
        /**
         * Resolved on the first log call and then reused, so all eight log methods share one
         * reporter.
         */
        private val logger by lazy {
            ErrorReporter.getInstance()
        }
        private val kvStorage by lazy {
            ServiceProviderRegistry.getInstance()
        }
        /**
         * Single-argument overloads pass a null throwable, so only the two-argument versions call
         * the reporter.
         */
        @JvmStatic
        fun logInfo(msg: String?) {
            logInfo(msg, null)
        }
        @JvmStatic
        fun logInfo(msg: String?, throwable: Throwable?) {
            logger.info(msg, throwable)
        }
        @JvmStatic
        fun logError(msg: String?) {
            logError(msg, null)
        }
        @JvmStatic
        fun logError(msg: String?, throwable: Throwable?) {
            logger.error(msg, throwable)
        }
        @JvmStatic
        fun logDebug(msg: String?) {
            logDebug(msg, null)
        }
        @JvmStatic
        fun logDebug(msg: String?, throwable: Throwable?) {
            logger.debug(msg, throwable)
        }
        @JvmStatic
        fun logWarn(msg: String?) {
            logWarn(msg, null)
        }
        @JvmStatic
        fun logWarn(msg: String?, throwable: Throwable?) {
            logger.warn(msg, throwable)
        }
        /**
         * Null until NetRequestManager has an initCallBack.
         */
        @JvmStatic
        fun getAppContext(): Context? {
            return NetRequestManager.getInstance().initCallBack?.appContext
        }
        @JvmStatic
        fun getKvEntry(name: String) = kvStorage.getStorage(name)
        @JvmStatic
        fun getDefaultBaseUrl(): String? {
            return AppConfig.getInstance().baseUrl
        }
        @JvmStatic
        fun getVersion(): String? {
            return NetRequestManager.getInstance().initCallBack?.version
        }
        @JvmStatic
        fun getAvailableLanguages(): List<String>? {
            return NetRequestManager.getInstance().initCallBack?.availableLanguages
        }
        /**
         * Does nothing when no initCallBack is set.
         */
        @JvmStatic
        fun setTipsMsg(tipsMsg: String?) {
            NetRequestManager.getInstance().initCallBack?.tipsMsg = tipsMsg
        }
        /**
         * Gives false rather than null when no initCallBack is set.
         */
        @JvmStatic
        fun isDebuggable(): Boolean {
            return NetRequestManager.getInstance().initCallBack?.isDebuggable ?: false
        }
    }
}
