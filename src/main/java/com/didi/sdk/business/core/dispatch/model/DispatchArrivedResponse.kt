/*
 * Gson model of the arrived answer; it adds to the base response an optional data block that
 * carries at most one dialog.
 */
package com.didi.sdk.business.core.dispatch.model

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/**
 * The answer of the dispatch-arrived request; a dialog the server wants shown comes as hookInfo.
 */
class DispatchArrivedResponse : BaseNetResponse() {
    /**
     * Null when the answer has no data, so callers check it before reading the dialog.
     */
    var data: Data? = null

    class Data {
        @SerializedName(value = "hook_info", alternate = ["hookInfo"])
        var hookInfo: DialogServiceProvider.DialogInfo? = null

        /** The dialog to show instead of the waiting screen, or null. */
        fun getDialogInfo(): DialogServiceProvider.DialogInfo? = hookInfo
    }
}
