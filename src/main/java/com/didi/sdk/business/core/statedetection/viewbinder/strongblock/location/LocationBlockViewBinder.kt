/*
 * Renders a StateDetectBean.StrongInfo item in a multitype RecyclerView list. onCreateViewHolder
 * inflates the data-binding layout once for each holder. onBindViewHolder fills in the title,
 * description and a solid-style button from the item, and reports a show event. A tap on the
 * button goes through onButtonClick, which shows a toast using the application context and reports
 * a click carrying the button text.
 */
package com.didi.sdk.business.core.statedetection.viewbinder.strongblock.location

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.business.core.statedetection.databinding.HhStateDetectionItemStrongButtonStateDetectLayoutBinding
import com.didi.sdk.business.core.statedetection.data.StateDetectBean
import com.didi.sdk.business.core.statedetection.track.StateDetectTracker
import com.didi.sdk.tools.utils.ToastUtils

import me.drakeet.multitype.ItemViewBinder

/**
 * 定位强插阻塞
 */
class LocationBlockViewBinder : ItemViewBinder<StateDetectBean.StrongInfo, LocationBlockViewBinder.ViewHolder>() {

    /**
     * The holder keeps the generated binding, so each bind reaches its views without looking them
     * up again.
     */
    class ViewHolder(val binding: HhStateDetectionItemStrongButtonStateDetectLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        /**
         * RecyclerView attaches the item view itself, so inflating with attachToRoot false keeps
         * it out of parent here.
         */
        val binding = HhStateDetectionItemStrongButtonStateDetectLayoutBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: StateDetectBean.StrongInfo) {
        // This runs on every bind, so an item that scrolls back into view reports another show.
        StateDetectTracker.trackShow(1, item.strongType)
        with(holder.binding) {
            titleText.text = item.title
            descText.text = item.desc
            button.let { textView ->
                textView.visibility = View.VISIBLE
                textView.setTextColor(textView.resources.getColor(R.color.white))
                // If the item has no button, the text becomes null while the button stays visible.
                textView.text = item.button?.text
                textView.setBackgroundResource(R.drawable.hh_state_detection_bg_item_strong_solid_button)
                // The listener is replaced on each bind and captures this item, so a tap reports
                // the item last bound to the holder.
                textView.setOnClickListener {
                    onButtonClick(item, it)
                }
            }
        }
    }

    private fun onButtonClick(item: StateDetectBean.StrongInfo, view: View) {
        val context = AppContextProvider.getInstance().appContext
        ToastUtils.show(context, null)
        // A missing button text is tracked as an empty string.
        StateDetectTracker.trackClick(1, item.strongType, item.button?.text ?: "")
    }
}
