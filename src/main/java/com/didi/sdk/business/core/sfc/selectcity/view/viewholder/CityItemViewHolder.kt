/*
 * Binds one city name and makes a tap return that Address to the activity that opened the picker,
 * as an OK result.
 */
package com.didi.sdk.business.core.sfc.selectcity.view.viewholder

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.home.model.Address
import com.didi.sdk.business.core.sfc.selectcity.view.SelectCityActivity

/**
 * A city row of the city picker; a tap returns the city to the caller and closes the picker.
 */
class CityItemViewHolder(itemView: View) : BaseViewHolder(itemView) {

    private val name: TextView = ViewCompat.requireViewById(itemView, R.id.city_item_name)

    override fun bind(itemData: ItemData?, position: Int) {
        val address = itemData?.getData() as? Address
        name.text = address?.name
        // Replaced on every bind, so the listener always sends the address of the row's current
        // item. A tap does nothing when the view's context is not an Activity or the item held no
        // Address.
        itemView.setOnClickListener {
            val activity = itemView.context as? Activity ?: return@setOnClickListener
            if (address == null) return@setOnClickListener
            activity.setResult(Activity.RESULT_OK, Intent().putExtra(SelectCityActivity.RESULT_CITY_DATA, address))
            activity.finish()
        }
    }
}
