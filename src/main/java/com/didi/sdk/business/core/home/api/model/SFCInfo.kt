/*
 * Gson model of the SFC part of HomeStateModel. It holds a sign status read through isSigned and
 * the recruit page data nested as SignAgreementInfo, which in turn holds the agreement itself as
 * AgreementInfo.
 */
package com.didi.sdk.business.core.home.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The SFC (carpool) part of the home state: whether the driver has signed the SFC agreement, and
 * what the recruit page shows until then.
 */
class SFCInfo : Serializable {

    /** 1 when the driver has signed the SFC agreement. */
    @SerializedName("sign_status")
    var signStatus: Int = 0

    @SerializedName("sign_agreement_info")
    var signAgreementInfo: SignAgreementInfo? = null

    /**
     * Only 1 counts as signed: the default 0, a missing key or any other value such as 2 gives
     * false.
     */
    fun isSigned(): Boolean = signStatus == 1

    class SignAgreementInfo : Serializable {
        @SerializedName("image_url")
        var imageUrl: String? = null

        @SerializedName("title")
        var title: String? = null

        @SerializedName("subtitle")
        var subtitle: String? = null

        @SerializedName("protocol_url")
        var protocolUrl: String? = null

        @SerializedName("sign_id")
        var signId: String? = null

        @SerializedName("sign_tip")
        var signTip: String? = null

        /**
         * The agreement text and link shown for signing, or null when the answer leaves it out.
         */
        @SerializedName("agreement_info")
        var agreementInfo: AgreementInfo? = null
    }

    /**
     * Serializable like its parents, since Java serialization of an SFCInfo reaches it through
     * signAgreementInfo.
     */
    class AgreementInfo : Serializable {
        @SerializedName("agreement_id")
        var agreementId: String? = null

        @SerializedName("agreement_title")
        var agreementTitle: String? = null

        @SerializedName("agreement_content")
        var agreementContent: String? = null

        @SerializedName("check_text")
        var checkText: String? = null

        @SerializedName("agreement_url")
        var agreementUrl: String? = null
    }
}
