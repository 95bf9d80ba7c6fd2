/*
 * Shows the service notice text and, on a tap, opens its url through BusinessRouter with the
 * tapped view's context.
 */
package com.didi.sdk.business.core.sfc.home.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.BusinessRouter
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.home.model.uimodel.HeadItem
import me.drakeet.multitype.ItemViewBinder

/**
 * The service notice of the SFC home page; a notice with a url opens it.
 */
class SFCServHolder : ItemViewBinder<HeadItem.Serv, SFCServHolder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.hh_sfc_item_home_serv, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: HeadItem.Serv) {
        holder.text.text = item.servInfo.text
        // The url is read at bind time and captured by the listener; a null or empty url makes the
        // tap do nothing, though the listener stays set.
        val url = item.servInfo.url
        holder.itemView.setOnClickListener {
            if (!url.isNullOrEmpty()) BusinessRouter.getInstance().openUrl(it.context, url)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val text: TextView = ViewCompat.requireViewById(itemView, R.id.serv_text)
    }
}
