/*
 * Shows a section header by reading the row's payload as a CityModel and putting its name into the
 * title.
 */
package com.didi.sdk.business.core.sfc.selectcity.view.viewholder

import com.didi.sdk.business.core.sfc.appctx.HhSfcLayoutCityHeaderViewBinding
import com.didi.sdk.business.core.sfc.selectcity.model.appctx.CityModel

class CityHeaderViewHolder (private val binding: HhSfcLayoutCityHeaderViewBinding) :
        BaseViewHolder(binding.root) {

    override fun bind(itemData: ItemData?, position: Int) {
        // A null item, or a payload of another type, gives null, which leaves the title empty
        // instead of throwing.
        val data  = itemData?.getData() as? CityModel
        binding.title.text = data?.name
    }

}
