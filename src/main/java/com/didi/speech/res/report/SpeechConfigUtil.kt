/*
 * Reads Apollo toggles: allow() gives the switch state, and the parameter getters read the
 * toggle's experiment, falling back when none is attached.
 */
package com.didi.speech.res.report

import com.didichuxing.apollo.sdk.Apollo
import org.json.JSONObject

object SpeechConfigUtil {
    fun allow(switchKey: String): Boolean {
        return (Apollo.getToggle(switchKey)
            .allow())
    }

    fun <T : Any> getParam(switchKey: String, key: String, defaultValue: T): T {
        val toggle = Apollo.getToggle(switchKey)
        val experiment = toggle.experiment
        // With no experiment, the caller's default comes back unchanged.
        return if (experiment != null) experiment.getParam(key, defaultValue) else defaultValue
    }

    fun getParams(apolloKey: String?): JSONObject? {
        val toggle = Apollo.getToggle(apolloKey)
        val experiment = toggle.experiment
        // No experiment gives an empty object; an experiment without a params object gives null.
        return if (experiment == null) JSONObject()
        else experiment.toJson().optJSONObject(
            "params")
    }
}
