/*
 * Shows a fixed explanation block on the commute page, with no data or state of its own.
 */
package com.sdk.address.commute.container

import android.view.LayoutInflater
import android.widget.LinearLayout
import com.sdk.address.R
import com.sdk.address.commute.ICommuteItemContract
import com.sdk.poibase.AddressParam

/**
 * @description 信息采集说明 Container
 */
class InfoGatheringExplainContainer(hostActivity: ICommuteItemContract.ICommuteActivity) : BaseCommuteContainer(hostActivity) {

    override fun onCreateView(inflate: LayoutInflater, parent: LinearLayout, addressParam: AddressParam<*, *>) {
        super.onCreateView(inflate, parent, addressParam)
        // With parent passed as the root, the inflated layout is attached at once, and the
        // returned view is not kept.
        inflate.inflate(R.layout.commute_container_info_gathering_explain, parent)
    }
}
