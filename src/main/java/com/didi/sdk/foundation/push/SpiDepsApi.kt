/*
 * Single object that forwards the push layer's needs to the app's services. Log calls go to
 * AppLogger, flags go to AppEnvironment and ProcessInfo, toggles go to the toggle provider, the
 * ticket comes from CommonParams, and the region comes from PushHelper.Settings. Nothing is
 * cached, so each call reads the current value. getInstance returns the object itself for callers
 * that expect an instance.
 */
package com.didi.sdk.foundation.push

import android.os.Bundle
import com.didi.sdk.business.api.AppEnvironment
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.ApolloServiceProvider
import com.didi.sdk.business.api.CommonParams
import com.didi.sdk.business.api.ProcessInfo
import com.didichuxing.apollo.sdk.IToggle
import com.didichuxing.foundation.spi.ServiceLoader

/**
 * What the push layer needs from the app: logs, toggles, process state, the passport host, app id
 * and ticket, and the logout notice (to the LogoutListener implementations registered for the
 * service loader).
 */
object SpiDepsApi {

    /** Default passport host; requests to it go through the net layer (host setting driver.net.host). */
    private const val DEFAULT_PASSPORT_HOST = "https://passport.driver-platform.example"

    /** Told when the push connection found the driver's ticket expired (logout_scene 3). */
    interface LogoutListener {
        fun onLogout(extras: Bundle)
    }

    @JvmStatic
    fun getInstance(): SpiDepsApi = this

    @JvmStatic
    fun d(tag: String, msg: String) = logDebug(tag, msg)

    /**
     * Same as logWarn: the tag and msg are joined with no separator into one warn string.
     */
    @JvmStatic
    fun w(tag: String, msg: String) = logWarn(tag, msg)

    @JvmStatic
    fun error(tag: String, msg: String) = logError(tag, msg)

    @JvmStatic
    fun logDebug(tag: String, msg: String) = AppLogger.getInstance().debug(tag, msg)

    @JvmStatic
    fun logInfo(tag: String, msg: String) = AppLogger.getInstance().info(tag, msg)

    @JvmStatic
    fun logWarn(tag: String, msg: String) = AppLogger.getInstance().warn("$tag$msg")

    @JvmStatic
    fun logError(tag: String, msg: String) = AppLogger.getInstance().error(tag, msg)

    @JvmStatic
    fun isDebugEnabled(): Boolean = AppEnvironment.getInstance().isDebuggable

    /**
     * Always true, so log calls are never suppressed here.
     */
    @JvmStatic
    fun isLogEnabled(): Boolean = true

    @JvmStatic
    fun isMainProcess(): Boolean = ProcessInfo.getInstance().isMainProcess

    @JvmStatic
    fun isRunningForeground(): Boolean = ProcessInfo.getInstance().isForeground

    /**
     * Nullable, so callers must handle a missing toggle.
     */
    @JvmStatic
    fun getToggle(name: String): IToggle? = ApolloServiceProvider.getInstance().getToggle(name)

    /**
     * Always the fixed default host; nothing here overrides it.
     */
    @JvmStatic
    fun getPassportHost(): String = DEFAULT_PASSPORT_HOST

    @JvmStatic
    fun getAppId(): String? = AppEnvironment.getInstance().appId

    /**
     * Nullable, so callers must handle a missing token.
     */
    @JvmStatic
    fun getTicket(): String? = CommonParams.getInstance().token

    /** The driver's city id as the region of the connection, or "" when none is known. */
    @JvmStatic
    fun getRegionId(): String = PushHelper.Settings.getCityId().let { if (it >= 0) it.toString() else "" }

    @JvmStatic
    fun notifyLogout(extras: Bundle) {
        // Each LogoutListener the loader yields gets the same extras Bundle, one listener after
        // another.
        ServiceLoader.load(LogoutListener::class.java).forEach { it.onLogout(extras) }
    }
}
