/*
 * Gives the app a config builder in its own package. Each Builder call forwards to the inner
 * Config.Builder and returns this for chaining. build() returns that inner builder's result, so
 * this outer class is never instantiated.
 */
package com.didi.sdk.business.core.smartcall.api.config

import com.didi.sdk.business.core.smartcall.api.twohundredfortyninekuukbowz.IOpenNotification
import com.didi.sdk.business.core.smartcall.api.twohundredfortyninekuukbowz.IUploadCallStatus
import com.didi.sdk.business.core.smartcall.api.twohundredfortyninekuukbowz.SmartCallConfig as Config

/**
 * The app's entry to the smart-call configuration: its Builder fills the one config class,
 * twohundredfortyninekuukbowz.SmartCallConfig, which SmartCallApi.register hands to SmartCall.
 */
class SmartCallConfig private constructor() {

    class Builder {
        private val builder = Config.Builder()

        /**
         * Takes the app's SmartCallViewFactory, which is an ICreateSmartCallView, so it fits the
         * inner builder.
         */
        fun createSmartCallView(factory: SmartCallViewFactory): Builder {
            builder.createSmartCallView(factory)
            return this
        }

        fun uploadCallStatus(callStatus: IUploadCallStatus): Builder {
            builder.uploadCallStatus(callStatus)
            return this
        }

        fun openNotification(openNotification: IOpenNotification): Builder {
            builder.openNotification(openNotification)
            return this
        }

        fun build(): Config = builder.build()
    }
}
