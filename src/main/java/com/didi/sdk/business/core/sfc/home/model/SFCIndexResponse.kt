/*
 * Gson model of the home page head. Every field is nullable and stays null when the server leaves
 * its key out, so each reader has to check it. The from place reuses Address, and the confirm info
 * reuses ConfirmInfo from the api model package.
 */
package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.business.core.sfc.api.model.ConfirmInfo
import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/**
 * Answer of dSfcIndex: the head of the SFC home page (titles, default start, publish settings),
 * the service notice and the tabs of the order area.
 */
class SFCIndexResponse : BaseNetResponse() {

    @SerializedName("data")
    var data: IndexData? = null

    class IndexData {
        @SerializedName("title")
        var title: String? = null

        @SerializedName("subtitle")
        var subtitle: String? = null

        /** Start place the publish form begins with. */
        @SerializedName("from_address")
        var fromAddress: Address? = null

        @SerializedName("publish_button_text")
        var publishButtonText: String? = null

        /** Cars and seats offered by the publish confirm dialog. */
        @SerializedName("confirm_info")
        var confirmInfo: ConfirmInfo? = null

        @SerializedName("serv_info")
        var servInfo: ServInfo? = null

        @SerializedName("tab_list")
        var tabList: List<TabItem>? = null
    }

    /**
     * Text and url of the service notice, each null when absent.
     */
    class ServInfo {
        @SerializedName("text")
        var text: String? = null

        @SerializedName("url")
        var url: String? = null
    }
}
