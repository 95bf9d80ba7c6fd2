/*
 * Binds one passenger card to the card layout and routes taps to the two lambdas given at
 * construction. Every text comes from the card's info and may be null, which leaves that view
 * empty.
 */
package com.didi.sdk.business.core.sfc.home.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import me.drakeet.multitype.ItemViewBinder

/**
 * A passenger's order in the SFC match-order list: a tap on the card opens it, "invite" invites it.
 */
class PassengerCardHolder(
    private val onCardClick: (SFCOrderResponse.PassengerCard) -> Unit,
    private val onInviteClick: (SFCOrderResponse.PassengerCard) -> Unit
) : ItemViewBinder<SFCOrderResponse.PassengerCard, PassengerCardHolder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.hh_sfc_item_passenger_card, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: SFCOrderResponse.PassengerCard) {
        val info = item.info
        holder.name.text = info?.name
        // Missing names are dropped before joining, so a from name alone shows without the dash
        // and neither name gives an empty string.
        holder.route.text = listOfNotNull(info?.fromName, info?.toName).joinToString(" - ")
        holder.time.text = info?.departureText
        holder.price.text = info?.priceText
        // Listeners are set on every bind because recycled holders are rebound to other cards;
        // each closure captures the current item.
        holder.itemView.setOnClickListener { onCardClick(item) }
        holder.invite.setOnClickListener { onInviteClick(item) }
    }

    /**
     * requireViewById throws when the holder is created if any id is missing from the layout, so a
     * layout change fails there rather than at bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = ViewCompat.requireViewById(itemView, R.id.card_name)
        val route: TextView = ViewCompat.requireViewById(itemView, R.id.card_route)
        val time: TextView = ViewCompat.requireViewById(itemView, R.id.card_time)
        val price: TextView = ViewCompat.requireViewById(itemView, R.id.card_price)
        val invite: TextView = ViewCompat.requireViewById(itemView, R.id.card_invite)
    }
}
