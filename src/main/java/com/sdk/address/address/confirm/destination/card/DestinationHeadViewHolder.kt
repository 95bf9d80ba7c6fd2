/*
 * Binds the header row of the destination guide list from an RpcPoi's drop-off card info. The top
 * card sets contentTv's text and color. The bottom card fills headerTv with text whose ranges are
 * recolored by its attributes. headerTv is hidden when there is no bottom text.
 */
package com.sdk.address.address.confirm.destination.card

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sdk.address.R
import com.sdk.address.util.isValidColor
import com.sdk.address.util.setTColor
import com.sdk.address.util.tryCatch
import com.sdk.poibase.model.RpcPoi

class DestinationHeadViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
                .inflate(R.layout.destination_guide_head_item_layout, parent, false)) {

    private val contentTv: TextView = itemView.findViewById(R.id.destination_guide_head_title)!!
    private val headerTv: TextView = itemView.findViewById(R.id.destination_guide_head_content)!!

    /**
     * If the data, extend_info or dropOffCardInfo is null, nothing is rebound and both views keep
     * their earlier state.
     */
    fun setItem(mHeadData: RpcPoi?) {
        mHeadData?.apply {
            extend_info?.run {
                dropOffCardInfo?.apply {
                    cardTop?.apply {
                        contentTv.text = content
                        contentTv.setTColor(contentColor)
                    }
                    // The bottom view is shown only for a non-null card with non-empty content.
                    // Otherwise it is set to GONE.
                    if (cardBottom != null && !TextUtils.isEmpty(cardBottom!!.content)) {
                        headerTv.visibility = View.VISIBLE
                        cardBottom!!.also {
                            val content = it.content
                            val contentattribute = it.contentattribute
                            val sb = SpannableString(content)
                            // Attributes that are null or have a color that fails isValidColor are
                            // skipped, so Color.parseColor only sees colors that passed the check.
                            contentattribute.forEach { attr ->
                                if (attr != null && isValidColor(attr.color)) {
                                    tryCatch {
                                        // Colors the characters from location up to location +
                                        // length, exclusive. For example, location 2 and length 3
                                        // colors characters 2 to 4. tryCatch wraps the call
                                        // because setSpan throws on out-of-range indices.
                                        sb.setSpan(ForegroundColorSpan(Color.parseColor(attr.color)), attr.location, attr.location + attr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    }
                                }
                            }
                            // The text is set even when no span was applied, showing the plain
                            // content.
                            headerTv.text = sb
                        }
                    } else {
                        headerTv.visibility = View.GONE
                    }
                }
            }
        }
    }
}
