/*
 * Adapts ITrace to Apollo toggles and Omega tracking: toggle and experiment reads go to Apollo and
 * fall back to the caller's default, while trace passes events unchanged to OmegaSDK.
 */
package com.didi.drn.trace

import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.omega.sdk.init.OmegaSDK
import com.facebook.drn.api.ITrace

class TraceImpl : ITrace {
    override fun getApolloStatus(key: String, defaultStatus: Boolean): Boolean {
        return Apollo.getToggle(key, defaultStatus).allow()
    }

    override fun getApolloExperimentIntValue(toggleKey: String, paramKey: String, defaultExperimentValue: Int): Int {
        var result = defaultExperimentValue
        // takeIf turns a disallowed toggle into null, so apply is skipped and the default stays;
        // with default 3 and an experiment value of 5, a disallowed toggle returns 3.
        Apollo.getToggle(toggleKey)?.takeIf { it.allow() }?.apply {
            result = experiment.getParam(paramKey, defaultExperimentValue)
        }
        return result
    }

    override fun getApolloExperimentStringValue(toggleKey: String, paramKey: String, defaultExperimentValue: String): String {
        var result = defaultExperimentValue
        Apollo.getToggle(toggleKey)?.takeIf { it.allow() }?.apply {
            result = experiment.getParam(paramKey, defaultExperimentValue)
        }
        return result
    }

    override fun trace(eventId: String, attrs: Map<String, Any?>) {
        OmegaSDK.trackEvent(eventId, attrs)
    }

    override fun hitGroup(toggleKey: String): String {
        // The return inside apply leaves hitGroup itself; a missing or disallowed toggle, or one
        // with no experiment, falls through to the empty string.
        Apollo.getToggle(toggleKey)?.takeIf { it.allow() && it.experiment != null }?.apply {
            return experiment.hitGroup
        }
        return ""
    }
}
