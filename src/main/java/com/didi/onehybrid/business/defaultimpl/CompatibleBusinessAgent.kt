/*
 * Adapts the FusionSettingEngine's agent to the BusinessAgent contract. Most overrides forward
 * straight to fusionSettingEngine.agent, so that agent supplies the UA, common headers and query,
 * white hosts, the intercept listener and reminder data. getUserPhone and shouldInterceptThirdUrl
 * instead return fixed answers without asking the agent.
 */
package com.didi.onehybrid.business.defaultimpl

import android.content.Context
import com.didi.onehybrid.BusinessAgent
import com.didi.onehybrid.FusionSettingEngine
import com.didi.onehybrid.business.core.WebDelegate.ThirdHostInterceptListener
import com.didi.onehybrid.model.ThirdPageReminderData

internal class CompatibleBusinessAgent(private val fusionSettingEngine: FusionSettingEngine, context: Context?) : BusinessAgent(context) {

    /**
     * Always returns the fixed string "-1"; the agent is not consulted.
     */
    override fun getUserPhone(): String = "-1"

    override fun shouldInterceptThirdUrl(context: Context?, url: String?): Boolean = false

    /**
     * A null context short-circuits to false, so the agent is only asked when a context exists.
     */
    override fun shouldIntercept(context: Context?, url: String): Boolean = context?.let { fusionSettingEngine.agent.shouldIntercept(it, url) } ?: false

    override fun refreshAppLocale(context: Context) {
        // The base implementation runs first, then the agent's, so both get to apply the locale.
        super.refreshAppLocale(context)
        fusionSettingEngine.agent.refreshAppLocale(context)
    }

    override fun getBusinessUA(): String = fusionSettingEngine.agent.getBusinessUA()

    override fun getCommonHeaders(): MutableMap<String, String> = fusionSettingEngine.agent.getCommonHeaders()

    override fun addCommonQuery(url: String): String = fusionSettingEngine.agent.addCommonQuery(url)

    override fun getWhiteHost(): MutableList<String> = fusionSettingEngine.agent.getWhiteHost()

    override fun isWhiteUrl(): Boolean = fusionSettingEngine.agent.isWhiteUrl()

    override fun getHostInterceptListener(): ThirdHostInterceptListener? = fusionSettingEngine.agent.getHostInterceptListener()

    override fun getThirdPageReminderData(context: Context): ThirdPageReminderData = fusionSettingEngine.agent.getThirdPageReminderData(context)

}
