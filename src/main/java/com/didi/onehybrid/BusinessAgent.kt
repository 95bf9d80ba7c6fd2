/*
 * Base class the host app subclasses to supply the web container's business data. Every hook is
 * open, and by default it returns an empty string, an empty header map or host list, the url
 * unchanged, false, or no listener. Only refreshAppLocale does work, bringing the resource
 * configuration in line with the default locale.
 */
package com.didi.onehybrid

import android.content.Context
import com.didi.onehybrid.business.core.WebDelegate.ThirdHostInterceptListener
import com.didi.onehybrid.model.ThirdPageReminderData
import java.util.Locale

/**
 * What the host app tells the web container: user agent part, common headers and query, the hosts
 * whose pages may use the bridge, and interception of third-party urls. The defaults add nothing
 * and allow no host.
 */
open class BusinessAgent(protected val context: Context?) {

    open fun getUserPhone(): String = ""

    open fun shouldInterceptThirdUrl(context: Context?, url: String?): Boolean = false

    open fun shouldIntercept(context: Context?, url: String): Boolean = false

    /** Puts the app's locale into the context's resources. */
    @Suppress("DEPRECATION")
    open fun refreshAppLocale(context: Context) {
        val resources = context.resources
        val configuration = resources.configuration
        val locale = Locale.getDefault()
        // Skips updateConfiguration when the locale already matches, so repeated calls do nothing.
        if (configuration.locale != locale) {
            configuration.setLocale(locale)
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
    }

    open fun getBusinessUA(): String = ""

    /**
     * A new map on every call, so a caller can add headers without affecting other callers.
     */
    open fun getCommonHeaders(): MutableMap<String, String> = HashMap()

    open fun addCommonQuery(url: String): String = url

    /** Hosts whose pages may call the bridge; a sub-domain of a listed host counts too. */
    open fun getWhiteHost(): MutableList<String> = ArrayList()

    open fun isWhiteUrl(): Boolean = false

    open fun getHostInterceptListener(): ThirdHostInterceptListener? = null

    open fun getThirdPageReminderData(context: Context): ThirdPageReminderData = ThirdPageReminderData()
}
