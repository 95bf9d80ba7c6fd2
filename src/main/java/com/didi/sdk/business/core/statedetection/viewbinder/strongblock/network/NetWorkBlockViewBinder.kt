/*
 * Renders a StateDetectNoNet item in a multitype RecyclerView list. The holder wraps the inflated
 * NoNetItemBinding. Each bind copies the title and subtitle, reports a show with fixed codes, and
 * sets the tap action of the setting button. That action, openNetworkSettings, shows a toast using
 * the application context and reports a click under a fixed label.
 */
package com.didi.sdk.business.core.statedetection.viewbinder.strongblock.network

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.core.statedetection.databinding.NoNetItemBinding as HhStateDetectionItemNoNetLayoutBinding
import com.didi.sdk.business.core.statedetection.data.StateDetectNoNet
import com.didi.sdk.business.core.statedetection.track.StateDetectTracker
import com.didi.sdk.tools.utils.ToastUtils

import me.drakeet.multitype.ItemViewBinder

/**
 * 网络强插阻塞
 */
class NetWorkBlockViewBinder : ItemViewBinder<StateDetectNoNet, NetWorkBlockViewBinder.ViewHolder>() {

    class ViewHolder(val binding: HhStateDetectionItemNoNetLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = HhStateDetectionItemNoNetLayoutBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: StateDetectNoNet) {
        // Both codes are fixed here, whereas the location binder reads its second code from the
        // item, so every item of this type reports the same show.
        StateDetectTracker.trackShow(1, 1)
        with(holder.binding) {
            titleText.text = item.title
            contentText.text = item.subtitle
            // The listener does not depend on the item, but it is still set again each time a
            // holder is bound.
            settingButton.setOnClickListener {
                openNetworkSettings(it)
            }
        }
    }

    private fun openNetworkSettings(view: View) {
        val context = AppContextProvider.getInstance().appContext
        // The method only shows a toast and records the click; it starts no settings screen.
        ToastUtils.show(context, null)
        // The codes match those in trackShow, so the show and click events pair up under the same
        // type.
        StateDetectTracker.trackClick(1, 1, "网络设置")
    }
}
