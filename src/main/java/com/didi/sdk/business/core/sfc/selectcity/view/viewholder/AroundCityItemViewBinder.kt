/*
 * Shows each Address as a clickable city row in a multitype list. onCreateViewHolder inflates the
 * generated binding and onBindViewHolder passes the item to the holder. A tap returns that Address
 * as the activity result and closes the screen.
 */
package com.didi.sdk.business.core.sfc.selectcity.view.viewholder

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.didi.sdk.business.core.sfc.home.model.Address
import com.didi.sdk.business.core.sfc.appctx.HhSfcLayoutAroundCityItemViewBinding

import java.io.Serializable

import me.drakeet.multitype.ItemViewBinder

class AroundCityItemViewBinder : ItemViewBinder<Address, AroundCityItemViewBinder.AroundCityViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): AroundCityViewHolder {
        val binding = HhSfcLayoutAroundCityItemViewBinding.inflate(inflater, parent, false)
        return AroundCityViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AroundCityViewHolder, item: Address) {
        holder.bind(item)
    }

    class AroundCityViewHolder(private val binding: HhSfcLayoutAroundCityItemViewBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: Address) {
            binding.cityName.text = data.name
            // The listener is set again on every bind, so a recycled row reports the Address it
            // currently shows rather than an earlier one.
            binding.root.setOnClickListener { finishWithCity(data, it) }
        }

        // Returns the chosen city to the hosting activity and closes it
        private fun finishWithCity(data: Address, view: View) {
            val context = binding.root.context
            // If the row's context is not an Activity, for example a wrapped context, the tap does
            // nothing.
            if (context is Activity) {
                val resultIntent = Intent()
                resultIntent.putExtra("result_city_data", data as Serializable)
                // The result is set before finish so it goes back with RESULT_OK when the activity
                // closes.
                context.setResult(Activity.RESULT_OK, resultIntent)
                context.finish()
            }
        }

    }

}
