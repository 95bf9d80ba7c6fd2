/*
 * Answers app identity queries for the push connection. Each value is read fresh on every call,
 * from PushConfig, CommonParams, the package manager or AppEnvironment.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.AppEnvironment
import com.didi.sdk.business.api.AppState

/**
 * The app as the message center knows it: app code, prefix, driver id, version code, debug flag.
 */
object PushAppInfo {
    @JvmStatic
    fun getAppCode(): String = PushConfig.appCode

    @JvmStatic
    fun getHhPrefix(): String = PushConfig.hhPrefix

    /** The driver's id: the phone the push connection logs in with, "0" when logged out. */
    @JvmStatic
    fun getUserId(): String = com.didi.sdk.business.api.CommonParams.getInstance().phone ?: "0"

    @JvmStatic
    fun getVersionCode(): Long {
        // Without an app context the result is 0. On API 28 and up the long version code is read,
        // below it the int one, and any failure while reading also gives 0.
        val ctx = AppState.getInstance().appContext ?: return 0
        return runCatching {
            val info = ctx.packageManager.getPackageInfo(ctx.packageName, 0)
            if (android.os.Build.VERSION.SDK_INT >= 28) info.longVersionCode else info.versionCode.toLong()
        }.getOrDefault(0)
    }

    @JvmStatic
    fun isDebuggable(): Boolean = AppEnvironment.getInstance().isDebuggable
}
