/*
 * Shows one strong-card state detection item as a RecyclerView row for a multitype adapter. Each
 * bind reports an exposure, fills the title and subtitle, and shows the button only when it has
 * text. Clicking the button opens its url through the router, then reports a click with the item
 * type and button text.
 */
package com.didi.sdk.business.core.statedetection.viewbinder.strongblock.appctx

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.didi.sdk.business.api.BusinessRouter
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.business.core.statedetection.data.StateDetectBean
import com.didi.sdk.business.core.statedetection.track.StateDetectTracker
import com.didi.sdk.business.core.statedetection.databinding.HhStateDetectionItemStrongButtonStateDetectLayoutBinding

import me.drakeet.multitype.ItemViewBinder

/**
 * mContext is used only to open urls on click, not to inflate views.
 */
class StrongBlockViewBinder(private val mContext: Context): ItemViewBinder<StateDetectBean.StrongInfo, StrongBlockViewBinder.ViewHolder>() {
    class ViewHolder(val binding: HhStateDetectionItemStrongButtonStateDetectLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        /**
         * Passing false for attachToRoot leaves adding the row to the parent to RecyclerView.
         */
        return ViewHolder(HhStateDetectionItemStrongButtonStateDetectLayoutBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: StateDetectBean.StrongInfo) {
        val binding = holder.binding
        //强卡片展示打点
        StateDetectTracker.trackExposure(
            1,
            item.type,
        )
        binding.titleText.text = item.title

        binding.messageText.text = item.subtitle


        // TextUtils.isEmpty treats a null button, null text and empty text alike, so any of these
        // hides the button.
        if(!TextUtils.isEmpty(item.button?.text)){
            binding.button.visibility = View.VISIBLE
            binding.button.setTextColor(binding.button.resources.getColor(R.color.white))
            binding.button.text = item.button?.text
            binding.button.setBackgroundResource(R.drawable.hh_state_detection_bg_item_strong_solid_button)
            binding.button.setOnClickListener {
                handleButtonClick(item, this, it)
            }
        }else{
            // Holders are recycled, so this reset keeps a button shown for an earlier item from
            // staying visible.
            binding.button.visibility = View.GONE
        }

    }

    private fun handleButtonClick(data: StateDetectBean.StrongInfo, binder: StrongBlockViewBinder, view: View) {
        run {
            data.button?.let { button ->
                button.url?.let { url ->
                    BusinessRouter.getInstance().openUrl(binder.mContext, url)
                }
            }
        }
        // The click is tracked even with no button or url, using empty text as the fallback.
        StateDetectTracker.trackClick(
            1,
            data.type,
            data.button?.text ?: ""
        )
    }
}
