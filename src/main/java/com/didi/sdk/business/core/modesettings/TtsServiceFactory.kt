/*
 * Provider of TTService, imported as TtsService, delegating each invoke to its getInstance().
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.TTService as TtsService

internal object TtsServiceFactory : (() -> TtsService) {

    override fun invoke(): TtsService {
        return TtsService.getInstance()
    }
}
