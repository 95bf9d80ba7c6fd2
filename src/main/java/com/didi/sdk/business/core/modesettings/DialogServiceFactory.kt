/*
 * Provider function for DialogService; each invoke calls DialogService.getInstance() with nothing
 * cached here.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.DialogService

internal object DialogServiceFactory : (() -> DialogService) {

    override fun invoke(): DialogService {
        return DialogService.getInstance()
    }
}
