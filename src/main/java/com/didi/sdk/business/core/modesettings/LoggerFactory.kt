/*
 * Provider of ErrorReporter that forwards each invoke to ErrorReporter.getInstance().
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.ErrorReporter

internal object LoggerFactory : (() -> ErrorReporter) {

    override fun invoke() = ErrorReporter.getInstance()
}
