/*
 * Binds one travel item of the home page into the travel layout and passes the whole TravelItem to
 * onClick when the row is tapped.
 */
package com.didi.sdk.business.core.sfc.home.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.home.model.SFCTravelResponse
import com.didi.sdk.business.core.sfc.home.model.uimodel.HeadItem
import com.didi.sdk.business.core.sfc.home.widget.TimePickerDialog
import me.drakeet.multitype.ItemViewBinder

/**
 * One of the driver's travels on the SFC home page; a tap hands it to onClick.
 */
class SFCTravelHolder(private val onClick: (SFCTravelResponse.TravelItem) -> Unit) :
    ItemViewBinder<HeadItem.Travel, SFCTravelHolder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.hh_sfc_item_home_travel, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: HeadItem.Travel) {
        val travel = item.travelItem
        // The formatted departure time is used only when title is null and departureTime is
        // positive; a null title with time 0 leaves the view empty, and an empty but non-null
        // title is shown as is.
        holder.title.text = travel.title ?: travel.departureTime.takeIf { it > 0 }?.let { TimePickerDialog.format(it) }
        // Missing ends are dropped before joining, so only a to name shows without the dash and
        // both missing give an empty route.
        holder.route.text = listOfNotNull(travel.fromName, travel.toName).joinToString(" - ")
        holder.status.text = travel.statusText
        holder.itemView.setOnClickListener { onClick(travel) }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = ViewCompat.requireViewById(itemView, R.id.travel_title)
        val route: TextView = ViewCompat.requireViewById(itemView, R.id.travel_route)
        val status: TextView = ViewCompat.requireViewById(itemView, R.id.travel_status)
    }
}
