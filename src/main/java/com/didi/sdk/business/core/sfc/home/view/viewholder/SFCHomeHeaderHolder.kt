/*
 * Binds the home page header model to its layout and turns taps on the destination, time, seat and
 * publish views into calls on the page's Callbacks. Only the seat and publish callbacks receive
 * the bound header; the destination and time callbacks get no arguments.
 */
package com.didi.sdk.business.core.sfc.home.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.home.model.uimodel.HeadItem
import com.didi.sdk.business.core.sfc.home.widget.TimePickerDialog
import me.drakeet.multitype.ItemViewBinder

/**
 * The head of the SFC home page: titles and the publish form. Taps go to the page's callbacks.
 */
class SFCHomeHeaderHolder(private val callbacks: Callbacks) :
    ItemViewBinder<HeadItem.Header, SFCHomeHeaderHolder.ViewHolder>() {

    /**
     * Implemented by the host page; the methods are called from click listeners, so they run on
     * the main thread.
     */
    interface Callbacks {
        fun onSelectDestination()
        fun onSelectTime()
        fun onSelectSeat(header: HeadItem.Header)
        fun onPublish(header: HeadItem.Header)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.hh_sfc_item_home_header, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: HeadItem.Header) {
        val model = item.headModel
        holder.title.text = model.title
        holder.subtitle.text = model.subtitle
        holder.from.text = model.fromAddress?.name
        holder.to.text = model.toAddress?.name
        // An unset departure time shows empty text; a set one is formatted by
        // TimePickerDialog.format as month-day and hour:minute.
        holder.time.text = model.departureTime?.let { TimePickerDialog.format(it) }
        // Car name and seat count are joined with a middle dot; with no seat count only the car
        // name shows, and with neither the text is empty.
        holder.seat.text = listOfNotNull(model.carItem?.name, model.seatCount?.toString()).joinToString(" · ")
        // Null or empty button text keeps whatever the view already had, which on a recycled
        // holder is the previous header's text or the layout's own.
        if (!model.publishButtonText.isNullOrEmpty()) holder.publish.text = model.publishButtonText
        // The from view gets no listener, so of the two addresses only the destination is
        // tappable.
        holder.to.setOnClickListener { callbacks.onSelectDestination() }
        holder.time.setOnClickListener { callbacks.onSelectTime() }
        holder.seat.setOnClickListener { callbacks.onSelectSeat(item) }
        holder.publish.setOnClickListener { callbacks.onPublish(item) }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = ViewCompat.requireViewById(itemView, R.id.head_title)
        val subtitle: TextView = ViewCompat.requireViewById(itemView, R.id.head_subtitle)
        val from: TextView = ViewCompat.requireViewById(itemView, R.id.head_from)
        val to: TextView = ViewCompat.requireViewById(itemView, R.id.head_to)
        val time: TextView = ViewCompat.requireViewById(itemView, R.id.head_time)
        val seat: TextView = ViewCompat.requireViewById(itemView, R.id.head_seat)
        val publish: TextView = ViewCompat.requireViewById(itemView, R.id.head_publish)
    }
}
