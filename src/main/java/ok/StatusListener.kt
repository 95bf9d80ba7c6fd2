/*
 * Binds one SeatSelectItem to a cell of the seat grid, showing its count and its selection and
 * passing allowed taps back through onClick. A cell shows as selected only if the item's
 * isSelected is set before binding.
 */
package ok

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.sfc.R
import item.TravelConfirmItems.SeatSelectItem
import me.drakeet.multitype.ItemViewBinder

/**
 * A seat-count cell of the travel confirm dialog. Counts below disableSeatCount (seats already
 * taken) are shown disabled and ignore taps; a tap on another cell hands it to onClick.
 */
class StatusListener(private val disableSeatCount: Int, private val onClick: (SeatSelectItem) -> Unit) :
    ItemViewBinder<SeatSelectItem, StatusListener.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.hh_sfc_item_seat_select, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: SeatSelectItem) {
        // With disableSeatCount 2, counts 2 and 3 are enabled and count 1 is not; a value of 0 or
        // less enables every cell.
        val enabled = item.count >= disableSeatCount
        holder.count.text = item.count.toString()
        holder.itemView.isEnabled = enabled
        holder.itemView.isSelected = item.isSelected
        holder.itemView.setOnClickListener { if (enabled) onClick(item) }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val count: TextView = ViewCompat.requireViewById(itemView, R.id.seat_count)
    }
}
