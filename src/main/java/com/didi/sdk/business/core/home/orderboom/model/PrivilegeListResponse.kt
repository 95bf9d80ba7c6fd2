/*
 * Gson target for the privilege list; each PrivilegeChildItem becomes one adapter row on the
 * order-boom page.
 */
package com.didi.sdk.business.core.home.orderboom.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

/**
 * The privileges of a boom period (dOrderBoomPrivilege): one row per privilege, with its price and
 * the page it links to.
 */
class PrivilegeListResponse : BaseNetResponse() {

    @SerializedName("data")
    var data: PrivilegeData? = null

    class PrivilegeData {
        @SerializedName("title")
        var title: String? = null

        @SerializedName("list")
        var list: List<PrivilegeChildItem>? = null

        class PrivilegeChildItem {
            /**
             * The hh-prefixed properties map to plain JSON keys. Renaming a property is harmless,
             * but changing a SerializedName value breaks parsing.
             */
            @SerializedName("title")
            var hhTitle: String? = null

            @SerializedName("content")
            var hhContent: String? = null

            @SerializedName("price")
            var hhPrice: String? = null

            @SerializedName("link_url")
            var hhLinkUrl: String? = null
        }
    }
}
