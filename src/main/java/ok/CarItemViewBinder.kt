/*
 * Binds one CarSelectItem to a row of the car list. The row shows the car label and the item's
 * selection flag, and a tap passes the bound item back to onClick; the binder changes no state
 * itself.
 */
package ok

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.sfc.R
import item.TravelConfirmItems.CarSelectItem
import me.drakeet.multitype.ItemViewBinder

/**
 * A car row of the travel confirm dialog: its name (and plate), shown selected or not; a tap hands
 * the row to onClick.
 */
class CarItemViewBinder(private val onClick: (CarSelectItem) -> Unit) :
    ItemViewBinder<CarSelectItem, CarItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.hh_sfc_item_car_select, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: CarSelectItem) {
        val plate = item.carItem.plateNo
        // Without a plate, only the name shows. Otherwise a null name becomes empty, so name
        // "Sedan" and plate "A123" give "Sedan A123", and a null name gives " A123".
        holder.name.text = if (plate.isNullOrEmpty()) item.carItem.name else "${item.carItem.name ?: ""} $plate"
        holder.itemView.isSelected = item.isSelected
        holder.itemView.setOnClickListener { onClick(item) }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = ViewCompat.requireViewById(itemView, R.id.car_name)
    }
}
