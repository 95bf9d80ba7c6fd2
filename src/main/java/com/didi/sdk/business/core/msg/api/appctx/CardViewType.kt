/*
 * Runtime-retained annotation whose companion defines four distinct Int view-type codes, numbered
 * 0 through 3.
 */
package com.didi.sdk.business.core.msg.api.appctx

@Retention(AnnotationRetention.RUNTIME)
annotation class CardViewType {
    companion object {
        const val HOLDER_TYPE_PIC = 0
        const val HOLDER_TYPE_TEXT = 1
        const val HOLDER_TYPE_SERVICE_NOTICE = 2
        const val HOLDER_TYPE_BROADCAST = 3
    }
}
