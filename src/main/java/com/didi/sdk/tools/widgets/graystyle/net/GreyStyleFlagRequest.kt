/*
 * Reports the server's grey-mode decision through one of two callback methods.
 */
package com.didi.sdk.tools.widgets.graystyle.net

/**
 * 向服务端查询是否需要灰色模式，结果通过 [Callback] 返回。
 */
interface GreyStyleFlagRequest {

    fun request(callback: Callback)

    interface Callback {
        fun onNoNeedApplyGreyStyle()

        fun onApplyGreyStyle()
    }
}
