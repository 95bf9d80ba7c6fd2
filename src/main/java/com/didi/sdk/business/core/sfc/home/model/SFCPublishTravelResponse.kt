/*
 * Gson model of the publish answer. PublishData also serves InterceptHelper as its source of the
 * intercept dialog, through the InterceptData interface.
 */
package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.carstatus.api.InterceptHelper
import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/**
 * Answer of dPublishTravel. On success data.message carries the new travel's id; on a refusal the
 * server may send an intercept dialog instead.
 */
class SFCPublishTravelResponse : BaseNetResponse() {

    @SerializedName("data")
    var data: PublishData? = null

    class PublishData : InterceptHelper.InterceptData {
        @SerializedName("message")
        var message: String? = null

        @SerializedName("intercept_dialog")
        var interceptDialog: DialogServiceProvider.DialogInfo? = null

        /**
         * Returns interceptDialog as sent, which is null when the server sent no intercept_dialog.
         */
        override fun getInterceptDialogInfo(): DialogServiceProvider.DialogInfo? = interceptDialog
    }
}
