/*
 * Gson model of the SFC home state, the type that HomeContainerManager.setState and the provider's
 * setSFCInfoData carry. Its nested parts are Serializable as well, so the whole object can be
 * serialized.
 */
package com.didi.sdk.business.core.home.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * State of the SFC home tab as the home page receives it from the server: which page the tab shows
 * (state), the texts of the empty state (stateInfo) and the SFC sign-up data (sfcInfo).
 */
class HomeStateModel : Serializable {

    /**
     * A missing state key leaves STATE_AVAILABLE; values other than 1, 2 and 3 have no constant
     * here.
     */
    @SerializedName("state")
    var state: Int = STATE_AVAILABLE

    @SerializedName("state_info")
    var stateInfo: StateInfo? = null

    @SerializedName("sfc_info")
    var sfcInfo: SFCInfo? = null

    class StateInfo : Serializable {
        @SerializedName("title")
        var title: String? = null

        @SerializedName("subtitle")
        var subtitle: String? = null
    }

    companion object {
        /** SFC is open in the city and the driver may publish travels. */
        const val STATE_AVAILABLE = 1

        /** SFC is open but the driver has not signed the agreement yet. */
        const val STATE_UNSIGNED = 2

        /** SFC is not open for this driver or city. */
        const val STATE_UNAVAILABLE = 3
    }
}
