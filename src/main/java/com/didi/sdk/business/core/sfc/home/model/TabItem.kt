/*
 * Gson-mapped tab of the order area; absent JSON fields keep type 0 and a null title.
 */
package com.didi.sdk.business.core.sfc.home.model

import com.google.gson.annotations.SerializedName

/**
 * A tab of the SFC home page's order area.
 */
class TabItem {
    @SerializedName("type")
    var type: Int = 0

    @SerializedName("title")
    var title: String? = null
}
