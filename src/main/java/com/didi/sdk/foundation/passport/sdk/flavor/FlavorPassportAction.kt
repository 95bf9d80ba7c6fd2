/*
 * Hands a caller's list of law entries directly to the login config API through a static method
 * that Java can call.
 */
package com.didi.sdk.foundation.passport.sdk.flavor

import com.didi.unifylogin.api.ILoginConfigApi
import com.didi.unifylogin.api.OneLoginFacade as LoginFacade
import kotlin.jvm.JvmStatic

class FlavorPassportAction {
    companion object {
        @JvmStatic
        fun refreshLawUrls(laws: List<ILoginConfigApi.Law>) {
            LoginFacade.getConfigApi().setLaws(laws)
        }
    }
}
