/*
 * Provider of ToastHelper, imported as ToastService, calling its getInstance() on each invoke.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.ToastHelper as ToastService

internal object ToastServiceFactory : (() -> ToastService) {

    override fun invoke(): ToastService {
        return ToastService.getInstance();
    }
}
