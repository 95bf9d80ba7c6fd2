/*
 * Provider of CommonParams; each invoke returns CommonParams.getInstance() directly.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.CommonParams

internal object PassportFactory : (() -> CommonParams) {

    override fun invoke() = CommonParams.getInstance()
}
