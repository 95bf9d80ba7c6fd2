/*
 * Forwards analytics events to the tracker's trackEvent as a singleton Reporter; the public
 * constants are keys and values that callers put into the maps they pass.
 */
package com.didi.tools.jvmti.report

import com.didichuxing.omega.sdk.Omega

object CoreReporter : Reporter {
    private const val REPORT_KEY = "tech_jvmti_apm"

    const val ENABLE = "enable"
    const val DISABLE = "disable"

    const val JVMTI_STATE = "jvmti_state"
    const val ERROR = "error"
    const val INFO = "info"

    const val ABILITY_COVERAGE_STATE = "ability_coverage_state"
    const val ABILITY_COVERAGE_CLASS_INFO = "ability_coverage_class_info"
    const val ABILITY_COVERAGE_COMPRESS_SIZE = "ability_coverage_compress_size"
    const val ABILITY_COVERAGE_VERSION = "ability_coverage_version"

    override fun report(key: String, info: Map<String, Any>) = Omega.trackEvent(key, info)

    /**
     * Every call here uses the same private event key, so callers can tell records apart only by
     * what the map holds.
     */
    fun reportToApm(value: Map<String, Any>) = report(REPORT_KEY, value)
}
