/*
 * Provides one shared delegate instance: the constructor is private, and the companion's
 * @JvmStatic property gives Java callers a static accessor.
 */
package com.didi.onehybrid.business.defaultimpl

import com.didi.onehybrid.api.delegate.AppRuntimeInfoDelegate
import kotlin.jvm.JvmStatic

class DefaultAppRuntimeInfoDelegate private constructor() : AppRuntimeInfoDelegate {
    companion object {
        @JvmStatic
        val INSTANCE: DefaultAppRuntimeInfoDelegate = DefaultAppRuntimeInfoDelegate()
    }
}
