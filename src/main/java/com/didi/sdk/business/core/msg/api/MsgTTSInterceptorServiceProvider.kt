package com.didi.sdk.business.core.msg.api

import com.didichuxing.foundation.spi.ServiceLoader

/**
 * Lets the app mute the message centre's speech: implementations of [IMsgCenterTTSInterceptor]
 * are listed for the service loader (META-INF/services); a message is not spoken when any of them
 * intercepts it.
 */
object MsgTTSInterceptorServiceProvider {

    /** Decides, per message, whether its speech is suppressed. */
    abstract class IMsgCenterTTSInterceptor {
        /** True to suppress the message; [isEmergencyType] marks an emergency message. */
        abstract fun isIntercepted(isEmergencyType: Boolean): Boolean
    }

    /** The registered interceptors, in registration order. */
    @JvmStatic
    val interceptors: List<IMsgCenterTTSInterceptor> by lazy {
        ServiceLoader.load(IMsgCenterTTSInterceptor::class.java).toList()
    }

    /** True when any registered interceptor suppresses the message. */
    @JvmStatic
    fun isIntercepted(isEmergencyType: Boolean): Boolean =
        interceptors.any { it.isIntercepted(isEmergencyType) }
}
