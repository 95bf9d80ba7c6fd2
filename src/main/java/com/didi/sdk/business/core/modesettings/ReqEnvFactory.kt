/*
 * Provider of RequestEnvService, imported as ReqEnv, returning ReqEnv.getInstance() per invoke.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.RequestEnvService as ReqEnv

internal object ReqEnvFactory : (() -> ReqEnv) {

    override fun invoke(): ReqEnv = ReqEnv.getInstance()
}
