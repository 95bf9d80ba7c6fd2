package com.peltelin.driver.ui.dialog

import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgResponse

/**
 * The content of [ServingPopupDialogFragment]: the recommend-passenger H5 popup, closed through
 * [OnCloseListener].
 */
class ServingPopupFragment(
    data: RecommendPsgResponse.Data,
    listener: OnCloseListener
) : ServingPopupWebViewFragment(data, listener) {

    /** The popup was closed (close button or a page that failed to load). */
    interface OnCloseListener : DialogEventListener
}
