/*
 * Exposes application-level services to downstream components as static calls on one companion
 * object, each forwarding to the getInstance() singleton of a provider from
 * com.didi.sdk.business.api. No state is kept here: every call looks the singleton up again, so
 * results reflect whatever that provider holds at call time. @JvmStatic lets Java callers write
 * SpiDepsApi.getApp() instead of going through Companion.
 */
package com.didi.sdk.foundation.tools

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.api.AppEnvironment
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.AppStateServiceProvider
import com.didi.sdk.business.api.DialogService as DialogFragmentProvider
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.KVStorageServiceProvider
import com.didi.sdk.business.api.LauncherPageServiceProvider
import com.didi.sdk.business.api.ServiceProviderRegistry

/**
 * 面向下游组件的SPI接口。
 */
class SpiDepsApi {

    companion object {
        /**
         * 获取Application对象。
         */
        @JvmStatic
        fun getApp(): Application {
            return AppContextProvider.getInstance().app
        }

        /**
         * 获取应用Context。
         */
        @JvmStatic
        fun getAppContext(): Context {
            return AppContextProvider.getInstance().getAppContext()
        }

        /**
         * 获取HomePage页面。
         */
        @JvmStatic
        fun getHomePage(): FragmentActivity? {
            return AppContextProvider.getInstance().getHomePage()
        }

        /**
         * The result is nullable, so callers must handle the case where the provider reports no
         * top activity.
         */
        @JvmStatic
        fun getTopActivity(): FragmentActivity? {
            return LauncherPageServiceProvider.getInstance().getTopActivity()
        }

        @JvmStatic
        fun getLauncherPageClz(): Class<out Activity> {
            return LauncherPageServiceProvider.getInstance().getLauncherPageClz()
        }

        /**
         * Reads from the same provider as getLauncherPageClz but asks for a separate inner
         * launcher class, so the two may differ.
         */
        @JvmStatic
        fun getInnerLauncherPageClz(): Class<out Activity> {
            return LauncherPageServiceProvider.getInstance().getInnerLauncherPageClz()
        }

        @JvmStatic
        fun isDebuggable(): Boolean {
            return AppEnvironment.getInstance().isDebuggable()
        }

        @JvmStatic
        fun getAppName(): String {
            return AppEnvironment.getInstance().getAppName()
        }

        @JvmStatic
        fun getAppPackageName(): String {
            return AppEnvironment.getInstance().getPackageName()
        }

        @JvmStatic
        fun getAppLauncherIcon(): Int {
            return AppEnvironment.getInstance().getLauncherIcon()
        }

        /**
         * The return type is inferred from getStorage, and the name argument is passed through
         * unchanged to pick the storage.
         */
        @JvmStatic
        fun createKVStorage(name: String) =
            ServiceProviderRegistry.getInstance().getStorage(name)

        @JvmStatic
        fun registerForegroundStateChangeListener(listener: AppStateServiceProvider.ForegroundStateChangeListener) {
            AppStateServiceProvider.getInstance().registerForegroundStateChangeListener(listener)
        }

        /**
         * DialogService is imported under the alias DialogFragmentProvider, while DialogInfo comes
         * from DialogServiceProvider; the result is whatever showDialog returns.
         */
        @JvmStatic
        fun showDialog(context: Context, dialogInfo: DialogServiceProvider.DialogInfo) =
            DialogFragmentProvider.getInstance().showDialog(context, dialogInfo)

        // throwable 不会传给日志
        @JvmStatic
        @JvmOverloads
        fun logDebug(msg: String?, throwable: Throwable? = null) {
            AppLogger.getInstance().debug(msg)
        }

        @JvmStatic
        @JvmOverloads
        fun logWarning(msg: String?, throwable: Throwable? = null) {
            AppLogger.getInstance().warn(msg, throwable)
        }
    }

}
